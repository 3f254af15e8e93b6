package com.epson.xp9.common;

import com.epson.xp9.common.FunctionInfo.FunctionParamsInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 関数解析クラス
 */
public class FunctionParser {

	/**
	 * 関数開始文字列
	 */
	private static final String FUNC_START = "FUNCTION";

	/**
	 * 関数終了文字列
	 */
	private static final String FUNC_END = "FEND";

	/**
	 * 関数有効条件(1文字目以外)
	 */
	private static final String MATCH_VALID_CHARS = "[0-9a-zA-Z_]+";

	/**
	 * 関数有効条件(1文字目)
	 */
	private static final String MATCH_VALID_FIRSTCHARS = "[a-zA-Z_]+";

	/**
	 * 関数mainの文字列
	 */
	private static final String MAIN = "main";

	/**
	 * main関数の最小のファンクション番号
	 */
	private static final int MAIN_FUNCTION_NO_MIN = 1;

	/**
	 * main関数の最大のファンクション番号
	 */
	private static final int MAIN_FUNCTION_NO_MAX = 63;

	/**
	 * main関数のファンクション番号
	 * ※関数名の末尾文字列がファンクション番号
	 */
	private static final int MAIN_FUNCTION_NO = 0;

	/**
	 * ファイルから関数情報の一覧を取得
	 * @param filePath ファイルパス
	 * @return 関数情報一覧 ※ファイルが無い場合はnullで返す
	 */
	public static List<FunctionInfo> getFunctionList(String filePath) {

		int lineNumber;				// 行数
		boolean funcEndFlag;		// 関数終了フラグ
		FunctionInfo funcInfo;

		final List<FunctionInfo> functionList = new ArrayList<FunctionInfo>();
		File srcFile = new File(filePath);
		// A missing file gives null. Otherwise a list is returned: empty if nothing matched, and
		// partial if reading fails midway.
		if(!srcFile.exists()) {
			return null;
		}

		BufferedReader buf = null;
		try {
			FileInputStream fis = new FileInputStream(srcFile);
			buf = new BufferedReader(new InputStreamReader(fis,
					LangUtil.getCharsetName()));

			funcInfo = null;
			funcEndFlag = false;
			lineNumber = 0;

			for (String s = ""; (s = buf.readLine()) != null;) {

				// ここでは空白行も含め行数をカウント
				lineNumber = lineNumber + 1;

				// Upper-casing makes the keyword match case-insensitive. Because startsWith is
				// used, an indented FUNCTION or FEND line is not recognized.
				String inSensitiveLine = s.toUpperCase(Locale.ENGLISH);
				if(inSensitiveLine.startsWith(FUNC_START)) {
					// A new FUNCTION line replaces a still-open one, so a function without its
					// FEND is dropped. An invalid name clears the open one as well.
					funcInfo = getFunctionInfo(s);
					if(funcInfo!=null) {
						// 行番号の格納
						funcInfo.setStartLine(lineNumber);
						funcEndFlag = false;
					}
				} else if(inSensitiveLine.startsWith(FUNC_END)) {
					// FEND with no open function is ignored.
					if(funcInfo!=null) {
						funcInfo.setEndLine(lineNumber);
						funcEndFlag = true;
					}
				}

				// A function is added only once its FEND is seen, so one left open at the end of
				// the file is not listed.
				if(funcInfo!=null && funcEndFlag) {
					functionList.add(funcInfo);
					funcInfo = null;
					funcEndFlag = false;
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}

		return functionList;
	}

	/**
	 * 文字列から関数情報を取得
	 * @param src 文字列
	 * @return 関数情報 ※無効な関数名の場合はnullで返す
	 */
	private static FunctionInfo getFunctionInfo(String src) {

		// 実行のみの場合の関数
		// FUNCTION_NAME  ※関数に引数なし

		// 引数がある場合の関数
		// FUNCTION_NAME ( PARAM_1, PARAM_2 )  ※引数ありの場合空白入り
		// FUNCTION_NAME(PARAM_1, PARAM_2)  ※引数ありの場合空白なし

		FunctionInfo info;
		boolean hasParams;
		int startIndex;
		int lastIndex;
		String functionName;

		info = null;
		hasParams = false;
		// This skips "FUNCTION" plus one separator character, giving index 9. "Function Foo(a, b)"
		// yields "Foo" up to the bracket. A line that ends or has its bracket before index 9 gives an
		// empty name.
		startIndex = FUNC_START.length();
		startIndex = startIndex + 1;
		lastIndex = src.length();

		// 引数チェック
		if(src.contains("(")) {
			// The first bracket ends the name, even if the rest of the line holds more text.
			lastIndex = src.indexOf("(");
			hasParams = true;
		}

		functionName = src.substring(Math.min(startIndex, lastIndex), lastIndex);

		// 関数名整形
		functionName = fixingFunctionName(functionName);

		// 整形後の関数名チェック
		if (!isValidFunction(functionName)) {
			return info;
		}

		// 情報を取得
		info = new FunctionInfo();
		info.setName(functionName);

		// リモートファンクションのチェック
		if(functionName.regionMatches(true, 0, MAIN, 0, MAIN.length())) {

			// リモート場合、関数名の末尾文字列をファンクションNOとして取得
			startIndex = MAIN.length();
			lastIndex = functionName.length();

			// A suffix from 1 to 63 marks a remote function with that number. "main0" or "main64"
			// stays a plain function, while bare "main" is remote with number 0.
			if(lastIndex != startIndex) {

				// mainの後ろの文字列を取得
				functionName = functionName.substring(startIndex, lastIndex);
				// 文字列から数値を取得
				if(DataUtil.isNumber(functionName)) {
					int funcNumber = Integer.parseInt(functionName);
					if (MAIN_FUNCTION_NO_MIN <= funcNumber && funcNumber <= MAIN_FUNCTION_NO_MAX) {
						info.setIsRemote(true);
						info.setRemoteFuncNumber(funcNumber);
					}
				}
			} else {
				info.setIsRemote(true);
				// main関数にはファンクション番号は無いので「0」を格納
				info.setRemoteFuncNumber(MAIN_FUNCTION_NO);
			}
		}

		info.setExistParams(hasParams);

		if(hasParams) {
			// パラメータ解析

			// 括弧の間をSRCから切り出し
			startIndex = src.indexOf("(") + 1;
			lastIndex = src.length();
			lastIndex = lastIndex - 1;
			final String paramsText = src.substring(startIndex, lastIndex);
			final List<FunctionParamsInfo> paramsInfo = getFunctionParamsInfo(paramsText);
			info.setParamsList(paramsInfo);
			info.setParamText(paramsText);
		}

		return info;
	}

	/**
	 * 関数名整形
	 * <p>関数名とみなす文字列の途中にスペースやタブなどが混入していたら、それまでを関数名とみなす<br>
	 * (Function Test (i as Integer)等)
	 * 
	 * @param src 文字列
	 * @return 整形後の関数名
	 */
	private static String fixingFunctionName(String src) {

		// The name is cut at the first space, quote, tab or CR, whichever comes first. For
		// example, "Test'note" becomes "Test".
		String functionName = src;

		if(functionName.contains(" ")) {
			int lastIndex = functionName.indexOf(" ");
			functionName = functionName.substring(0, lastIndex);
		}

		if(functionName.contains("'")) {
			int lastIndex = functionName.indexOf("'");
			functionName = functionName.substring(0, lastIndex);
		}

		if(functionName.contains("\t")) {
			int lastIndex = functionName.indexOf("\t");
			functionName = functionName.substring(0, lastIndex);
		}

		if(functionName.contains("\r")) {
			int lastIndex = functionName.indexOf("\r");
			functionName = functionName.substring(0, lastIndex);
		}

		return functionName;
	}

	/**
	 * 関数名判定
	 * <p>関数名として有効な文字列か判定する
	 * 
	 * @param functionName 関数名
	 * @return 判定結果 (true:有効な関数名、false:無効な関数名)
	 */
	private static boolean isValidFunction(String functionName) {
		// Both rules must hold: only letters, digits and underscore are allowed, and the first
		// character must be a letter or underscore. "1abc", "a-b" and "" are therefore invalid.
		boolean isValid = true;

		// 英数字、アンダーバー以外?
		if (!functionName.matches(MATCH_VALID_CHARS)) {
			isValid = false;
		}

		// 1文字目が数字やシャープ等?
		if (isValid && !functionName.substring(0, 1).matches(MATCH_VALID_FIRSTCHARS)) {
			isValid = false;
		}

		return isValid;
	}

	/**
	 * 関数パラメータ情報を取得
	 * ※「:」や「[]」等は除く
	 * @param src 文字列
	 * @return パラメータ情報一覧
	 */
	private static List<FunctionParamsInfo> getFunctionParamsInfo(String src) {

		String[] paramsTexts;
		List<FunctionParamsInfo> paramInfoList;

		paramInfoList = new ArrayList<FunctionParamsInfo>();
		// Entries for which createParamInfo returns null are left out, so the list may be shorter
		// than the comma count suggests.
		paramsTexts = src.split(",");
		for (String text : paramsTexts) {

			FunctionParamsInfo param = FunctionParamsInfo.createParamInfo(text);
			if(param!=null) {
				paramInfoList.add(param);
			}
		}

		return paramInfoList;
	}
}
