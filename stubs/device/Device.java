/*
 * Stand-in for the device: starts the utility app as the pendant's main app does and prints what
 * the user would see. Run it with
 *   mvn -B -q test -Dtest=Device -Dpackage_FilePath=<update package>
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DevicePackageManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.epson.xp9.common.CommonDef;
import com.epson.xp9.utilityapp.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Device {

	/** How long the device waits for the install's result: past the app's 30 s timeout. */
	public static final Duration WAIT = Duration.ofSeconds(31);

	/**
	 * Starts MainActivity with action_AppInstall and the update package's path, with the
	 * device's package manager behind the activity's base context.
	 */
	public static ActivityController<MainActivity> start(String packageFilePath) {
		Intent intent = new Intent(CommonDef.XP9_UTIL_ACTION_APP_INSTALL);
		intent.putExtra(CommonDef.XP9_INSTALL_DATA_FILE_PATH, packageFilePath);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
		Context base = controller.get().getBaseContext();
		ReflectionHelpers.setField(base, "mPackageManager", new DevicePackageManager(base));
		return controller.setup();
	}

	/** The result dialog on the screen, or null while there is none. */
	public static AlertDialog resultDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing() || dialog.getButton(DialogInterface.BUTTON_POSITIVE) == null) {
			return null;
		}
		return dialog;
	}

	@Test
	public void run() {
		MainActivity activity = start(System.getProperty(CommonDef.XP9_INSTALL_DATA_FILE_PATH)).get();
		shadowOf(Looper.getMainLooper()).idleFor(WAIT);
		AlertDialog dialog = resultDialog();
		if (dialog == null) {
			System.out.println("no result dialog after " + WAIT.getSeconds() + " s");
			return;
		}
		System.out.println("title: " + shadowOf(dialog).getTitle());
		System.out.println("message: " + shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		if (!shadowOf(power).getRebootReasons().isEmpty()) {
			System.out.println("OK pressed: reboot requested of the PowerManager");
		}
		if (activity.isFinishing()) {
			System.out.println("OK pressed: activity finishing");
		}
	}
}
