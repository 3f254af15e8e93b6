/*
 * Checks DataUtil's little-endian readers at byte offsets, its splitting of an int into words, and
 * its number test.
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataUtilTest {

	@Test
	public void readsLittleEndianFieldsAtOffset() {
		// Byte 0 is padding, so reads at offsets 1 and 3 are tested: 34 12 reads as 0x1234, and 78
		// 56 34 12 reads as 0x12345678.
		byte[] src = { 0x00, 0x34, 0x12, 0x78, 0x56, 0x34, 0x12 };
		assertEquals(0x1234, DataUtil.getShort(src, 1));
		assertEquals(0x1234, DataUtil.getWORD(src, 1));
		assertEquals(0x12345678, DataUtil.getInt(src, 3));
		assertEquals(0x12345678L, DataUtil.getDWORD(src, 3));
	}

	@Test
	public void signedReadersExtendAndUnsignedReadersDoNot() {
		byte[] ones = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
		assertEquals(-1, DataUtil.getShort(ones, 0));
		assertEquals(65535, DataUtil.getWORD(ones, 0));
		assertEquals(-1, DataUtil.getInt(ones, 0));
		assertEquals(4294967295L, DataUtil.getDWORD(ones, 0));
		// The low half 0xABCD is 43981, which as a signed short is 43981 - 65536 = -21555.
		// Likewise, the high half 0x8000 gives -32768.
		assertEquals(-21555, DataUtil.getLOWORD(0x1234ABCD));
		assertEquals(0x1234, DataUtil.getHIWORD(0x1234ABCD));
		assertEquals(-32768, DataUtil.getHIWORD(0x80000000));
	}

	@Test
	public void isNumberAcceptsIntegersAndDecimalsOnly() {
		assertTrue(DataUtil.isNumber("-1.5"));
		assertFalse(DataUtil.isNumber("12a"));
	}
}
