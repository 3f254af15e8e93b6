/*
 * Picks the Windows code page name used to read and write text from the JVM's default locale
 * language: Japanese gets MS932, seven Central European languages get Cp1250 and every other
 * language Cp1252.
 */
package com.epson.xp9.common;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 言語ユーティリティクラスです
 */
public class LangUtil {

	/**
	 * 日本語の文字セット名
	 */
	private static final String CHARSET_JAPANESE = "MS932";

	/**
	 * 中欧言語の文字セット名
	 */
	private static final String CHARSET_CENTRAL_EUROPE = "Cp1250";

	/**
	 * その他の言語の文字セット名
	 */
	private static final String CHARSET_WESTERN = "Cp1252";

	/**
	 * 日本語の言語コード
	 */
	private static final String LANG_JAPANESE = "ja";

	/**
	 * 中欧言語の言語コード (チェコ、ハンガリー、ポーランド、スロバキア、スロベニア、クロアチア、ルーマニア)
	 */
	private static final List<String> LANG_CENTRAL_EUROPE = Arrays.asList("cs", "hu", "pl", "sk", "sl", "hr", "ro");

	/**
	 * 端末の言語 (Locale.getDefault()) に対応するWindowsコードページ名を取得します.
	 * @return 文字セット名 (日本語:MS932、中欧言語:Cp1250、その他:Cp1252)
	 */
	public static String getCharsetName() {
		// Only the language part counts, so "pl_PL" and "pl" both give Cp1250, and any
		// Locale.setDefault call elsewhere changes the result.
		String lang = Locale.getDefault().getLanguage();
		if(LANG_JAPANESE.equals(lang)) {
			return CHARSET_JAPANESE;
		}
		if(LANG_CENTRAL_EUROPE.contains(lang)) {
			return CHARSET_CENTRAL_EUROPE;
		}
		return CHARSET_WESTERN;
	}
}
