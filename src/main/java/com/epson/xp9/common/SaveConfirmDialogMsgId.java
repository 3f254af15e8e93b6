/*
 * Constants used to choose the save confirmation dialog's message, plus the tag string that
 * identifies that dialog.
 */
package com.epson.xp9.common;

/**
 * 保存確認ダイアログのメッセージIDです.
 */
public class SaveConfirmDialogMsgId {
	
	public static final int MSG_ID_SAVEFILE = 0;
	public static final int MSG_ID_POINTFILE = 1;
	public static final int MSG_ID_PROGRAMFILE = 2;
	public static final int MSG_ID_BUILD = 3;
	public static final int MSG_ID_BUILDERROR = 4;
	
	/**
	 * タグ Save確認ダイアログ
	 */
	public static final String TAG_SAVE_CONFIRM = "save_confirm";
	
}
