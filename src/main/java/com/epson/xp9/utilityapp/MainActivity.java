/*
 * Runs one APK install when started with the action "action_AppInstall" and a "package_FilePath"
 * extra, then waits for the outcome. onStart hands the launch intent to checkAction, which
 * registers a package broadcast receiver and calls actionAppInstall; that shows a spinner, starts
 * a one-second timeout poll and asks InstallManager to install. The receiver ends the wait when
 * the main app package is newly added or replaced, and its dialog offers a reboot. If that does
 * not happen in about 31 seconds, the poll shows a failure dialog whose OK ends the process.
 * onStop removes the spinner and unregisters the receiver.
 */
package com.epson.xp9.utilityapp;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.epson.xp9.common.LogUtil;
import com.epson.xp9.common.SystemSettingTools;

public class MainActivity extends FragmentActivity {

	private InstallManager mInstallManager;
	private SystemSettingTools mSysTools;
	private ProgressDialog mProgress;
	/**
	 * True while mInstallReceiver is registered, so start and stop never register twice or
	 * unregister a receiver that is not registered.
	 */
	private boolean bRegistFlg;
	private BroadcastReceiver mInstallReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i("onReceive installPackage result.");
			String action = intent.getAction();
			Bundle bundle = intent.getExtras();
			String pkgPath = intent.getDataString();
			boolean bAdded = false;
			boolean bRemoved = false;
			boolean bReplaced = false;
			boolean bExReplaced = false;

