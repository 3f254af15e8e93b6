/*
 * Checks ControllerInfo.isConnectControllerAccept against the version string set on it.
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControllerInfoTest {

	private static boolean accepts(String version) {
		ControllerInfo info = new ControllerInfo();
		info.setVersion(version);
		return info.isConnectControllerAccept();
	}

	@Test
	public void acceptsAcceptedVersion() {
		assertTrue(accepts(CommonDef.TP3_ACCEPT_CONTROLLER_VER));
	}

	@Test
	public void acceptsHigherAndRejectsLowerOrOtherLengthVersions() {
		// Versions higher in any part pass and a lower last part fails. A version with only three
		// parts fails for its length.
		assertTrue(accepts("7.2.0.0"));
		assertTrue(accepts("7.1.6.10"));
		assertFalse(accepts("7.1.5.9"));
		assertFalse(accepts("7.1.6"));
	}
}
