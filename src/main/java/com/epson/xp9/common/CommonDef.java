/*
 * Holds constants shared across the app: mode values, listening ports, version strings, storage
 * paths, key bit masks and error codes. Most path strings are built by joining onto a base, so
 * TP_APPDATA_PATH_BASE is read once from Environment.getExternalStorageDirectory() when the class
 * initialises, and the tmp, robodata and log paths all build on it.
 * ControllerInfo.isConnectControllerAccept splits TP3_ACCEPT_CONTROLLER_VER on dots and compares
 * it part by part with the controller's version. KeyCodeDef assigns key states to bit positions so
 * they can be masked in an int, and BlankModeErrorDef numbers errors as a base plus an offset.
 */
package com.epson.xp9.common;

import android.os.Environment;

/**
 * 共通定義クラス
 *
 */
public class CommonDef
{
	//--------------------------------------------------------------------------------------
	// アプリケーション名
	//--------------------------------------------------------------------------------------
	public static final String APP_NAME_SUFFIX = "xp9";

	//--------------------------------------------------------------------------------------
	// アプリケーションモード値
	//--------------------------------------------------------------------------------------
	public static final int TP_APP_MODE_RUN = 100;						// Run Mode
	/**
	 * Each mode value is built by adding to the previous one, so Service is 100 + 100 = 200.
	 */
	public static final int TP_APP_MODE_SERVICE = TP_APP_MODE_RUN + 100;	// Service Mode
	/**
	 * Demo steps up by 600 to 800, so no mode value here falls between Service and Demo.
	 */
	public static final int TP_APP_MODE_DEMO = TP_APP_MODE_SERVICE + 600;	// Demo Mode
	/**
	 * Developer is 800 + 100 = 900, the highest mode value in this class.
	 */
	public static final int TP_APP_MODE_DEVELOPER = TP_APP_MODE_DEMO + 100;	// Developer Mode

	//--------------------------------------------------------------------------------------
	// Runモードでのオプション
	//--------------------------------------------------------------------------------------
	public static final int TP_APP_MODE_SUFFIX = 100;					// TP_APP_MODEに付加する数
	/**
	 * The two option values sit in the units and tens digits, so Run plus both gives 100 + 1 + 10
	 * = 111, which stays below the Service value of 200.
	 */
	public static final int TP_APP_MODE_OPTION_SUFFIX = 1;				// TP_APP_MODE_RUNに付加する数
	public static final int TP_APP_MODE_EXTRA_OPTION_SUFFIX = 10;		// TP_APP_MODE_RUNに付加する数

	//--------------------------------------------------------------------------------------
	// Run連続モード
	//--------------------------------------------------------------------------------------
	public static final boolean TP_APP_MODE_CONTINUOUS_RUNNING	= false;			// ON:連続運転可能, OFF:単発

	//--------------------------------------------------------------------------------------
	// 開発者用のオプション
	//--------------------------------------------------------------------------------------
	// テストオプション
	public static final int TP_APP_MODE_TEST_NONE = 0;					// テストオプションなし
	public static final int TP_APP_MODE_TEST_TP3_SHUTDOWN_TEST = 1;		// TP3電源OFF/ON動作確認

	// 製品版用のオプション
	public static final int TP_APP_MODE_OPTION_MOCK = 1;				// モック使用オプション
	public static final int TP_APP_MODE_OPTION_NAVIBAR = 2;				// Developerモードでのナビゲーションバーオプション


	//--------------------------------------------------------------------------------------
	// コントローラ連絡設定
	//--------------------------------------------------------------------------------------
	// ポート
	public static final int RCPLUS_PORT			= 10001;					// RCPlusクライアント接続待ち受けポート
	public static final int TP3_PORT			= 10003;					// TP3との接続待ち受けポート

	public static final String TP3_FIRM_VERSION	= "1.0.0.0";				// TP3ファームウェアバージョン

