package com.epson.xp9.common;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * デバッッグログ出力ユーティリティです.
 * 
 */
public class LogUtil {

	// タグ
	private static final String DEF_TAG = "xp9";
	
	// パッケージ名
	private static final String PACKAGE_NAME = "com.epson.xp9.";
	
	//ログ出力レベル
	public static final int LOG_LEVEL_NONE = 0;
	/**
	 * Each message prints only when its level is at or below mLogLevel, and the values are not in
	 * severity order. For example, setting LOG_LEVEL_INFO (2) shows errors and info but hides
	 * warnings (3). LOG_LEVEL_NONE (0) hides everything.
	 */
	public static final int LOG_LEVEL_ERROR = 1;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_WARN = 3;
	public static final int LOG_LEVEL_DEBUG = 4;
	public static final int LOG_LEVEL_DEBUG2 = 5;
		
	// 自身のインスタンス
	private static LogUtil sInstance = null;
	
	// タグ
	private String mTag = DEF_TAG;

	// ログ出力レベル
	private int mLogLevel = LOG_LEVEL_NONE;
	
	// スタックトレース
	private StackTraceElement[] mStack = null;
	
	//==============================
	//コンストラクタ
	//==============================
	
	private LogUtil() {
	}
	
	
	/**
	 * インスタンス取得
	 * @return インスタンス
	 */
	public static LogUtil getInstance() {
		if(sInstance == null) {
			sInstance = new LogUtil();		
		}
		return sInstance;
	}
	
	/**
	 * デバッグログ (ログレベルが LOG_LEVEL_DEBUG設定時) を出力します.
	 * @param format ログフォーマット (printf形式)
	 * @param args 引数
	 */
	public static synchronized void d(String format, Object ... args) {
		// The stack is captured before LogD runs because the prefix takes the caller from element
		// [1]. Element [0] is this method, so [1] is whoever called d().
		getInstance().setStack(new Throwable().getStackTrace());
		try {
			// Only IllegalFormatException is turned into "format Error."; a null format throws
			// NullPointerException, which reaches the caller.
			String msg = String.format(format, args);
			getInstance().LogD(msg);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			getInstance().LogE("format Error.");
		}
	}
	
	/**
	 * デバッグログ (ログレベルが LOG_LEVEL_DEBUG2設定時) を出力します.
	 * @param format ログフォーマット (printf形式)
	 * @param args 引数
	 */
	public static synchronized void d2(String format, Object ... args) {
		getInstance().setStack(new Throwable().getStackTrace());
		try {
			String msg = String.format(format, args);
			getInstance().LogD2(msg);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			getInstance().LogE("format Error.");
		}
	}
	
	/**
	 * エラーログ (ログレベルが LOG_LEVEL_ERROR以上の時) を出力します.
	 * @param format ログフォーマット (printf形式)
	 * @param args 引数
	 */
	public static synchronized void e(String format, Object ... args) {
		getInstance().setStack(new Throwable().getStackTrace());
		try {
			String msg = String.format(format, args);
			getInstance().LogE(msg);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			getInstance().LogE("format Error.");
		}
	}
	
	/**
	 * 警告ログ (ログレベルが LOG_LEVEL_WARN以上の時) を出力します.
	 * @param format ログフォーマット (printf形式)
	 * @param args 引数
	 */
	public static synchronized void w(String format, Object ... args) {
		getInstance().setStack(new Throwable().getStackTrace());
		try {
			String msg = String.format(format, args);
			getInstance().LogW(msg);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			getInstance().LogE("format Error.");
		}
	}
	
	/**
	 * 一般情報ログ (ログレベルが LOG_LEVEL_INFO以上の時) を出力します.
	 * @param format ログフォーマット (printf形式)
	 * @param args 引数
	 */
	public static synchronized void i(String format, Object ... args) {
		getInstance().setStack(new Throwable().getStackTrace());
		try {
			String msg = String.format(format, args);
			getInstance().LogI(msg);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			getInstance().LogE("format Error.");
		}
	}
	
	/**
	 * デバッグログ (開発時のみ使用するテストログ) を出力します.
	 * @param format ログフォーマット (printf形式)
	 * @param args 引数
	 */
	public static synchronized void t(String format, Object ... args) {
		getInstance().setStack(new Throwable().getStackTrace());
		try {
			String msg = String.format(format, args);
			// LogT takes the formatted text as the argument of a plain "%s" and logs only at
			// LOG_LEVEL_DEBUG or above.
			getInstance().LogT("%s", msg);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			getInstance().LogE("format Error.");
		}
	}
	
	/**
	 * デバッグログ (バイト配列を出力) を出力します.
	 * @param array バイト配列
	 */
	public static void printByteArray(byte[] array) {
		// Prints one debug line per byte. For example, index 5 holding -1 prints "[0005]0xff",
		// because %x on a Byte adds 256 to negative values. A null array throws
		// NullPointerException.
		for(int mi=0; mi<array.length; ++mi) {
			LogUtil.d("[%04d]0x%02x", mi, array[mi]);
		}
	}
	
	/**
	 * ログ出力レベルを設定します.
	 */
	public void setLogLevel(int logLevel) {
		mLogLevel = logLevel;
	}
	
	/**
	 * ログタグを設定します.
	 */
	public void setTag(String tag) {
		mTag = tag;
	}

