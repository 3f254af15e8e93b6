/*
 * Gives numbered, 1-based access to file entries held in a ProjFileInfo. The file count is stored
 * there as a string under a count key, and each file's fields are stored as a map under the prefix
 * plus the number, such as "PointFile2". Subclasses must set mKeyFileX and call initFileCount;
 * until then the count stays 0 and every lookup returns null.
 */
package com.epson.xp9.common;

import java.util.HashMap;

/**
 * ベースクラスです
 */
public class ProjFileBaseInfo {
	
	//画面で参照するプロジェクトファイル情報のキー
	//共通キー
	protected static final String KEY_INC_FILE_COUNT = "nIncludeFileCount";
	protected static final String KEY_POINT_FILE_COUNT = "nPointFileCount";
	protected static final String KEY_PROG_FILE_COUNT = "nProgramFileCount";

	protected static final String KEY_NAME = "sName";
	protected static final String KEY_TIMESAVE = "sTimeSavedInController";
	protected static final String KEY_DEFAULTFLG = "bDefault";
	protected static final String KEY_STOREINCONTROLLER = "bStoreInController";
	protected static final String KEY_COMPILED = "bCompiled";
	
	//IncludeFile用キー
	protected static final String KEY_INC_FILE_X = "IncludeFile";

	//PointFile,ProgramFile用キー
	protected static final String KEY_POINT_FILE_X = "PointFile";
	protected static final String KEY_PROG_FILE_X = "ProgramFile";
	protected static final String KEY_ROBOT = "nRobot";

	//各ファイルのProjFileInfoキー接頭詞を用意
	protected String mKeyFileX = "";
	
	//ファイル数のProjFileInfoキー
	protected String mKeyFileCount = "";
	
	//プロジェクトファイル情報
	protected ProjFileInfo mProjFileInfo;
	//ファイル数
	protected int mFileCount;

	public ProjFileBaseInfo(ProjFileInfo projFileInfo) {
        //プロジェクトファイル情報を設定
        mProjFileInfo = projFileInfo;
        // Zero until initFileCount finds a count, which makes getFileValue reject every number.
        mFileCount = 0;
	}
	
	/**
	 * ファイル情報初期化
	 * @param keyFileCount ファイルカウントのキー
	 */
	public void initFileCount(String keyFileCount) {
		
		//ファイルカウントを設定
        mKeyFileCount = keyFileCount;
        if(mProjFileInfo != null) {
        	String strCount = (String) mProjFileInfo.getProjFileInfo(mKeyFileCount);
        	if(strCount != null) {
        		// A non-numeric count string throws NumberFormatException, which is not caught.
        		mFileCount = Integer.valueOf(strCount).intValue();
        	}
        }
	}

	/**
	 * ファイル数
	 * @return ファイル数 (未定義値は0)
	 */
	public int getFileCount() {
		return mFileCount;
	}
	
	/**
	 * ファイル名
	 * @param number 番号 (1から)
	 * @return ファイル名 (未定義値はnull)
	 */
	public String getFileName(int number) {
		String ret = null;
		if(mProjFileInfo == null) {
			return ret;
		}
		ret = getFileValue(KEY_NAME, number);
		return ret;
	}
	
	//自クラスから参照可能メソッド(protected)
	/**
	 * ファイル情報を取得
	 * @param key 取得するKey
	 * @param number 番号(1から)
	 * @return ファイル情報 (未定義値はnull)
	 */
	protected String getFileValue(String key, int number) {

		String ret = null;
		// mFileCount only becomes positive when mProjFileInfo is non-null, so this range check
		// also keeps the lookup below from running on null.
		if((number < 1) || (number > mFileCount)) {
			return ret;
		}
		
		//対象ファイルのkeyを生成
        String strKey = mKeyFileX + String.valueOf(number);
        
        //プロジェクトファイル情報を取得
        HashMap<String,String> progMap = (HashMap<String,String>) mProjFileInfo.getProjFileInfo(strKey);
        // A missing entry or a missing key inside it gives null rather than an exception.
        if(progMap != null) {
        	ret = progMap.get(key);
        }
        return ret;
	}
	
}