	// コントローラ連絡設定
	public static final String TP3_ACCEPT_CONTROLLER_VER = "7.1.6.4";		// 接続を許可するコントローラのバージョン

	//--------------------------------------------------------------------------------------
	// TP設定
	//--------------------------------------------------------------------------------------

	// XPシリーズアプリケーションデータ保存ルートパス
	public static final String TP_APPDATA_PATH_BASE = Environment.getExternalStorageDirectory().getPath() + "/xp9/";

	// 一時フォルダのパス
	public static final String TP_APPDATA_TMP_PATH = TP_APPDATA_PATH_BASE + "tmp/";

	// 録画やスクリーンショットを保存するパス
	public static final String TP_APPDATA_ROBODATA_PATH = TP_APPDATA_PATH_BASE + "robodata/";

	// ログファイル保存先のパス
	public static final String TP_APPDATA_LOG_PATH = TP_APPDATA_PATH_BASE + "log/";
	// ログファイル
	public static final String TP_APPDATA_LOG_FILE_PATH = TP_APPDATA_LOG_PATH + "syslog.txt";

	// アプリケーションフォルダのパス(ベース)
	public static final String TP_APP_FOLDER_PATH_BASE = "/EPSON";

	// バックアップファイル保存先のフォルダパス
	public static final String TP_APP_BACKUP_FOLDER_PATH = "/EPSON/Backup";
	/**
	 * Unlike the backup folder path above, this and the restore temp path hold only a
	 * leading-slash folder name with no /EPSON prefix.
	 */
	public static final String TP_APP_BACKUP_FOLDER_TEMP_PATH = "/BackupTemp";

	// 復元するファイルの一時フォルダパス
	public static final String TP_APP_RESTORE_FOLDER_TEMP_PATH = "/RestoreTemp";

	// バックアップ(復元)ファイル名
	public static final String TP_APP_RESTORE_BACKUP_FILENAME = "Backup.txt";
	public static final String TP_APP_RESTORE_VISHWCONFIG_FILENAME = "VisHWConfig.dat";
	public static final String TP_APP_RESTORE_SECURITY_FILENAME = "rcsam.dat";

	// バックアップ(復元)時のバージョンチェック値
	public static final String TP_APP_RESTORE_VERSIONCHECK_VERSION = "6.0.0.0";

	/**
	 * These mode codes run from 0 to 3, so each fits in the two low bits.
	 */
	public static final int TP_MODE_BLANK = 0x00;						// T/P未接続時
	public static final int TP_MODE_T1 = 0x01;							// Teachモード1
	public static final int TP_MODE_T2 = 0x02;							// Teachモード2
	public static final int TP_MODE_AUTO = 0x03;						// Autoモード

	public static final double TP_APP_USB_SPACE_COEFFICIENT = 2.0;	// USBの空き容量の算出係数

	// USBボードアップデート用
	public static final String TP_STORAGE_PATH_BASE = "/storage";		// ストレージパス(ベース)
	/**
	 * The bottom port maps to usb1 and the top port to usb0, so the device numbers run opposite to
	 * the physical order.
	 */
	public static final String TP_USB_BOTTOM_PATH = "/storage/usb1";	// USB(OTG)ポートパス(下段:メイン)
	public static final String TP_USB_TOP_PATH = "/storage/usb0";		// USB(OTG)ポートパス(上段)

	/**
	 * The USB memory base uses the bottom port only, giving /storage/usb1/xp9/.
	 */
	public static final String TP_USB_MEMORY_PATH_BASE = TP_USB_BOTTOM_PATH + "/xp9/";	// USBメモリパス(ベース)
	public static final String TP_OS_UPDATE_PATH = TP_USB_MEMORY_PATH_BASE + "update_os/";	// OSアップデートパス
	public static final String TP_OS_UPDATE_FILE_NAME = "update.zip";	// OSアップデートファイル名
	/**
	 * Resolves to /storage/usb1/xp9/update_os/update.zip.
	 */
	public static final String TP_OS_UPDATE_FILE_PATH = TP_OS_UPDATE_PATH + TP_OS_UPDATE_FILE_NAME;	// OSアップデートファイルパス

