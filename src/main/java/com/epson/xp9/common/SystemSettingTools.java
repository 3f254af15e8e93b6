/*
 * Wraps a Context so that callers can ask the platform's PowerManager to restart the device.
 */
package com.epson.xp9.common;

import android.content.Context;
import android.os.PowerManager;

/**
 * OSのシステム操作クラスです
 */
public class SystemSettingTools {

	/**
	 * コンテキスト
	 */
	private Context mContext;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public SystemSettingTools(Context context) {
		mContext = context;
	}

	/**
	 * PowerManagerに端末の再起動を要求します.
	 */
	public void osReboot() {
		PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// The reason is null, and the call only succeeds if the app holds the platform's reboot
		// permission.
		powerManager.reboot(null);
	}
}
