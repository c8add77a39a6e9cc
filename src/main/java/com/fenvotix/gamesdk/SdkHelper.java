/*
 * Connects the Cocos2d-x game to the WA SDK, the Tracking SDK and AppLog. Game code calls these
 * methods, the SDKs answer through callbacks, and results reach native code through JniCallback on
 * the GL thread. All SDK setup starts from the privacy agreement window in initWingSDk, whose
 * success initializes analytics, core and pay services. Shared state lives in static fields: the
 * activity from setContext, the uid from gotoGame, the SKU list filled by queryInventory, and the
 * amount, order id and product name stored by pay for the later purchase callback. setContext must
 * run first, since nearly every method uses the stored activity.
 */
package com.fenvotix.gamesdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.beltavio.dsw.gw.R;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import utils.common.AppHelper;
import utils.common.ApsTool;

public class SdkHelper {

    /**
     * _context and activity both refer to the single Activity passed to setContext.
     */
    private static Context _context;
    
    private static String _channel = "";
    
    private static ProgressDialog mypDialog;
    
    private static Activity activity;

    /**
     * SKU ids from queryInventory. pay only goes ahead for a productId found here, so gotoGame
     * must have started a query that succeeded.
     */
    private static List<String> waDetails = new ArrayList<String>();
    
    /**
     * Player uid set by gotoGame and handed to the user center dialog; it stays empty until
     * gotoGame runs.
     */
    private static  String _uid = "";
    
    /**
     * _payMoney, _ordId and _productName hold the latest pay request. successPayCallback reads
     * them later on the GL thread, and a new pay overwrites them.
     */
    private static int _payMoney = 0;
    
    private static  String _ordId = "";
    
    private static String _cpId = "";

    private static String _productName = "";

    /**
     * This is an instance field, unlike the static state above. This class reads it in
     * enterUserCenter, but only setEnterUserCenter changes it.
     */
    private boolean bOpenUserCenter = false;//只允许进入一个，防止重复点击

    public static void setContext(Activity context) {
    	activity = context;
    	_context = context;
    }

    public void initSdk(){
    	Log.i("showPrivateWindows:", "init");
    	initWingSDk();
    }
    
