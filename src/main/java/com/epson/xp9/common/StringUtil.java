/*
 * Static helpers that adjust strings: one maps the yen sign to backslash for some charsets, and
 * one strips line breaks.
 */
package com.epson.xp9.common;

/**
 * String関連のユーティリティクラスです
 */
public class StringUtil {
	
	/**
	 * C言語用特殊文字変換(区切り記号の変更含む)を行います.
	 * @param dt 変換元文字列
	 * @return 変換後(変換前と異なる文字列の場合があります)
	 */
	public static String cnvStringToCtlString(String dt){
		String st = "";
		if(dt != null){
			// When LangUtil reports one of the listed charset names, each yen sign (U+00A5)
			// becomes a backslash; a null input yields an empty string.
			if ((LangUtil.getCharsetName().compareTo("MS932") == 0)
					||(LangUtil.getCharsetName().compareTo("Cp1250") == 0)
					||(LangUtil.getCharsetName().compareTo("Cp1250") == 0)){
				st = dt.replace("\u00a5","\\");
			}
			else
				st = dt;
		} 
    	
		return st;
	}

	/**
	 * 文字列に改行コードがある場合に削除します。
	 * @param data 入力文字列
	 * @return 出力文字列
	 */
	public static String chopLine(String data) {
		// Removes every CR and LF anywhere in the text, not only at the end; null is returned
		// unchanged.
		if (data != null) {
			data = data.replaceAll("\r", "");
			data = data.replaceAll("\n", "");
			data = data.replaceAll("\r\n", "");
		}
		return data;
	}

}