	public static final String XP9_UTIL_ACTION_APP_INSTALL = "action_AppInstall";	// アプリインストールアップデートのアクション名 for RcAppUpdateStateListener
	public static final String XP9_UTIL_ACTION_OS_INSTALL = "action_OSInstall";		// OSアップデートのアクション名 for RcAppUpdateStateListener
	public static final String XP9_INSTALL_DATA_FILE_PATH = "package_FilePath";		// インストールデータのファイルパス用key for RcAppUpdateStateListener

	public static final String TP_APP_UPDATE_PATH = TP_USB_MEMORY_PATH_BASE + "update_app/";	// アプリインストールアップデートパス
	public static final String TP_APP_UPDATE_FILE_NAME = "update_app.zip";			// アプリインストールアップデートファイル名
	/**
	 * Resolves to /storage/usb1/xp9/update_app/update_app.zip, laid out the same way as the OS
	 * update file.
	 */
	public static final String TP_APP_UPDATE_FILE_PATH = TP_APP_UPDATE_PATH + TP_APP_UPDATE_FILE_NAME;	// アプリインストールアップデートファイルパス

	/**
	 * The initialisation types are consecutive values from 0 to 2.
	 */
	public static final int INITPROJ_TYPE_TEST = 0x00;					// テストプログラム生成
	public static final int INITPROJ_TYPE_PROGRAMMING = 0x01;			// プログラミングモード初期化
	public static final int INITPROJ_TYPE_AUTOOPERATE = 0x02;			// オートオペレート初期化


	//--------------------------------------------------------------------------------------
	// KeyCode設定
	//--------------------------------------------------------------------------------------
	public static class KeyCodeDef
	{
		//autooperateでもexecuteは押されたことを共用するためJOGキーとは別のIDを定義しておく
		public static final int EXECUTE = 1 << 15;			// Executeキー
		/**
		 * 0x07 << 2 is 0x1C, covering bits 2 to 4, which are the same bits as J2_PLUS, J2_MINUS
		 * and J3_PLUS, so this mask and those jog keys share bit positions.
		 */
		public static final int SELECTOR = (0x07 << 2);		// セレクタ
		/**
		 * The three selector positions use bits 12 to 14 (4096, 8192 and 16384), above every jog
		 * bit, and EXECUTE at bit 15 (32768) sits just above them.
		 */
		public static final int SELECTOR_T1 = (0x01 << 12);	// セレクタ　T1
		public static final int SELECTOR_T2 = (0x01 << 13);	// セレクタ　T2
		public static final int SELECTOR_AUTO = (0x01 << 14);		// セレクタ　AUTO
		/**
		 * JOG and J1_PLUS share bit 0 (value 1).
		 */
		public static final int JOG = (0x01 << 0);
		/**
		 * Each axis n uses a pair of bits, plus at bit 2(n-1) and minus at bit 2(n-1)+1; for
		 * example J3 uses bits 4 and 5 (16 and 32), and the twelve jog bits together make 0xFFF.
		 */
		public static final int J1_PLUS = (0x01 << 0);		// J1+キー
		public static final int J1_MINUS = (0x01 << 1);		// J1-キー
		/**
		 * EXE shares bit 1 (value 2) with J1_MINUS, while EXECUTE uses bit 15, which keeps execute
		 * apart from the jog bits.
		 */
		public static final int EXE = (0x01 << 1);			// 実行キー
		public static final int J2_PLUS = (0x01 << 2);		// J2+キー
		public static final int J2_MINUS = (0x01 << 3);		// J2-キー
		public static final int J3_PLUS = (0x01 << 4);		// J3+キー
		public static final int J3_MINUS = (0x01 << 5);		// J3-キー
		public static final int J4_PLUS = (0x01 << 6);		// J4+キー
		public static final int J4_MINUS = (0x01 << 7);		// J4-キー
		public static final int J5_PLUS = (0x01 << 8);		// J5+キー
		public static final int J5_MINUS = (0x01 << 9);		// J5-キー
		public static final int J6_PLUS = (0x01 << 10);		// J6+キー
		/**
		 * J6_MINUS is the top jog bit, 1 << 11 = 2048.
		 */
		public static final int J6_MINUS = (0x01 << 11);	// J6-キー
	}

