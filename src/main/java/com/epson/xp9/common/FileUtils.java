package com.epson.xp9.common;

import java.io.File;

/**
 * ファイル操作ユーティリティクラスです
 */
public class FileUtils {

	/**
	 * 指定パスにファイルが存在するか判定します.
	 * @param path ファイルパス
	 * @return 判定結果 (true:ファイルあり、false:ファイルなし、またはパスがnull)
	 */
	public static boolean isFileExists(String path) {
		if(path == null) {
			return false;
		}
		return new File(path).isFile();
	}
}