    /**
     * Nothing else is set up until the user answers the privacy window. Rejection, which arrives
     * as onError, finishes the activity. Acceptance runs the init chain in onSuccess: Tracking,
     * AppLog, WACoreProxy, then pay.
     */
    public void initWingSDk() {
        try {
        	Log.i("WingSDk:", "openPrivacyAgreementWindow");
        	WACallback privacyCallback = new WACallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(int errorCode, String errorMsg, Object data, Throwable throwable) {
                    System.out.println("用户拒绝协议!code = " + errorCode);
                    activity.finish();
                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    System.out.println("openPrivacyAgreementWindow+onSuccess1");
                    //初始化埋点
                    initTracking();
                    //初始化头条
                    initRangersAppLog();
                    //初始化SDK
                    WACoreProxy.initialize(activity);
                    
                    WACoreProxy.setSDKType(1);
                    
                    // Debug logging in the core SDK follows Constants.DEBUG_MODE.
                    WACoreProxy.setDebugMode(Constants.DEBUG_MODE);
                    
                    // 初始化支付
                    WAPayProxy.initialize(_context, new WACallback<WAResult>() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg, WAResult data, Throwable throwable) {

                        }

                        @Override
                        public void onSuccess(int code, String msg, WAResult data) {

                        }
                    });
                }

            };

            // The callback is the only path to SDK initialization; an exception thrown here is
            // only printed, and the SDK stays uninitialized.
            WAUserProxy.openPrivacyAgreementWindow(activity, privacyCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void initTracking() {
    	Log.i("reyun:", "初始化开始");
    	// Debug logging is forced on for both WACoreProxy and Tracking only when DEBUG_MODE is
    	// true.
    	if (Constants.DEBUG_MODE) {
    		WACoreProxy.setDebugMode(true);
    		Tracking.setDebugMode(true);
		}
        InitParameters initParameters = new InitParameters();
        // 必选参数：必须进行修改为接入热云分配的公司 key
        initParameters.appKey = Constants.APP_KEY;

        // 必选参数：必须进行修改为在热云申请的渠道 ID
        initParameters.channelId = Constants.CHANNEL;

        // 可选参数：设置后可以传入证书公钥，实现双向认证的 HTTPS 加密上报。需要引入 assets 文件。
        initParameters.assetFileName = "com.beltavio.dsw.gw.cert.pem";
        //初始化oaid相关
        initParameters.oaidLibraryString = "msaoaidsec";
        // Uses the application object of the stored activity, so setContext must already have run.
        Tracking.initWithKeyAndChannelId(activity.getApplication(), initParameters);
    }
    
    public void initRangersAppLog() {
    	Log.i("TOUTIAO:", "初始化开始");
		// AppLog is keyed by Constants.APP_ID with channel "DEFAULT"; encryption and compression
		// are switched on globally before init.
		InitConfig config = new InitConfig(Constants.APP_ID, "DEFAULT");
		
		config.setUriConfig(0);
		config.setImeiEnable(false);  // true: 允许化校验 IMEI; false: 不允许
		config.setAutoTrackEnabled(true); //自动收集控件点击事件
		config.setLogEnable(false);//发布版关闭日志
		AppLog.setEncryptAndCompress(true); //是否加密压缩日志
		AppLog.init(activity.getApplication(), config);
    }

    public boolean isDebug() {
        return Constants.DEBUG_MODE;
    }

    /***
     * 登录
     */
    public void login() {
        log("login");
        try {
            JSONObject extInfo = new JSONObject();
            // The JSON is serialized and passed as the last argument of WAUserProxy.login.
            extInfo.put("enableCache", true);
            extInfo.put("extInfo", "extInfo String");
            log("ExtInfo = " + extInfo.toString());
            //登录
            WAUserProxy.login(activity, "WINGA", new WACallback<WALoginResult>() {
                @Override
                public void onCancel() {
                	log("Login onCancel　!!!");
                }

                @Override
                public void onError(int errorCode, String errorMsg, WALoginResult data, Throwable throwable) {
                	log("Login Error　code = " + errorCode + ", msg = " + errorMsg);
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int code, String msg, WALoginResult data) {
                	log("code = " + code + ", string arg1 = " + msg + ", reCode = " + data.getCode());
                    // Only result code 200 continues to getAuthen. Cancel, error and other codes
                    // stop here, with nothing sent to native code.
                    if (data.getCode() == 200) {
                    	String userId = data.getUserId();
                    	String token = data.getToken();
                    	getAuthen(userId, token);
                    }
                }
            }, extInfo.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 登出/注销
     */
    public void logout() {
        // Clears the cached login before logging out and resets the AppLog user id. The activity
        // must be a Cocos2dxActivity so that native code is told on the GL thread, and this call
        // always passes true.
        try { 
             WAUserProxy.clearLoginCache();
             WAUserProxy.logout(activity);
             AppLog.setUserUniqueID(null);
             ((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
                 public void run() {
                     try {
                    	 JniCallback.nativeLogoutCallback(true);
                     }catch (Exception e)
                     {
                    	 e.printStackTrace();
                     }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 支付
     */
    public void pay(int money, String cpId, String productName) {
    	log("cpId = " + cpId + ", productName =" + productName +  ", money = " + money);
        try {
            // 初始化成功后,业务方根据自己的需求进行充值逻辑
        	boolean bPayAvailable = WAPayProxy.isPayServiceAvailable(activity);
        	// When the pay service is unavailable, the stored amount is reset to 0 and nothing
        	// reaches native code.
        	if (bPayAvailable == false) {
        		log("can pay !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        		_payMoney = 0;
        		return;
        	}
            //TODO 将cpId 传入CP提供的json串
            JSONObject jsonObject = new JSONObject(cpId);
            // cpId is a JSON string that must contain productId and orderId. A bad string or a
            // missing key throws, which the outer catch prints, and no purchase starts.
            String productId = jsonObject.getString("productId");// 商品ID
            String orderId = jsonObject.getString("orderId");
            JSONObject extInfo = new JSONObject();
            //TODO 将 cpId 对应的json串传入作为额外参数
            extInfo.put("otherInfo", orderId);

            // Linear search of the SKU list. While the list is empty, because gotoGame has not run
            // or the query failed, every product is rejected.
            boolean bInDetails = false;
            for(String s : waDetails){
            	log("s = " + s);
            	if(s.equals(productId)){
            		bInDetails = true;
            		break;
            	}
            }
            if(bInDetails == true){
            	// Integer division: money 650 gives _payMoney 6, and any money below 100 gives 0,
            	// which later leaves out payAmountCent.
            	_payMoney = money/100;
            	_ordId = orderId;
            	_productName = productName;
            	WAPayProxy.payUI(activity, productId, extInfo.toString(), new WACallback<WAPurchaseResult>() {
                    @Override
                    public void onCancel() {
                    	Log.i("pay", "Pay onCancel !");
                    }

                    @Override
                    public void onError(int code, String msg, WAPurchaseResult data, Throwable throwable) {
                    	Log.i("pay", "Pay error" + " ! code = " + code + ", msg = " + msg);
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        // On error the SDK message is shown as a toast; because bSuc is false,
                        // native code gets no callback.
                        successPayCallback(false, data, 0);
                    }

                    @Override
                    public void onSuccess(int code, String msg, WAPurchaseResult data) {
                    	Log.i("pay", "Pay success !");
                    	// Type 1 marks a completed purchase and turns on the Tracking and AppLog
                    	// events.
                    	successPayCallback(true, data, 1);
                    }
                });
            } else {
                log( productId +" Item not defined ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only type 1 sends purchase events to Tracking and AppLog; only a successful call (bSuc) sends
     * the JSON result to native code on the GL thread. The amount, order id and product name come from the static
     * fields set by the latest pay.
     */
    private void successPayCallback(final boolean bSuc, final WAPurchaseResult data, final int type){
    	try{
            ((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
                public void run() {
                    try {
                    	if (bSuc)
                    	{
                    		JSONObject jsonObject = new JSONObject();
                    		String channel = data.getPlatform();
                    		// Coins are the stored amount times Constants.decode: _payMoney 6 with
                    		// decode 3 gives 18, the value reported to Tracking and AppLog.
                    		int coin = _payMoney * Constants.decode;
                    		
                    		//埋点上报
                    		if (type == 1) {
                    			//订单完成事件
                    			Tracking.setPayment(_ordId, channel, "CNY", coin);
                    			
                    			GameReportHelper.onEventPurchase(null, _productName, _ordId, 1, "wingsdk" ,"¥", true, coin);
                    		}
                    		
                    		//渠道名，目前未使用，故默认上报
                    		if(channel == null || channel.isEmpty())
                    			channel = "wingsdk";
                    		jsonObject.put("channel", channel);
                    		
                    		//流水号，目前未使用，故默认上报cp信息
                    		String orderId = data.getOrderId();
                    		// The SDK's order id is preferred; an empty or null one falls back to
                    		// the game order id stored by pay.
                    		if(orderId == null || orderId.isEmpty())
                    			orderId = _ordId;
                    		jsonObject.put("cpId", orderId);
                    		
                    		// Left out when _payMoney is 0, for example after a pay of less than
                    		// 100.
                    		if(_payMoney != 0){
                    			jsonObject.put("payAmountCent", _payMoney);
                    		}
    		                
                    		// bSuc is always true at this point, because this runs only inside the
                    		// success branch.
                    		JniCallback.nativePayCallback(bSuc, jsonObject.toString()); 
                    	}
                    }catch (Exception e)
                    {
                    	e.printStackTrace();
                    }
                }
            });
    	}catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * 进入游戏
     */
    public void gotoGame(String infoJson) {
    	
         try { 
            // infoJson must hold roleId, roleLevel, serverId and uid. roleLevel is read as a
            // string and parsed. If it is not numeric, the exception is caught after the user,
            // server and role ids are already set, and no inventory query starts.
            JSONObject roleInfo = new JSONObject(infoJson);
            String roleId = roleInfo.getString("roleId");
            String roleLevel =roleInfo.getString("roleLevel"); 
            String serverId = roleInfo.getString("serverId");

            _uid = roleInfo.getString("uid");
            WACoreProxy.setUserId(_uid);
            WACoreProxy.setServerId(serverId);
            WACoreProxy.setGameUserId(roleId);
            WACoreProxy.setLevel(Integer.valueOf(roleLevel));
            
            // The SKU list is fetched only while it is empty, so later gotoGame calls reuse it.
            if(waDetails.size() == 0)
            	queryInventory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createFloatButton() {
    }

    public void destroyFloatButton() {

    }

    public void showFloatButton() {

    }

    public void onPause() {
    }

    public void onResume() {
    }
    
    /**
     * 打开平台VIP页
     */
    public void openPlatformVip() {
    }
    
    /**
     * The guard relies on callers to set the flag through setEnterUserCenter; this method neither
     * sets nor clears it.
     */
    public void enterUserCenter() {
    	//设置只允许打开一个
    	if (bOpenUserCenter)
    	{
    		return;
    	}
    	UserCenterDialogV2 ucDialog = new UserCenterDialogV2(activity, R.style.CustomDialog1);
    	ucDialog.setUserId(_uid);
    	ucDialog.show();
    }
    
    public void setEnterUserCenter(boolean bOpen) {
    	bOpenUserCenter = bOpen;
    }
    
    /**
     * 获取Wing商品信息
     */
    public void queryInventory() {
    	try {    
    		// Results arrive asynchronously. Only non-null SKUs with a non-empty id are appended,
    		// and entries are never removed from waDetails.
    		WAPayProxy.queryInventory(new WACallback<WASkuResult>() {
                @Override
                public void onCancel() {
                	log("Pay queryInventory init onCancel");
                }

                @Override
                public void onError(int errorCode, String errorMsg, WASkuResult data, Throwable throwable) {
                	log("Pay queryInventory init Error , erroCode = " + errorCode + ", msg = " + errorMsg);
                }

                @Override
                public void onSuccess(int code, String msg, WASkuResult data) {
                	List<WASkuDetails> list = data.getSkuList();
                	for(WASkuDetails details : list) {
                		if (details == null || StringUtil.isEmpty(details.getSku())) {
                			continue;
                		}
                		waDetails.add(details.getSku());
    				}
                }
            });
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void restoreInventoryOrder() {
        log("restoreInventoryOrder");
    }

    public void onDestroy() {
    	WAPayProxy.onDestroy();
    }

    
    public boolean webViewCanGoback() {

        return false;
    }

    public void webViewGoback()
    {

    }
    
    public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
    	// Passes every activity result on to the WA SDK and returns its boolean unchanged.
    	return WACommonProxy.onActivityResult(requestCode, resultCode, data);
    }
    
    public void doLoading()
    {
    	AppHelper appHelper = AppHelper.getInstance();
    	// The title comes from the app_name resource of the WA csc package, and the message from
    	// this app's loading string.
    	appHelper.showLoading(activity, com.wa.sdk.csc.R.string.app_name,  activity.getResources().getString(R.string.loading));
    }
    
    public void doLoadedComplete()
    {
    	AppHelper.getInstance().hideLoading();
    }
    
    public void log(String str) {
        // Login, pay and inventory messages go through here and are printed only when DEBUG_MODE
        // is on.
        if (Constants.DEBUG_MODE) {
            Log.d("SDKHelper", str);
        }
    }

    /**
     * These static reporters send game events to GameReportHelper and Tracking and do not touch
     * the stored activity.
     */
    public static void setRegisterWithAccountID(String accountID) {
        Log.i("TOUTIAO", "setRegisterWithAccountID");
		GameReportHelper.onEventRegister("wingsdk", true);
		Tracking.setRegisterWithAccountID(accountID);
    }

    public static void setLoginSuccessBusiness(String accountID) {
    	Log.i("TOUTIAO", "setLoginSuccessBusiness");
    	// AppLog.setUserUniqueID ties later AppLog events to this account id; logout resets it to
    	// null.
    	Tracking.setLoginSuccessBusiness(accountID);
    	GameReportHelper.onEventLogin(accountID, true);
		AppLog.setUserUniqueID(accountID);
    }

    public static void setTeaAgentUpdateLevel(int playerLevel) {
    	Log.i("TOUTIAO", "setTeaAgentUpdateLevel");
		GameReportHelper.onEventUpdateLevel(playerLevel);
    }

    public void getAuthen(String userId, String token){
    	// Runs after a login with code 200, using the same userId and token. On success it stores
    	// the real-name status and age as JSON in ApsTool.APS_INFO, then passes the login to
    	// native code on the GL thread. On cancel or error nothing is passed on, so native code
    	// sees no login result.
    	WAUserProxy.queryUserCertificationInfo(activity, "WINGA", new WACallback<WACertificationInfo>(){

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(int errorCode, String errorMsg, WACertificationInfo data, Throwable throwable) {

			}

			@Override
			public void onSuccess(int resultCode, String resultmsg, WACertificationInfo data) {
				Log.i("Authen:", "请求实名信息：" + data.toString());
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("verify_status", data.getUserRealNameStatus());
					jsonObject.put("age", data.getAge());
					ApsTool.APS_INFO = jsonObject.toString();
				} catch (JSONException e){
					e.printStackTrace();
				}
	            
	            ((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
	                public void run() {
	                    try {
	                    	JniCallback.nativeLoginResultCallback(true, userId, token);
	                    }catch (Exception e)
	                    {
	                    	e.printStackTrace();
	                    }
	                }
	            });
			}
    	});
    }

	/**
	 * Returns the string "open" or "close" to match WACscProxy.isOpenAiHelp.
	 */
	public static String isOpenAiHelp() {
    	if (WACscProxy.isOpenAiHelp()){
			Log.i("AiHelper:", "open");
    		return "open";
		} else {
			Log.i("AiHelper:", "close");
    		return "close";
		}
	}

	public static void showAIHelp() {
		WACscProxy.openAiHelp();
	}
}
