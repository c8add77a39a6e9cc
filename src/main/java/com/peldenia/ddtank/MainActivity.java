/*
 * Hosts the Cocos2d-x game as an Android activity. Native libraries are loaded first, then crash
 * handling, immersive display, the SDK proxies, image picking and a boot/connectivity broadcast
 * receiver are set up. Each lifecycle callback is forwarded to WACommonProxy and, where relevant,
 * SdkTool, AppLog and the wake lock. The IApp methods tie in the rest: updateCLib stores
 * hot-updated .so files and restarts so that loadCLib picks them up, exitGame goes through the
 * main-thread handler to a confirmation dialog, and onNativeCrashed opens CrashActivity.
 */
package com.peldenia.ddtank;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.peldenia.ddtank.localNotification.LocalNotificationHelper;
import com.bytedance.applog.AppLog;
import com.fenvotix.gamesdk.SdkTool;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.csc.R;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import utils.common.ApkUtils;
import utils.common.AppHelper;
import utils.common.AppJniHelper;
import utils.common.CrashActivity;
import utils.common.FileUtils;
import utils.common.IApp;
import utils.common.ImagePicker;
import utils.common.JavaCrashHandler;
import utils.common.ListenNetStateService;
import utils.common.ScreenUtils;

public class MainActivity extends Cocos2dxActivity implements IApp {
	private static final String TAG = "DDTank";

	/**
	 * The "what" code that the handler turns into the exit dialog; it only has to differ from any
	 * other code sent to that handler.
	 */
	private static final int MSG_EXIT_GAME = 999;
	public Cocos2dxGLSurfaceView mGLView;
	private IntentFilter intentFilter;
	private ListenNetStateService myReceiver;
	private static Handler staticHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before every other step, including super.onCreate, so the game's native code is
		// already in the process when the engine starts.
		loadCLib();
		AppJniHelper.init(this);
		JavaCrashHandler.getInstance().init(this);

		mGLView = Cocos2dxGLSurfaceView.getInstance();

		// 系统栏低调显示
		View decorView = getWindow().getDecorView();
		// Each setSystemUiVisibility call replaces the whole flag set, so after the next call only
		// HIDE_NAVIGATION is in effect; onWindowFocusChanged applies the full immersive set later.
		int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
		decorView.setSystemUiVisibility(uiOptions);
		// 隐藏导航栏
		uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		decorView.setSystemUiVisibility(uiOptions);
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Marks the game as in the foreground; onDestroy sets this back to false.
		LocalNotificationHelper.setCurrentActivity(this);
		LocalNotificationHelper.setIsEnterForeground(true);

		// init
		SdkTool.setHandler();
		SdkTool.setContext(this);
		SdkTool.initSdk();
		WACommonProxy.onCreate(this, savedInstanceState);

		ImagePicker.getInstance().init(this);

		// 刘海屏设置
		ScreenUtils.getInstance().setDisplayInNotch(this);

