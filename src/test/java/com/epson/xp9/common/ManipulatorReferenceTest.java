/*
 * Builds 371-byte little-endian manipulator records by hand and checks what
 * ManipulatorReference.newInstance reads from them.
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManipulatorReferenceTest {

	/**
	 * The written layout is: model name at 0, name at 256, serial number at 296, a type int at
	 * 336, up to seven joint-type ints from 340, a short at 368 and the mount byte at 370. Bytes
	 * left unwritten stay zero, which ends each string.
	 */
	private static byte[] record(int type, int[] jointTypes, int st) {
		ByteBuffer buf = ByteBuffer.allocate(371).order(ByteOrder.LITTLE_ENDIAN);
		buf.put(0, "AB-123".getBytes(StandardCharsets.US_ASCII));
		buf.put(256, "arm1".getBytes(StandardCharsets.US_ASCII));
		buf.put(296, "SN0042".getBytes(StandardCharsets.US_ASCII));
		buf.putInt(336, type);
		for (int i = 0; i < jointTypes.length; i++) {
			buf.putInt(340 + 4 * i, jointTypes[i]);
		}
		buf.putShort(368, (short) st);
		buf.put(370, (byte) ManipulatorReference.MOUNT_TYPE_CEIL);
		return buf.array();
	}

	private static ManipulatorReference joint(int[] jointTypes, int st) {
		return ManipulatorReference.newInstance(record(ManipulatorReference.TYPE_JOINT, jointTypes, st));
	}

	@Test
	public void readsRecord() {
		ManipulatorReference ref = ManipulatorReference.newInstance(
				record(ManipulatorReference.TYPE_6AXIS, new int[] { 1, 1, 1, 1, 1, 1, 0 }, 1));

		assertEquals("AB-123", ref.getModelName());
		assertEquals("arm1", ref.getName());
		assertEquals("SN0042", ref.getSirialNumber());
		assertEquals(ManipulatorReference.TYPE_6AXIS, ref.getType());
		assertEquals(ManipulatorReference.MOUNT_TYPE_CEIL, ref.getMoutType());
		assertEquals(6, ref.getMaxJointNumber());
		assertTrue(ref.isSwitchingAxis());
		// The expected path is the data folder, then the first two characters of the model name as
		// a subfolder, then the model name plus ".epr".
		assertEquals(CommonDef.TP_APPDATA_ROBODATA_PATH + "AB/AB-123.epr", ref.getRobotFilePath());
	}

	@Test
	public void maxJointNumberPerType() {
		int[] all = { 1, 1, 1, 1, 1, 1, 1 };
		// For the joint type, the expected counts match counting the leading 1 entries:
		// {1,1,1,0,1,0,0} gives 3 although five entries are set. Cartesian {1,1,0,1} gives 2,
		// while SCARA gives 4 and cylindrical gives 0 whatever the entries.
		assertEquals(7, joint(all, 0).getMaxJointNumber());
		assertEquals(3, joint(new int[] { 1, 1, 1, 0, 1, 0, 0 }, 0).getMaxJointNumber());
		assertEquals(2, ManipulatorReference.newInstance(record(ManipulatorReference.TYPE_CARTESIAN,
				new int[] { 1, 1, 0, 1 }, 0)).getMaxJointNumber());
		assertEquals(4, ManipulatorReference.newInstance(record(ManipulatorReference.TYPE_SCARA, all, 0)).getMaxJointNumber());
		assertEquals(0, ManipulatorReference.newInstance(record(ManipulatorReference.TYPE_CYLINDRICAL, all, 0)).getMaxJointNumber());
	}

	@Test
	public void switchingAxisNeedsStAndFiveAxesOrSevenJoints() {
		int[] five = { 1, 1, 1, 1, 1, 0, 0 };
		// With five joints, the short at 368 must be exactly 1. Seven joints switch without it,
		// and SCARA does not switch here.
		assertTrue(joint(five, 1).isSwitchingAxis());
		assertFalse(joint(five, 0).isSwitchingAxis());
		assertFalse(joint(five, 2).isSwitchingAxis());
		assertTrue(joint(new int[] { 1, 1, 1, 1, 1, 1, 1 }, 0).isSwitchingAxis());
		assertFalse(ManipulatorReference.newInstance(
				record(ManipulatorReference.TYPE_SCARA, five, 1)).isSwitchingAxis());
	}

	@Test
	public void shortRecordKeepsDefaults() {
		byte[] full = record(ManipulatorReference.TYPE_6AXIS, new int[0], 1);
		// Cutting the record at 300 bytes keeps the model name and name but ends inside the serial
		// number at 296. The test therefore expects an empty serial number, type 0 and no joints.
		byte[] shortRecord = new byte[300];
		System.arraycopy(full, 0, shortRecord, 0, shortRecord.length);

		ManipulatorReference ref = ManipulatorReference.newInstance(shortRecord);
		assertEquals("AB-123", ref.getModelName());
		assertEquals("arm1", ref.getName());
		assertEquals("", ref.getSirialNumber());
		assertEquals(0, ref.getType());
		assertEquals(0, ref.getMaxJointNumber());
	}
}
