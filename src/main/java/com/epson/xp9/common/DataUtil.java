package com.epson.xp9.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * データ操作ユーティリティ
 *
 */
public class DataUtil
{
	/**
	 * 下位WORDを取得
	 * @param src ソースデータ
	 * @return 下位WORDデータ
	 */
	public static int getLOWORD(int src)
	{
		// The short cast sign-extends, so 0x1234ABCD gives 0xABCD as -21555, not 43981.
		return (short) (src & 0xffff);
	}

	/**
	 * 上位WORDを取得
	 * @param src ソースデータ
	 * @return 上位WORDデータ
	 */
	public static int getHIWORD(int src)
	{
		// This result is also sign-extended: 0x80000000 gives -32768.
		return (short) ((src >> 16) & 0xffff);
	}

	/**
	 * 指定位置のshort値を取得(リトルエンディアン)
	 * @param src ソースデータ
	 * @param offset オフセット値
	 * @return short値
	 */
	public static short getShort(byte[] src, int offset)
	{
		// src[offset] is read as the low byte, so {0x34, 0x12} gives 0x1234. Fewer than two bytes
		// from offset throws IndexOutOfBoundsException.
		ByteBuffer byteBuffer = ByteBuffer.wrap(src, offset, 2);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

		short val = byteBuffer.getShort();
		return val;
	}

	/**
	 * 指定位置のshort値を取得(リトルエンディアン)[符号なし]
	 * @param src ソースデータ
	 * @param offset オフセット値
	 * @return short値(int格納)
	 */
	public static int getWORD(byte[] src, int offset)
	{
		ByteBuffer byteBuffer = ByteBuffer.wrap(src, offset, 2);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

		// The mask drops the sign, so {0xFF, 0xFF} gives 65535 instead of -1.
		int val = byteBuffer.getShort() & 0xffff;
		return val;
	}

	/**
	 * 指定位置のint値を取得(リトルエンディアン)
	 * @param src ソースデータ
	 * @param offset オフセット値
	 * @return int値
	 */
	public static int getInt(byte[] src, int offset)
	{
		ByteBuffer byteBuffer = ByteBuffer.wrap(src, offset, 4);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

		int val = byteBuffer.getInt();
		return val;
	}

	/**
	 * 指定位置のint値を取得(リトルエンディアン)[符号なし]
	 * @param src ソースデータ
	 * @param offset オフセット値
	 * @return int値(long格納)
	 */
	public static long getDWORD(byte[] src, int offset)
	{
		ByteBuffer byteBuffer = ByteBuffer.wrap(src, offset, 4);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

		// The long mask keeps all 32 bits unsigned, so four 0xFF bytes give 4294967295.
		long val = byteBuffer.getInt() & 0xffffffffL;
		return val;
	}

	/**
	 * 引数の文字列が数値かを判定する
	 * @param str 判定対象の文字列
	 * @return 判定結果（true:数値、false:数値ではない）
	 */
	public static boolean isNumber(String str) {

		// int
		try {
			// The int and double results are ignored; only the float parse at the end decides the
			// answer.
			Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}

		// double
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException e) {
		}

		// float
		try {
			Float.parseFloat(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
