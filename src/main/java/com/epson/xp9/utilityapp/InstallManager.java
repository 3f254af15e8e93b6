/*
 * Installs an APK file by calling PackageManager's installPackage through reflection, replacing
 * any package already installed under the same name. A true result means only that the call was
 * made; whether the install itself worked is reported later by package broadcasts.
 */
package com.epson.xp9.utilityapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.epson.xp9.common.FileUtils;
import com.epson.xp9.common.LogUtil;

import java.io.File;
import java.lang.reflect.Method;

public class InstallManager {

	/**
	 * Flag passed to installPackage so that an installed package with the same name is replaced.
	 */
	private final int INSTALL_REPLACE_EXISTING = 0x00000002;
	private Context mContext;

	public InstallManager(Context context) {
		mContext = context;
	}

	public boolean installApp(String pkgFilePath) {
		boolean bRet = false;
		if(!FileUtils.isFileExists(pkgFilePath)){
			LogUtil.i("Can not found install pkg file.[%s]", pkgFilePath);
		}else{
			LogUtil.i("install Application!!");
			try {
				 PackageManager pkgMng = mContext.getPackageManager();
				 // Looked up by name at runtime, so a missing class or method, or a refused call,
				 // ends in the catch below and gives false.
				 Class<?> observer = Class.forName("android.content.pm.IPackageInstallObserver");
				 Method installPackage = pkgMng.getClass().getMethod("installPackage", Uri.class, observer, int.class, String.class);

				 Uri androidAPK=Uri.fromFile(new File(pkgFilePath));

				 // Arguments are the file Uri, no observer, the replace flag and an empty
				 // installer name.
				 Object[] params = { androidAPK, null,INSTALL_REPLACE_EXISTING,""};
				 installPackage.invoke(pkgMng,params);

				 LogUtil.i("installPackage call success! apk[%s]",pkgFilePath);
				 bRet = true;

			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.e("installPackage call error... apk[%s]",pkgFilePath);
				bRet = false;
			}
		}

		return bRet;
	}
}
