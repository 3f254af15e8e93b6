package com.epson.xp9.common;

import java.util.Arrays;

/**
 * IO情報
 * RCPlusから取得したIO情報を内在するクラス
 */
public class IoInfo {

	/**
	 * IO種別定義：メモリ
	 */
	public static final int IO_KIND_MEMORY				= 0x01;

	/**
	 * IO種別定義：リモートIN
	 */
	public static final int IO_KIND_REMOTE_IN			= 0x02;	

	/**
	 * IO種別定義：リモートIN[汎用入力部]
	 */
	public static final int IO_KIND_REMOTE_IN_DEF		= 0x03;
	/**
	 * Remote-in kinds are 0x02, 0x03, 0x04, 0x08 and 0x0A. They are interleaved with the
	 * remote-out kinds 0x05, 0x06, 0x07, 0x09 and 0x0B, so neither group forms a contiguous range.
	 */
	public static final int IO_KIND_REMOTE_IN_DEFFB		= 0x04;	// ビット数(フィールドバス)
	public static final int IO_KIND_REMOTE_IN_DEFFBM	= 0x08;	// ビットマップ数(フィールドバス)
	public static final int IO_KIND_REMOTE_IN_DEFEXT	= 0x0A;	// ビットマップ拡張オプション

	/**
	 * IO種別定義：リモートOUT
	 */
	public static final int IO_KIND_REMOTE_OUT			= 0x05;	



	/**
	 * IO種別定義：リモートOUT[汎用出力部]
	 */
	public static final int IO_KIND_REMOTE_OUT_DEF		= 0x06;
	public static final int IO_KIND_REMOTE_OUT_DEFFB	= 0x07;	// ビット数(フィールドバス)
	public static final int IO_KIND_REMOTE_OUT_DEFFBM	= 0x09;	// ビットマップ数(フィールドバス)
	public static final int IO_KIND_REMOTE_OUT_DEFEXT	= 0x0B;	// ビットマップ拡張オプション

	/**
	 * IO種別定義：In
	 */
	public static final int IO_TYPE_IN				= 0x0;			//入力

	/**
	 * IO種別定義：Out
	 */
	public static final int IO_TYPE_OUT				= 0x1;

	/**
	 * Option numbers 0xA and 0xB equal the DEFEXT kind values, but they belong to mHWOptionNumber,
	 * not mKind. Compare each only with its own field.
	 */
	public static final int IO_HW_OPTION_NO_0				= 0x0;
	public static final int IO_HW_OPTION_NO_2				= 0x2;
	public static final int IO_HW_OPTION_NO_4				= 0x4;
	public static final int IO_HW_OPTION_NO_10				= 0xA;
	public static final int IO_HW_OPTION_NO_11				= 0xB;

	/**
	 * メモリIO用の定義値
	 */
	public static final int IO_MEM_OPTION_NO				= 999;
	/**
	 * Memory IO uses 999 for option, board and IO type, which lies outside the hardware option
	 * numbers above. IO_MEM_KIND is 0, which matches none of the IO_KIND constants, including
	 * IO_KIND_MEMORY (0x01).
	 */
	public static final int IO_MEM_BORD_NO					= 999;
	public static final int IO_MEM_IOTYPE					= 999;
	public static final int IO_MEM_STARTBIT					= 0;
	public static final int IO_MEM_KIND						= 0;


	//--------------------------------------------------------------------------------------
	// メンバ変数
	//--------------------------------------------------------------------------------------
	// ハードウェアオプションNo
	private int mHWOptionNumber;

	// ボードNo
	private int mBordNumber;

	// IO種別
	private int mIOType;

	// 開始ビット
	private int mStartBit;

	// サイズ
	private int mSize;

	// 種別
	private int mKind;

	// 状態
	private byte[] mStatus;


	/**
	 * ハードウェアオプションNoの取得
	 * @return ハードウェアオプションNo
	 */
	public int getHWOptionNumber() {
		return mHWOptionNumber;
	}

	/**
	 * ハードウェアオプションNoの設定
	 * @param hwoption ハードウェアオプションNo
	 */
	public void setHWOptionNumber(int hwoption) {
		mHWOptionNumber = hwoption;
	}

	/**
	 * ボードNoの取得
	 * @return ボードNo
	 */
	public int getBordNumber() {
		return mBordNumber;
	}

	/**
	 * ボードNoの設定
	 * @param bordNumber ボードNo
	 */
	public void setBordNumber(int bordNumber) {
		mBordNumber = bordNumber;
	}

	/**
	 * IO種別の取得
	 * @return IO種別値
	 */
	public int getIOType(){
		return mIOType;
	}

	/**
	 * IO種別の設定
	 * @param iotype IO種別値
	 */
	public void setIOType(int iotype) {
		mIOType = iotype;
	}

	/**
	 * 開始ビットの取得
	 * @return 開始ビット
	 */
	public int getStartBit() {
		return mStartBit;
	}

	/**
	 * 開始ビットの設定
	 * @param startBit 開始ビット
	 */
	public void setStartBit(int startBit) {
		mStartBit = startBit;
	}

	/**
	 * サイズの取得
	 * @return サイズ
	 */
	public int getSize() {
		return mSize;
	}

	/**
	 * サイズの設定
	 * @param size サイズ
	 */
	public void setSize(int size) {
		mSize = size;
	}

	/**
	 * 種別の取得
	 * @return 種別
	 */
	public int getKind() {
		return mKind;
	}

	/**
	 * 種別の設定
	 * @param kind 種別
	 */
	public void setKind(int kind) {
		mKind = kind;
	}

	/**
	 * 状態の設定
	 * @param status 状態(バイト配列)
	 */
	public void setStatus(byte[] status) {
		//配列を複製して格納
		mStatus = Arrays.copyOfRange(status,0,status.length);
	}

	/**
	 * 状態の取得
	 * @return 状態
	 */
	public byte[] getStatus() {
		 // This returns the stored array itself, so changes made by the caller alter this object.
		 // It is null until setStatus is called. setStatus copies its argument and throws
		 // NullPointerException for null.
		 return mStatus;
	}
}
