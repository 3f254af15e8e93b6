/*
 * Parses an INI-style project file once, in the constructor, into two maps: one map per section
 * and one flat map of keys. getProjFileInfo then answers every lookup from these maps, so the
 * object never changes after construction.
 */
package com.epson.xp9.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * プロジェクトファイル情報クラス
 * <p>[Section] 行と key=value 行からなるプロジェクトファイルを読み込みます
 */
public class ProjFileInfo {

	/**
	 * セクション名ごとの key=value 一覧
	 */
	private HashMap<String, HashMap<String, String>> mSectionMap = new HashMap<String, HashMap<String, String>>();

	/**
	 * キーごとの値 (同じキーは最初の値)
	 */
	private HashMap<String, String> mValueMap = new HashMap<String, String>();

	/**
	 * コンストラクタ
	 * @param filePath プロジェクトファイルパス ※ファイルが無い場合は情報なし
	 */
	public ProjFileInfo(String filePath) {
		File file = new File(filePath);
		// A missing file leaves both maps empty, so every lookup returns null.
		if(!file.exists()) {
			return;
		}

		try (BufferedReader buf = new BufferedReader(new InputStreamReader(new FileInputStream(file),
				LangUtil.getCharsetName()))) {
			// Lines before the first header have no section, so they go only into the flat map.
			HashMap<String, String> section = null;
			for (String s = ""; (s = buf.readLine()) != null;) {
				String line = s.trim();
				if(line.startsWith("[") && line.endsWith("]")) {
					section = new HashMap<String, String>();
					// "[ProgramFile1]" becomes the key "ProgramFile1", and a repeated header
					// replaces the earlier section's map.
					mSectionMap.put(line.substring(1, line.length() - 1), section);
				} else if(line.contains("=")) {
					// The split is at the first '=', so a value may itself contain '='. For
					// example, "sName = robot1.pts" gives the key "sName" and the value
					// "robot1.pts".
					int index = line.indexOf("=");
					String key = line.substring(0, index).trim();
					String value = line.substring(index + 1).trim();
					if(section != null) {
						section.put(key, value);
					}
					// Keys such as sName recur in many sections, and the flat map keeps the first
					// one read.
					if(!mValueMap.containsKey(key)) {
						mValueMap.put(key, value);
					}
				}
			}
		} catch (final IOException e) {
			// On a read error the entries read so far are kept.
			e.printStackTrace();
		}
	}

	/**
	 * プロジェクトファイル情報を取得
	 * @param key セクション名 (例:ProgramFile1) またはキー (例:nProgramFileCount)
	 * @return セクションの HashMap&lt;String,String&gt;、キーの値の String (未定義値はnull)
	 */
	public Object getProjFileInfo(String key) {
		// A name that is both a section and a key returns the section.
		if(mSectionMap.containsKey(key)) {
			return mSectionMap.get(key);
		}
		return mValueMap.get(key);
	}
}
