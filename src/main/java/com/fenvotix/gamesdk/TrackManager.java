/*
 * Sends named game analytics events with a JSON payload to the trackers listed in a
 * comma-separated code string, and reads the app's package and version details into a string map.
 * init only stores the activity in a static field, and send needs no earlier call. send handles
 * each code in turn: GA does nothing, BD reads fields that depend on the event name, and TD only
 * logs the call.
 */
package com.fenvotix.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class TrackManager {


	public static final String GOOGLE = "GA";
	public static final String BAIDU = "BD";
	public static final String TALKDATA = "TD";

	public final static String APPKEY_BAIDU = "YOUR_BAIDU_APP_KEY";

	private static Activity _gameActivity = null;

	public static void init(Activity activity) {
		_gameActivity = activity;
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	/**
	 * Returns a map with the keys packageName, versionName and versionCode, all as text; if the
	 * lookup throws or returns null, the map comes back empty rather than holding the "null"
	 * defaults.
	 */
	public static HashMap<String, String> getApkInfo(Context context) {

		HashMap<String, String> info = new HashMap<String, String>();
		String versionName = "null";
		String packageName = "null";
		String versionCode = "null";

		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (null != packageInfo) {
				// A missing versionName keeps the literal text "null", so a filled map has a
				// non-null value for every key.
				if (packageInfo.versionName != null) {
					versionName = packageInfo.versionName;
				}
				packageName = packageInfo.packageName;
				versionCode = packageInfo.versionCode + "";

				info.put("packageName", packageName);
				info.put("versionName", versionName);
				info.put("versionCode", versionCode);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}





    @SuppressWarnings("deprecation")
    public static void send(String trackers, String name, String content) {

		try {
			Log.i("send:",content );
			// An empty payload becomes an empty JSON object so that events without fields still
			// parse; invalid JSON throws and is caught below, so no tracker runs.
			if(content.equals("")){
				content = "{}";
			}
		    JSONObject jsonObject = new JSONObject(content);


			// Codes are compared exactly and unknown ones are ignored, so "GA, BD" splits into
			// "GA" and " BD", and the second matches no branch.
			String[] trackerArray = TextUtils.split(trackers, ",");
			for(String tracker:trackerArray) {

				if (tracker.equals(GOOGLE)) {
					// Google tracking does nothing here
				} else if (BAIDU.equals(tracker)) {
					Log.i("TrackManager", "APPSFLYER send " + name);
					// Each event name expects its own keys; getString, getDouble and getInt throw
					// when a key is missing, which jumps to the outer catch and skips any later
					// trackers in the list.
					if(("SetAccount").equals(name)) {
						//游戏账号设置信息统计
						String accountId = jsonObject.getString("accountId");
					} else if (("missionBegin").equals(name)) {
						//关卡开始
                        String missionId = jsonObject.getString("missionId");

					} else if (("missionCompleted").equals(name)) {
						//关卡成功结束
						String missionId = jsonObject.getString("missionId");
					} else if (("missionFailed").equals(name)) {
						//关卡失败
						String missionId = jsonObject.getString("missionId");
						String cause = jsonObject.getString("cause");
					} else if (("RechargeRequest").equals(name)) {
						//充值请求

						String orderId = jsonObject.getString("orderId");
						String iapId = jsonObject.getString("iapId");
						if(orderId!=null && iapId!=null) {

							double cash = jsonObject.getDouble("currencyAmount");
							int coin = jsonObject.getInt("virtualCurrencyAmount");
							int paytype = jsonObject.getInt("paymentType");
						}
					} else if (("RechargeSuccess").equals(name)) {
						String orderId = jsonObject.getString("orderId");
						//充值成功

                    } else if (("Purchase").equals(name)) {
                        //道具购买
                        String item = jsonObject.getString("item");
                        String number = jsonObject.getString("number");
                        String price = jsonObject.getString("price");

					}

				} else if (TALKDATA.equals(tracker)) {
					Log.d("TraceData", " send trackers =" + trackers + ", name = " + name+", content = "+content);

                }
			}
		} catch (Exception e) {
			// Every exception, including one from a null payload, is only printed and never
			// reaches the caller.
			e.printStackTrace();
		}

	}


}
