/*
 * Entry points the game calls. Most of them post a message code to a Handler so that the shared
 * SdkHelper runs the request on the handler's thread. Arguments for pay and gotoGame are stored in
 * static fields before the message is sent and read when it is handled, so a second call before
 * handling replaces the first call's data. setHandler must run before any call that posts a
 * message, since staticHandler is null until then. Lifecycle, debug, web view and activity result
 * calls skip the handler and go straight to SdkHelper.
 */
package com.fenvotix.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class SdkTool {
    private static String TAG = "com.peldenia.ddtank.sdk.SdkTool";


    public static SdkHelper sdkHelper = new SdkHelper();

    private static Handler staticHandler = null;
    private static double money;
    private static String cpId;
    private static String productName;
    private static String infoJsonData;
    /**
     * @desc 初始化handler对象设置
     */
    public static void setHandler() {
        // The no-argument Handler binds to the Looper of the thread that calls setHandler, so that
        // thread must have a Looper. SdkHelper's dialogs and toasts then run on that thread.
        staticHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Unknown codes fall through the switch unhandled. Code 3 shows and code 9
                // destroys the float button; 99999 and 100000 show and hide the loading dialog.
                if (!Thread.currentThread().isInterrupted()) {
                    switch (msg.what) {
                        case 0:
                            sdkHelper.initSdk();
                            break;
                        case 1:
                            sdkHelper.login();
                            break;
                        case 2:
                            sdkHelper.createFloatButton();
                            break;
                        case 3:
                            sdkHelper.showFloatButton();
                            break;
                        case 4:
                            // The double amount is truncated to int, so 650.9 becomes 650, which
                            // SdkHelper.pay then divides by 100.
                            sdkHelper.pay((int)SdkTool.money,cpId,productName);
                            break;
                        case 5:
                            sdkHelper.enterUserCenter();
                            break;
                        case 6:
                            sdkHelper.logout();
                            break;
                        case 7:
                            sdkHelper.gotoGame(infoJsonData);
                            break;
                        case 8:
                            sdkHelper.restoreInventoryOrder();
                            break;
                        case 9:
                            sdkHelper.destroyFloatButton();
                            break;
                        case 99999:
                        	sdkHelper.doLoading();
                        	break;
                        case 100000:
                        	sdkHelper.doLoadedComplete();
                        	break;
                    }
                }

                super.handleMessage(msg);
            }
        };
    }

    public static void sendMessageInitSdk() {
        staticHandler.sendEmptyMessage(0);
    }

    public static void sendMessageLogin() {
        staticHandler.sendEmptyMessage(1);
    }

    public static boolean sendMessageIsDebugMode() {
        return sdkHelper.isDebug();
    }

    public static void sendMessageCreateFloatButton() {
        staticHandler.sendEmptyMessage(2);
    }

    /**
     * false maps to message 9, which destroys the float button rather than hiding it.
     */
    public static void sendMessageShowFloatButton(boolean bShow) {
        if(bShow){
            staticHandler.sendEmptyMessage(3);
        }else{
            staticHandler.sendEmptyMessage(9);
        }
    }

    public static void sendMessageGotoGame(String gameString) {
    	SdkTool.infoJsonData = gameString; 
        staticHandler.sendEmptyMessage(7);
    }

    /**
     * All three values are stored before message 4 is posted; the handler reads whatever the
     * fields hold when it runs.
     */
    public static void sendMessagePay(double money, String cpId, String productName) {
    	SdkTool.money = money;
    	SdkTool.cpId = cpId;
    	SdkTool.productName = productName;
        staticHandler.sendEmptyMessage(4);
    }

    public static void sendMessageEnterPlatform() {
        staticHandler.sendEmptyMessage(5);
    }

    public static void sendMessageLogout() {
        staticHandler.sendEmptyMessage(6);
    }
    public static void doLoading() {
    	staticHandler.sendEmptyMessage(99999);
    }
    public static void doLoadedComplete() {
    	staticHandler.sendEmptyMessage(100000);
    }
    
    public static void setContext(Activity context) {
        SdkHelper.setContext(context);
    }
    
    public static void setEnterUserCenter(boolean bOpen) {
        sdkHelper.setEnterUserCenter(bOpen);
    }
    
    /**
     * Calls SdkHelper directly on the caller's thread, unlike sendMessageInitSdk, which goes
     * through the handler.
     */
    public static void initSdk() {
        sdkHelper.initSdk();
    }

    public static void doSdkTrackEvent(String sUserEvent, String sUserValue1, String sUserValue2) {
    }

    public static void destroyFloatButton() {
        sdkHelper.destroyFloatButton();
    }

    public static void onResume() {
        sdkHelper.onResume();
    }

    public static void onPause() {
        sdkHelper.onPause();
    }

    public static void onDestroy() {
        sdkHelper.onDestroy();
    }

    public static void restoreInventoryOrder() {
        staticHandler.sendEmptyMessage(8);
    }
    public static boolean webViewCanGoback() {
        return sdkHelper.webViewCanGoback();
    }

    public static void webViewGoBack() {
        sdkHelper.webViewGoback();
    }
    
    public static boolean onActivityResult (int requestCode, int resultCode, Intent data) {
    	return sdkHelper.onActivityResult(requestCode, resultCode, data);
    }

}
