/*
 * Stand-in for the device: the package manager of the pendant's older Android, with the hidden
 * installPackage(Uri, IPackageInstallObserver, int, String) that SDK 35 lacks. It lives in
 * android.app because ContextImpl, which its parent takes, is package-private.
 */
package android.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class DevicePackageManager extends ApplicationPackageManager {

	private final Context mBase;

	/**
	 * @param base the activity's base context, whose package manager this becomes
	 */
	public DevicePackageManager(Context base) {
		super((ContextImpl) base, null);
		mBase = base;
	}

	/**
	 * Installs the package file at the Uri. As on the device, a package gets the platform's
	 * ACTION_PACKAGE_ADDED broadcast for its name, and a file that is no package gets none.
	 */
	public void installPackage(Uri packageURI, IPackageInstallObserver observer, int flags,
			String installerPackageName) {
		PackageInfo info = getPackageArchiveInfo(packageURI.getPath(), 0);
		if (info == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName));
		intent.putExtra(Intent.EXTRA_UID, info.applicationInfo.uid);
		mBase.sendBroadcast(intent);
	}
}