		// 注册 ListenNetStateService 广播接收器
		intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.BOOT_COMPLETED");
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		myReceiver = new ListenNetStateService();
		// The receiver is registered here and unregistered in onDestroy.
		registerReceiver(myReceiver, intentFilter);
	}

	/**
	 * No-op: the loading indicator is not handled by this activity.
	 */
	@Override
	public void hideLoading() {
	}

	@Override
	public void onStart() {
		super.onStart();
		WACommonProxy.onStart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		WACommonProxy.onResume(this);
		// Acquired on every resume and released in onPause, so the wake lock is held only while
		// the game is visible.
		AppHelper.getInstance().acquireWakeLock(this);
		SdkTool.onResume();
		AppLog.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		WACommonProxy.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		WACommonProxy.onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WACommonProxy.onNewIntent(this, intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		WACommonProxy.onPause(this);
		AppHelper.getInstance().releaseWakeLock();
		AppLog.onPause(this);
	}

	@Override
	protected void onDestroy() {
		Tracking.exitSdk();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Local notifications start as the game goes away, and the foreground flag is cleared;
		// ActionService posts a notification only when the stored isEnterForeground flag is false.
		LocalNotificationHelper.startLocalNotifications();
		LocalNotificationHelper.setIsEnterForeground(false);
		super.onDestroy();
		WACommonProxy.onDestroy(this);
		SdkTool.onDestroy();
		System.exit(0);
		unregisterReceiver(myReceiver); //解除注册广播接收器
		Log.d(TAG, "onDestroy");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SdkTool sees the result first; when it returns true the result is consumed, and
		// WACommonProxy and ImagePicker never receive it.
		if (SdkTool.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		WACommonProxy.onActivityResult(requestCode, resultCode, data);
		ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The stored path is a ';'-separated list written by updateCLib, e.g.
	 * "/d/libgame7.so;/d/libddtank7.so", and each entry is loaded with System.load. When it is
	 * empty (first run, no update yet), the bundled "ddtank" and then "game" libraries are loaded
	 * by name, in that order.
	 */
	private void loadCLib() {
		// 第一次运行热更lib库会为空,此时需要用包内的lib,如果有则用热更的拿去运行.
		String clibPath = AppHelper.getInstance().getClibPath(this);
		if (!clibPath.equals("")) {
			String[] arraylibPath = clibPath.split(";");
			for (String path : arraylibPath) {
				System.load(path);
			}
		} else{
			System.loadLibrary("ddtank");
			System.loadLibrary("game");
		}
	}

	/**
	 * The confirm button finishes the activity and calls onDestroy directly, whose System.exit(0)
	 * ends the process; cancel just closes the dialog.
	 */
	public void ConfirmExit() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(R.string.app_name);
		ad.setMessage(com.beltavio.dsw.gw.R.string.confirm_exit);
		ad.setPositiveButton(com.beltavio.dsw.gw.R.string.confirm, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int i) {
				MainActivity.this.finish();
				MainActivity.this.onDestroy();
			}
		});
		ad.setNegativeButton(com.beltavio.dsw.gw.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {

			}
		});
		ad.show();// 显示对话框
	}

	@Override
	public void updateCLib(String clibPath,String version) {
		File libSrcFile;
		try {
			String[] split = clibPath.split(";");
			StringBuffer copiedLibPaths = new StringBuffer();
			for (int i = 0; i < split.length; i++) {
				libSrcFile = new File(split[i]);
				if (libSrcFile.exists()&&libSrcFile.isFile()){
					String clibAdddir = AppHelper.getInstance().getClibAdddir();
					String cLibCopyDir = new StringBuffer().append(Cocos2dxHelper.getCocos2dxWritablePath()).append(clibAdddir).toString();
					File cLibCopyFile = new File(cLibCopyDir);
					cLibCopyFile.mkdirs();
					String clibname = libSrcFile.getName().replace(".so", "");
					String cLibFile = new StringBuffer().append(cLibCopyDir).append(clibname).append(version).append(".so").toString();
					FileUtils.copyFile(libSrcFile, cLibFile);
					libSrcFile.delete();
					copiedLibPaths.append(cLibFile).append(";");
				}
			}
			// 只有实际复制了库文件才保存路径并重启
			if (copiedLibPaths.length() > 0){
				String clib=copiedLibPaths.toString();
				// Drops the trailing ';', so "a;b;" is saved as "a;b".
				AppHelper.getInstance().setClibPath(this,clib.substring(0,clib.length()-1));
				restartApp();
			}
		} catch (IOException e) {
			Log.e(TAG, "update clib copy file fail",e);
			e.printStackTrace();
		}
	}
	/**
	 * Sets an alarm to relaunch this activity one second later, then kills the process so that the
	 * next start runs loadCLib with the new paths.
	 */
	public void restartApp(){
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		long current = System.currentTimeMillis();
		Intent intent = new Intent(this,this.getClass());
		PendingIntent activityIntent = PendingIntent.getActivity(this, 0, intent, 0);
		am.set(AlarmManager.RTC, current + 1000, activityIntent);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	@Override
	public void installApk(String apkPath) {
		ApkUtils.install(apkPath,this);
	}

	/**
	 * 退出游戏
	 */
	@Override
	public void exitGame() {
		// Posted to the handler so that the dialog is built on the thread that created the
		// activity.
		Message msg = new Message();
		msg.what = MSG_EXIT_GAME;
		handler.sendMessage(msg);
	}

	@Override
	public void onNativeCrashed() {
		// The exception is only created to print the current Java stack; it is never thrown.
		new RuntimeException("crashed here (native trace should follow after the Java trace)").printStackTrace();
		Intent intent = new Intent(this, CrashActivity.class);
		intent.putExtra("url", AppJniHelper.getLogUploadUrl());
		this.startActivity(intent);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_EXIT_GAME) {
				ConfirmExit();
			}
			// Codes other than MSG_EXIT_GAME fall through to the default handling.
			super.handleMessage(msg);
		}
	};

	/**
	 * Static so that it can be called without an activity instance; it only forwards to SdkTool.
	 */
	public static void doLoadedComplete() {
        SdkTool.doLoadedComplete();
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		WACommonProxy.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplied each time focus returns, for example after the exit dialog closes, because the
		// system can clear the hide flags while the window lacks focus.
		if (hasFocus) {
			View decorView = this.getWindow().getDecorView();

			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //防止系统栏隐藏时内容区域大小发生变化
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //防止系统栏隐藏时内容区域大小发生变化
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	@Override
	public void showLoading() {
	}

	/**
	 * Payment results are ignored here.
	 */
	@Override
	public void payCallback(boolean result) {

	}
}