			LogUtil.d("action:" + action + "," + "pkgPath:" + pkgPath);
			// The data string has the form "package:<name>"; broadcasts for any other package are
			// ignored.
			if( pkgPath.equals("package:com.epson.xp9.mainapp") ){
				if( action.equals("android.intent.action.PACKAGE_ADDED") ){
					bAdded = true;
				}else if( action.equals("android.intent.action.PACKAGE_REMOVED") ){
					bRemoved = true;
				}else if( action.equals("android.intent.action.PACKAGE_REPLACED") ){
					bReplaced = true;
				}
				// EXTRA_REPLACING is true on the REMOVED and ADDED broadcasts sent during an
				// upgrade, so an ADDED broadcast counts as success only for a fresh install.
				bExReplaced = bundle.getBoolean("android.intent.extra.REPLACING");
				LogUtil.d("->add:%b, remove:%b, replase:%b, ExReplace:%b", bAdded,bRemoved,bReplaced,bExReplaced);
				// A new install ends with ADDED; a replacing one sends REMOVED and ADDED before REPLACED.
				if( (bAdded && !bExReplaced) || bReplaced ){
					dismissProgress();
					// Sets the abort flag so the pending timeout tick stops instead of showing the
					// failure dialog.
					stopTimeoutChecker();
					showInstallResultDialog(true);
				}
			}
		}
	};

 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		LogUtil.i("onCreate!");
		bRegistFlg = false;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.activity_main);

        mInstallManager = new InstallManager(this);
        mSysTools = new SystemSettingTools(this);
    }

	@Override
	protected void onDestroy() {
		LogUtil.d("onDestroy.");
		super.onDestroy();
	}

	@Override
	protected void onStart(){
		LogUtil.d("onStart.");
        super.onStart();
		Intent intent = getIntent();
		// Runs on every start, not only on creation, so coming back to the activity registers the
		// receiver again after onStop removed it.
		checkAction(intent);
    }

	@Override
	protected void onStop() {
		LogUtil.d("onStop.");
		super.onStop();
		dismissProgress();
		stopInstallReceiver();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent is only logged; because setIntent is not called, onStart keeps reading
		// the original launch intent.
		super.onNewIntent(intent);
		LogUtil.d("onNewIntent.... intent:" + intent);
	}

	public void startInstallReceiver(){
		if( !bRegistFlg ) {
			LogUtil.d("start install Receiver.");
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_REMOVED");
			filter.addAction("android.intent.action.PACKAGE_REPLACED");
			filter.addDataScheme("package");
			registerReceiver(mInstallReceiver, filter);
			bRegistFlg = true;
		}
	}

	public void stopInstallReceiver() {
		if( bRegistFlg ){
			LogUtil.d("stop install Receiver.");
			unregisterReceiver(mInstallReceiver);
			bRegistFlg = false;
		}
	}

	public void checkAction(Intent intent) {
		if( intent == null ){ return; }
		String action = intent.getAction();
		String filePath = intent.getStringExtra("package_FilePath");
		LogUtil.d("!!!! action:%s, filePath:%s !!!!", action, filePath);

		startInstallReceiver();

		if( "action_AppInstall".equals(action) ){
			// Taken once: a later onStart only registers the receiver again.
			intent.setAction(null);
			actionAppInstall(filePath);
		}

	}

	public void actionAppInstall(String pkgFilePath) {
		boolean bRet = false;
		LogUtil.i("action Application Install...");
		showProgress("");
		startTimeoutChecker();

		bRet = mInstallManager.installApp(pkgFilePath);
		// On failure only the spinner goes; the timeout poll keeps running and about 31 seconds
		// later shows the failure dialog. On success the receiver ends the wait.
		if( !bRet ){
			dismissProgress();

		}
	}


	private void confirmAppInstalledDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.common_text_ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				LogUtil.d("->dialog is ok clicked.");
				// OK on the success dialog reboots the device through SystemSettingTools.
				osReboot();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	private void confirmAppInstalledFailDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.common_text_ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				LogUtil.d("->dialog is ok clicked.");
				appFinish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	private void showInstallResultDialog(boolean result)
	{
		if( result ){
			confirmAppInstalledDialog("", getString(R.string.install_app_message_install_success));
		}else{
			confirmAppInstalledFailDialog(getString(R.string.common_text_error), getString(R.string.install_app_message_install_fail));
		}
	}



	/**
	 * Set by stopTimeoutChecker; the next waitChecker run sees it and neither posts itself again
	 * nor reports a failure.
	 */
	private boolean bAbortFlg = false;
	private Handler handler = new Handler();
	/**
	 * Milliseconds counted so far, advanced by WAIT_CHECKER_INTERVAL on each tick.
	 */
	private int tickCountTimer = 0;
	private int INSTALL_WAIT_TIMER_MAX = (1000 * 30 * 1);
	private int WAIT_CHECKER_INTERVAL = (1000 * 1);
	private Runnable waitChecker = new Runnable() {
		@Override
		public void run() {
			LogUtil.d("--time out checker.[%d]", tickCountTimer);
			if( !bAbortFlg ){
				// Exact equality works because the count moves in 1000 ms steps from 0: the first
				// run comes after about 1 s with 0, so the 31st run, about 31 s after the start,
				// sees 30000 and times out.
				if (tickCountTimer == INSTALL_WAIT_TIMER_MAX)
				{
					LogUtil.d("->timer stop.");
					dismissProgress();
					showInstallResultDialog(false);
				}
				else
				{
					// The Handler was created with the activity on the main thread, so ticks share
					// these fields with the receiver and dialogs without locking.
					handler.postDelayed(waitChecker, WAIT_CHECKER_INTERVAL);
					tickCountTimer = tickCountTimer + WAIT_CHECKER_INTERVAL;
				}
			}
		}
	};

	private void showProgress(String msg) {
		mProgress = new ProgressDialog(MainActivity.this);
		mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgress.setCancelable(false);
		mProgress.setMessage(msg);
		mProgress.show();
	}
	private void dismissProgress() {
		// Nulls the dialog after dismissing it, so a second call, such as from onStop after a
		// result, does nothing.
		if( mProgress != null && mProgress.isShowing() == true ){
			mProgress.dismiss();
			mProgress = null;
		}
	}
	/**
	 * Called from the failure dialog: finishes the activity, moves its task to the back and kills
	 * the app's own process.
	 */
	private void appFinish(){
		LogUtil.d("app finish!");
		finish();
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(getPackageName());
	}

	private void osReboot() {
		LogUtil.d("os reboot...");
		mSysTools.osReboot();
	}

	private void startTimeoutChecker(){
		// Resets the count and the abort flag so each install gets a fresh 30-second budget.
		tickCountTimer = 0;
		bAbortFlg = false;
		handler.postDelayed(waitChecker, WAIT_CHECKER_INTERVAL );
	}
	private void stopTimeoutChecker(){
		// The queued runnable is not removed; the flag makes that tick return without posting
		// itself again.
		bAbortFlg = true;
	}

}
