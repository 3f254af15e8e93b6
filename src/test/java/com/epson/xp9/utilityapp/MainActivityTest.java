/*
 * Starts MainActivity through Device.start with an install intent, then drives the main looper.
 * The tests check the result dialog, what its OK button does, and the 30 s timeout.
 */
package com.epson.xp9.utilityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * This is the path of a package file, relative to the working directory. Only a file that
	 * really is a package leads to the success dialog.
	 */
	private static final String SAMPLE_PACKAGE = "target/mainapp.apk";

	@Test
	public void samplePackageShowsSuccessAndRebootsOnOk() {
		MainActivity activity = Device.start(SAMPLE_PACKAGE).get();
		// Idling runs the work posted by the install before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = Device.resultDialog();
		assertNotNull(dialog);
		assertEquals(activity.getString(R.string.install_app_message_install_success), shadowOf(dialog).getMessage());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		// After OK on the success dialog, exactly one reboot request reaches PowerManager, and the
		// activity stays open.
		assertEquals(1, shadowOf(power).getRebootReasons().size());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void returningToForegroundDoesNotInstallAgain() {
		ActivityController<MainActivity> controller = Device.start(SAMPLE_PACKAGE);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = Device.resultDialog();

		// Going through pause, stop, restart and resume must not start a second install, so the
		// latest dialog is still the first one.
		controller.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dialog, Device.resultDialog());
	}

	@Test
	public void missingFileFailsAfterTimeoutAndFinishesOnOk() {
		MainActivity activity = Device.start("target/no-such-update.apk").get();
		// After 30 s no dialog has shown yet. The failure dialog appears only once WAIT, 31 s in
		// total, has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertNull(Device.resultDialog());

		shadowOf(Looper.getMainLooper()).idleFor(Device.WAIT.minusSeconds(30));
		AlertDialog dialog = Device.resultDialog();
		assertNotNull(dialog);
		assertEquals(activity.getString(R.string.common_text_error), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.install_app_message_install_fail), shadowOf(dialog).getMessage());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK on the failure dialog finishes the activity.
		assertTrue(activity.isFinishing());
	}

	/**
	 * The application context's package manager is the platform's own, not the one that
	 * Device.start puts behind the activity.
	 */
	@Test
	public void installerWithoutInstallPackageRefuses() {
		// SDK 35's own package manager has no installPackage, like a platform that refuses.
		assertFalse(new InstallManager(RuntimeEnvironment.getApplication()).installApp(SAMPLE_PACKAGE));
	}
}