	/**
	 * 呼び出し側のスタック情報を設定します.
	 */
	public void setStack(StackTraceElement[] stack) {
		mStack = stack;
	}
	
	/**
	 * デバッグログ (ログレベルが LOG_LEVEL_DEBUG設定時) を出力します.
	 */
	public void LogD(String msg) {
		if(LOG_LEVEL_DEBUG <= mLogLevel) {
			String msgs = getLogPrefix(LOG_LEVEL_DEBUG) + msg;
			Log.d(mTag, msgs);
		}
	}
	
	/**
	 * デバッグログ (ログレベルが LOG_LEVEL_DEBUG2設定時) を出力します.
	 */
	public void LogD2(String msg) {
		if(LOG_LEVEL_DEBUG2 <= mLogLevel) {
			String msgs = getLogPrefix(LOG_LEVEL_DEBUG2) + msg;
			Log.d(mTag, msgs);
		}
	}
		
	/**
	 * エラーログ (ログレベルが LOG_LEVEL_ERROR以上の時) を出力します.
	 */
	public void LogE(String msg) {
		if(LOG_LEVEL_ERROR <= mLogLevel) {
			String msgs = getLogPrefix(LOG_LEVEL_ERROR) + msg;
			Log.e(mTag, msgs);
		}
	}

	/**
	 * 情報ログ (ログレベルが LOG_LEVEL_INFO以上の時) を出力します.
	 */
	public void LogI(String msg) {
		if(LOG_LEVEL_INFO <= mLogLevel) {
			String msgs = getLogPrefix(LOG_LEVEL_INFO) + msg;
			Log.i(mTag, msgs);
		}
	}
	
	/**
	 * 警告ログ (ログレベルが LOG_LEVEL_WARN以上の時) を出力します.
	 */
	public void LogW(String msg) {
		if(LOG_LEVEL_WARN <= mLogLevel) {
			String msgs = getLogPrefix(LOG_LEVEL_WARN) + msg;
			Log.w(mTag, msgs);
		}
	}
	
	/**
	 * テストログ (ログレベルが LOG_LEVEL_DEBUG以上の時) を出力します.
	 */
	public void LogT(String format, Object ... args) {
		// This is gated at LOG_LEVEL_DEBUG and goes out through LogD. The line gets the "[ DBG]"
		// prefix followed by "[Test]".
		if(LOG_LEVEL_DEBUG <= mLogLevel) {
			String msg = String.format(format, args);
			LogD("[Test]" + msg);
		}
	}
	
	/**
	 * メッセージの先頭文字列を取得します.<br>
	 * 以下のフォーマットで先頭文字列を作成します.<br>
	 * [LogLevel][PID][TID][Class名:行番号]ログメッセージ
	 * @param logLevel ログレベル
	 * @return プレフィックス文字列
	 */
	public String getLogPrefix(int logLevel) {
		int pid = android.os.Process.myPid();
		int tid = android.os.Process.myTid();
		String prefixMsg = getLogLavelName(logLevel);
		
		// Example output: "[ DBG][1234][1240][MainActivity:00042]". %04d and %05d pad shorter
		// numbers with zeros but never truncate longer ones.
		prefixMsg += String.format("[%04d][%04d][%s:%05d]",pid,tid,getClassName(),getLineNo());
		return prefixMsg;
	}
	
	/**
	 * ログレベルに対する文字列を取得します.
	 * @param logLevel ログレベル
	 * @return ログレベル文字列
	 */
	public String getLogLavelName(int logLevel) {
		// LOG_LEVEL_NONE and unknown levels get a blank label of the same six-character width.
		String name = "[    ]";
		switch (logLevel) {
		case LOG_LEVEL_ERROR:
			name = "[ Err]";
			break;
		case LOG_LEVEL_INFO:
			name = "[Info]";
			break;
		case LOG_LEVEL_WARN:
			name = "[Warn]";
			break;
		case LOG_LEVEL_DEBUG:
			name = "[ DBG]";
			break;
		case LOG_LEVEL_DEBUG2:
			name = "[DBG2]";
			break;
		default:
			break;
		}
		
		return name;
	}

	//////////////////////////////////////////////////////////////////////
	// プライベートメソッド
	//////////////////////////////////////////////////////////////////////
	
	/**
	 * 呼び出し元のクラス名を取得します.
	 * @return クラス名
	 */
	private String getClassName() {
	    String result = "---";
		try {
			// mStack is only replaced by the static wrappers. A direct call to LogD and similar
			// methods reuses the trace from the previous static call. If no trace was ever set,
			// the NullPointerException is caught and "---" is returned.
			if (mStack[1] != null) {
				result = mStack[1].getClassName();
				// If the name has no dot, lastIndexOf gives -1 and substring(0) keeps the whole
				// name. Nested classes keep their "Outer$Inner" form.
				int index = result.lastIndexOf(".");
				result = result.substring(index+1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 呼び出し元のメソッド名を取得します.
	 * @return メソッド名
	 */
	@SuppressWarnings("unused")
	private String getMethodName() {
	    String result = "";
		try {
			if (mStack[1] != null) {
				result = mStack[1].getMethodName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 呼び出し元の行番号を取得します.
	 * @return 行番号
	 */
	private int getLineNo() {
	    int result = 0;
		try {
			if (mStack[1] != null) {
				result = mStack[1].getLineNumber();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
