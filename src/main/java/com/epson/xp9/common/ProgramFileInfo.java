package com.epson.xp9.common;

/**
 * Reads program file entries keyed "ProgramFile1" and upward, with the count taken from
 * "nProgramFileCount".
 */
public class ProgramFileInfo extends ProjFileBaseInfo {
	
	/**
	 * コンストラクタ
	 * @param projFileInfo プロジェクトファイル情報
	 */
	public ProgramFileInfo(ProjFileInfo projFileInfo) {
		super(projFileInfo);
        //プログラムファイル情報を設定
        mKeyFileX = KEY_PROG_FILE_X;
        initFileCount(KEY_PROG_FILE_COUNT);
	}
	
	/**
	 * コンパイル済みフラグ
	 * @param number 番号 (1から)
	 * @return コンパイル済みフラグ (未定義値はfalse)
	 */
	public boolean getCompiled(int number) {
		boolean ret = false;
		if(mProjFileInfo == null) {
			return ret;
		}
		String strVal = getFileValue(KEY_COMPILED, number);
		if(strVal != null) {
			ret = Boolean.parseBoolean(strVal);
		}
		return ret;
	}
	
}
