/*
 * Reads point-file entries from the shared project file information. The constructor points the
 * base class at "PointFile<n>" entries and loads their count from the point-file count key.
 * getRobot and getDefault then parse single values from one numbered entry.
 */
package com.epson.xp9.common;

/**
 * ポイントファイル情報管理クラスです.
 */
public class PointFileInfo extends ProjFileBaseInfo {
	
	/**
	 * コンストラクタです
	 * @param projFileInfo プロジェクトファイル情報
	 */
	public PointFileInfo(ProjFileInfo projFileInfo) {
		super(projFileInfo);
        //ポイントファイル情報を設定
        mKeyFileX = KEY_POINT_FILE_X;
        initFileCount(KEY_POINT_FILE_COUNT);
	}
	
	/**
	 * マニピュレータスロット番号
	 * @param number 番号 (1から)
	 * @return マニピュレータスロット番号 (未定義値は-1)
	 */
	public int getRobot(int number) {
		int ret = -1;
		if(mProjFileInfo != null) {
			String strVal = getFileValue(KEY_ROBOT, number);
			if(strVal != null) {
				// A non-numeric value throws NumberFormatException here, which is not caught.
				ret = Integer.parseInt(strVal);
			}
		}
		
		return ret;
	}
	
	///////////////////////////////////////////////////////////////////
	//自クラスから参照可能メソッド(super)
	@Override
	public int getFileCount() {
		return super.getFileCount();
	}
	@Override
	public String getFileName(int number) {
		return super.getFileName(number);
	}
	@Override
	protected String getFileValue(String key, int number) {
		return super.getFileValue(key, number);
	}
	
	/**
	 * デフォルトフラグ
	 * @param number 番号 (1から)
	 * @return デフォルトフラグ (未定義値はfalse)
	 */
	public boolean getDefault(int number) {
		boolean ret = false;
		if(mProjFileInfo == null) {
			return ret;
		}
		String strVal = getFileValue(KEY_DEFAULTFLG, number);
		if(strVal != null) {
			// Only the text "true", in any letter case, yields true; any other value yields false.
			ret = Boolean.parseBoolean(strVal);
		}
		return ret;
	}

}