	//--------------------------------------------------------------------------------------
	// Error設定
	//--------------------------------------------------------------------------------------
	public static class BlankModeErrorDef
	{
		//　アプリケーション関連
		public static final int BASE_APPLICATION					= 1000;

		/**
		 * These first four codes are plain values 0 to 3 and are not offset by either base.
		 */
		public static final int ERROR_NONE							= 0;
		public static final int ERROR_TP3_POWEROFF					= 1;
		public static final int ERROR_RESTART						= 2;
		public static final int ERROR_INITIALIZE					= 3;
		/**
		 * Application errors are BASE_APPLICATION plus an offset, giving 1001 to 1005.
		 */
		public static final int ERROR_MODE_CHANGE					= BASE_APPLICATION + 1;
		public static final int ERROR_SELECTOR_KEY					= BASE_APPLICATION + 2;
		public static final int ERROR_PARAMETER						= BASE_APPLICATION + 3;
		public static final int ERROR_KEYMONITOR					= BASE_APPLICATION + 4;
		public static final int ERROR_CONNECT						= BASE_APPLICATION + 5;

		//　コントローラ関連
		public static final int BASE_CONTROLLER						= 2000;
		/**
		 * Controller errors follow the same pattern on BASE_CONTROLLER, running from 2001 upward.
		 */
		public static final int ERROR_NOT_CONNECT					= BASE_CONTROLLER + 1;
		public static final int ERROR_INIT_CONNECT					= BASE_CONTROLLER + 2;
		public static final int ERROR_INIT_ROBOTSTATE				= BASE_CONTROLLER + 3;
		public static final int ERROR_CONNECT_TIMEOUT				= BASE_CONTROLLER + 4;
		public static final int ERROR_JOGTEACH_MANIPULATOR			= BASE_CONTROLLER + 5;
		public static final int ERROR_JOGTEACH_POINTFILE			= BASE_CONTROLLER + 6;
		public static final int ERROR_JOGTEACH_JOGMODE				= BASE_CONTROLLER + 7;
		public static final int ERROR_JOGTEACH_JOGDISTANCE			= BASE_CONTROLLER + 8;
		public static final int ERROR_JOGTEACH_JOGSPEED				= BASE_CONTROLLER + 9;
		public static final int ERROR_JOGTEACH_PRINT_LOCAL			= BASE_CONTROLLER + 10;
		public static final int ERROR_JOGTEACH_PRINT_ARMSETEX		= BASE_CONTROLLER + 11;
		public static final int ERROR_JOGTEACH_PRINT_TOOL			= BASE_CONTROLLER + 12;
		public static final int ERROR_JOGTEACH_PRINT_TLSETEX		= BASE_CONTROLLER + 13;
		public static final int ERROR_JOGTEACH_PRINT_ECP			= BASE_CONTROLLER + 14;
		public static final int ERROR_JOGTEACH_PRINT_ECPSET			= BASE_CONTROLLER + 15;
		/**
		 * This is the highest controller code, 2000 + 16 = 2016; a new controller code needs
		 * offset 17 or above to stay unique.
		 */
		public static final int ERROR_CONTROLLER_VER_NO_MATCH		= BASE_CONTROLLER + 16;
	}
}
