package com.epson.xp9.common;

/**
 * コントローラ情報クラス
 *
 */
public class ControllerInfo
{
	/**
	 * コントローラバージョン
	 */
	private String mVersion = "";

	/**
	 * コントローラシリアルナンバー
	 */
	private String mSerialNo  = "";

	/**
	 * コントローラ名称
	 */
	private String mControllerName = "";

	/**
	 * コントローラパスワード
	 */
	private String mPassword = "";

	/**
	 * コントローラMACアドレス
	 */
	private String mMacAddress = "";

	/**
	 * ECPフラグ
	 */
	private boolean mECP;

	/**
	 *  バックグランドフラグ
	 */
	private boolean mBackGroundTask = false;

	/**
	 * バージョンの取得
	 * @return バージョン文字列
	 */
	public String getVersion()
	{
		return mVersion;
	}

	/**
	 * バージョンを設定
	 * @param version バージョン文字列
	 */
	public void setVersion(String version)
	{
		mVersion = version;
	}

	/**
	 * シリアルナンバーの取得
	 * @return シリアルナンバー文字列
	 */
	public String getSerialNo()
	{
		return mSerialNo;
	}

	/**
	 * シリアルナンバーを設定
	 * @param val シリアルナンバー文字列
	 */
	public void setSerialNo(String val)
	{
		mSerialNo = val;
	}

	/** コントローラ名称の取得
	 * @return コントローラ名称文字列
	 */
	public String getName()
	{
		return mControllerName;
	}

	/**
	 * コントローラ名称を設定
	 * @param val コントローラ名称文字列
	 */
	public void setName(String val)
	{
		mControllerName = val;
	}

	/**
	 * パスワードの取得
	 * @return パスワード文字列
	 */
	public String getPassword()
	{
		return mPassword;
	}

	/**
	 * パスワードを設定
	 * @param password パスワード文字列
	 */
	public void setPassword(String password)
	{
		mPassword = password;
	}

	/**
	 * MACアドレスの取得
	 * @return MACアドレス文字列
	 */
	public String getMacAddress()
	{
		return mMacAddress;
	}

	/**
	 * MACアドレスを設定
	 * @param val MACアドレス文字列
	 */
	public void setMacAddress(String val)
	{
		mMacAddress = val;
	}

	/**
	 * ECP情報の取得
	 * @return ECP有無
	 */
	public boolean isECP() {
		return mECP;
	}

	/**
	 * ECP情報を設定
	 * @param ecp ECP有無
	 */
	public void setECP(boolean ecp) {
		mECP = ecp;
	}

	/**
	 *  バックグランドタスクの取得
	 * @return true: バックグランド処理中のみ有効, false: それ以外
	 */
	public boolean isBackGroundTask() {
		return mBackGroundTask;
	}

	/**
	 * コントローラ処理状態を設定
	 * @param bgt コントローラ処理状態
	 */
	public void setBackGroundTask(boolean  bgt) {
		mBackGroundTask = bgt;
	}


	/**
	 * T/Pが許容するコントローラかのチェック
	 * @return true:接続を許可したコントローラ、 false:許容しないコントローラ
	 */
	public boolean isConnectControllerAccept() {

		boolean		bRet = false;
		int			i;
		String		verRef,verCurrent;
		String[]	verRefList,verCurrentList;

		//基準となるバージョンの取得
		verRef = CommonDef.TP3_ACCEPT_CONTROLLER_VER;
		verRefList = verRef.split("\\.");

		//バージョン確認対象となるコントローラバージョン
		verCurrent = mVersion;
		// An unset version "" splits into one part and is rejected by the length check below. A
		// null version throws NullPointerException here.
		verCurrentList = verCurrent.split("\\.");

		//各バージョンの数が同じの場合（上位になる数が基準バージョンより多い場合は許容）
		//バージョン表記数が違う場合は不許可
		if(verRefList.length == verCurrentList.length) {
			//バージョンの比較（対象バージョンが基準バージョンを上回った時点で比較終了）
			bRet = true;
			for(i=0;i < 4 && Integer.valueOf(verRefList[i]) >= Integer.valueOf(verCurrentList[i]);i++) {
				//基準バージョンより小さい場合、返却値を不許容にして終了
				if(Integer.valueOf(verRefList[i]) > Integer.valueOf(verCurrentList[i])) {
					bRet = false;
					break;
				}
			}

			if(!bRet) {
				LogUtil.e("->Controller version is not match.[ref:%s, current:%s]", verRef, mVersion);
			}
		} else {
			LogUtil.e("->check version length is not match.");
		}

		return bRet;
	}
}
