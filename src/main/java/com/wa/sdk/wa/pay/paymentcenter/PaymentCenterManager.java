/*
 * Fetches a payment-center short link for the logged-in user, shows it in a full-screen dialog and
 * lets the user copy it. showDialog builds the dialog with the copy button disabled, then calls
 * requestPaymentLink, which builds a signed parameter map and hands it, with this manager and the
 * dialog's views, to CreatePayLinkTask on WAExecutor. createShortLink takes a WAUserCenterResult
 * and builds a long recharge URL from it. It then posts that URL, signed, to the link service. On
 * the main thread it either shows the short URL and enables the button, or restarts from
 * requestPaymentLink, counting attempts in retryCount.
 */
package com.wa.sdk.wa.pay.paymentcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.wa.sdk.common.WAExecutor;
import com.wa.sdk.common.http.HttpRequest;
import com.wa.sdk.common.http.HttpResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.ToastUtils;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.pay.model.WASdkPayChannel;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.wa.Constant;
import com.wa.sdk.wa.R;
import com.wa.sdk.wa.SdkBuildInfo;
import com.wa.sdk.wa.user.UserManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class PaymentCenterManager {
    /**
     * Counts failed short-link attempts on this instance, and nothing in this class sets it back
     * to 0. Trace: failures at 0, 1, 2 and 3 each increment and retry; the next failure sees 4 > 3
     * and shows a toast, so five failed attempts in all.
     */
    private int retryCount = 0;
    int counter = 0;

    public PaymentCenterManager() {
    }

    public void showDialog(final Activity activity, final WASdkPayChannel channel) {
        final Dialog dialog = new Dialog(activity, R.style.WAActivityTheme);
        View view = View.inflate(activity, R.layout.wa_sdk_layout_payment_center_dialog, null);
        final TextView textView = view.findViewById(R.id.tv_payment_center_url);
        Button button = view.findViewById(R.id.btn_copy_payment_center_url);
        ImageButton imageButton = view.findViewById(R.id.ibtn_payment_center_close);

        // Stays disabled, with the disabled colour, until createShortLink's success path enables
        // it, so an empty field can't be copied.
        button.setEnabled(false);
        button.setBackgroundResource(R.color.wa_sdk_user_manager_btn_disable_color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text view at click time, so it copies the short URL that was set on
                // the main thread.
                PaymentCenterManager.this.copyToClipboard(textView.getText().toString(), activity);
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();

        // getWindow() may return null; when present, the layout params make the dialog fill the
        // screen.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        dialog.show();
        // Starts the request only after show(), so the dialog is visible while the link loads; the
        // text view and button passed here are the ones later updated.
        this.requestPaymentLink(activity, channel, textView, button);
    }

    private void copyToClipboard(String url, Activity activity) {
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", url);
        clip.setPrimaryClip(clipData);
        Toast.makeText(activity, getResourceId(activity, "wa_sdk_copied", "string"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the resource by name in the app's package at runtime; getIdentifier returns 0 if no
     * such resource exists.
     */
    private int getResourceId(Activity activity, String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    /**
     * Needs a logged-in user, because getLoginUser() is dereferenced directly for the token and
     * platform.
     */
    final void requestPaymentLink(Activity activity, WASdkPayChannel channel, TextView textView, Button button) {
        String appId = WASdkProperties.getInstance().getSdkAppId();
        String appKey = WASdkProperties.getInstance().getSdkAppKey();
        String token = UserManager.getInstance().getLoginUser().getToken();
        String waUserId = WASdkProperties.getInstance().getUserId();
        String userPlatform = UserManager.getInstance().getLoginUser().getLoginPlatform();
        String waServerId = WASdkProperties.getInstance().getServerId();

        String clientId = WASdkProperties.getInstance().getClientId();
        String waOS = WASdkProperties.getInstance().getOS();
        String waSdkVer = SdkBuildInfo.SDK_VERSION;
        String sdkType = "android";
        String runPlatform = "android";
        String gamePlatform = "android";

        // The TreeMap iterates its keys in alphabetical order, whatever order they are put in.
        SortedMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("sdkVer", waSdkVer);
        paramsMap.put("sdkType", sdkType);
        paramsMap.put("os", waOS);
        paramsMap.put("runPlatform", runPlatform);
        paramsMap.put("gamePlatform", gamePlatform);
        paramsMap.put("appId", appId);
        paramsMap.put("clientId", clientId);
        paramsMap.put("ghwToken", token);
        paramsMap.put("userId", waUserId);
        paramsMap.put("platform", userPlatform);
        // serverId is sent only when it is set and not "_unknown"; the same test below adds it to
        // the sign string, so the sent parameters and the sign stay in step.
        if (!StringUtil.isEmpty(waServerId) && !"_unknown".equals(waServerId)) {
            paramsMap.put("serverId", waServerId);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The sign input joins the values with no separators in this fixed order, which differs
        // from the map's key order. appKey is part of the sign but is never sent as a parameter.
        stringBuilder.append(appId)
                .append(appKey)
                .append(waSdkVer)
                .append(sdkType)
                .append(waOS)
                .append(runPlatform)
                .append(gamePlatform)
                .append(clientId)
                .append(token)
                .append(waUserId)
                .append(userPlatform);

        if (!StringUtil.isEmpty(waServerId) && !"_unknown".equals(waServerId)) {
            stringBuilder.append(waServerId);
        }

        String oSign = "";
        try {
            // If MD5 is unavailable, the error is logged and the request still goes out with an
            // empty osign.
            oSign = WAUtil.getMD5Hex(stringBuilder.toString());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(Constant.WA_TAG, "PaymentCenterManager--Get sign string failed: " + LogUtil.getStackTrace(e));
        }

        paramsMap.put("osign", oSign);
        // The request runs on the executor, off the calling thread; the task receives this manager
        // and the views.
        WAExecutor.getInstance().addExecTask(new CreatePayLinkTask(this, paramsMap, activity, channel, textView, button));
    }

    /**
     * Makes a blocking HTTP POST, so it must run off the main thread, since Android rejects
     * network calls on the main thread; all view changes are posted to the main looper.
     */
    final void createShortLink(Activity activity, WAUserCenterResult userCenterResult, WASdkPayChannel channel, TextView textView, Button button) {
        // 请求短链
        String appId = WASdkProperties.getInstance().getSdkAppId();
        String appKey = WASdkProperties.getInstance().getSdkAppKey();
        String token = UserManager.getInstance().getLoginUser().getToken();

        // The long URL carries the token reversed
        StringBuilder reversedTokenBuilder = new StringBuilder();
        // Builds the reversed token, e.g. "abc9" becomes "9cba"; only the URL carries this form,
        // while the sign and ghwToken use the token as is.
        for (int i = token.length() - 1; i >= 0; i--) {
            char c = token.charAt(i);
            reversedTokenBuilder.append(c);
        }
        String reversedToken = reversedTokenBuilder.toString();
        String waUserId = WASdkProperties.getInstance().getUserId();
        String waServerId = WASdkProperties.getInstance().getServerId();

        String clientId = WASdkProperties.getInstance().getClientId();
        String waOS = WASdkProperties.getInstance().getOS();
        String waSdkVer = SdkBuildInfo.SDK_VERSION;
        String sdkType = "android";
        String runPlatform = "android";
        String gamePlatform = "android";

        StringBuilder longUrlBuilder = new StringBuilder();
        String rechargeCenterDomain = userCenterResult.getRechargeCenterDomain();
        // On Android File.separator is "/", giving "<domain>/dopay?channel=wingsdk" followed by
        // the encoded query parameters.
        longUrlBuilder.append(rechargeCenterDomain).append(File.separator).append("dopay?channel=wingsdk");
        longUrlBuilder.append("&appId=").append(Uri.encode(appId));
        longUrlBuilder.append("&appName=").append(Uri.encode(userCenterResult.getAppName()));
        longUrlBuilder.append("&productId=").append(Uri.encode(channel.getWaProductId()));
        String waGameUserId = WASdkProperties.getInstance().getGameUserId();
        longUrlBuilder.append("&gameUserId=").append(Uri.encode(waGameUserId));
        String waGameNickname = WASdkProperties.getInstance().getGameUserNickname();
        longUrlBuilder.append("&nickName=").append(Uri.encode(waGameNickname));
        // Unlike requestPaymentLink, serverId is always put in the URL, even when empty or
        // "_unknown".
        longUrlBuilder.append("&serverId=").append(Uri.encode(waServerId));
        longUrlBuilder.append("&serverName=").append(Uri.encode(userCenterResult.getServerName()));
        longUrlBuilder.append("&userId=").append(Uri.encode(waUserId));
        longUrlBuilder.append("&userName=").append(Uri.encode(userCenterResult.getUserName()));
        // The token must stay the last parameter, because the log line below cuts the URL at
        // "&token=".
        longUrlBuilder.append("&token=").append(Uri.encode(reversedToken));
        String longUrl = longUrlBuilder.toString();

        // The token part is kept out of the log
        LogUtil.d(Constant.WA_TAG, "longUrl: " + longUrl.substring(0, longUrl.indexOf("&token=")));

        int urlType = 1;

        StringBuilder stringBuilder = new StringBuilder();
        // This sign input includes urlType and the whole longUrl, which holds the reversed token,
        // but not the login platform or serverId.
        stringBuilder.append(appId)
                .append(appKey)
                .append(waSdkVer)
                .append(sdkType)
                .append(waOS)
                .append(runPlatform)
                .append(gamePlatform)
                .append(clientId)
                .append(token)
                .append(waUserId)
                .append(urlType)
                .append(longUrl);

        String oSign = "";
        try {
            oSign = WAUtil.getMD5Hex(stringBuilder.toString());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(Constant.WA_TAG, "PaymentCenterManager--Get sign string failed: " + LogUtil.getStackTrace(e));
        }

        SortedMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("sdkVer", waSdkVer);
        paramsMap.put("sdkType", sdkType);
        paramsMap.put("os", waOS);
        paramsMap.put("runPlatform", runPlatform);
        paramsMap.put("gamePlatform", gamePlatform);
        paramsMap.put("clientId", clientId);
        paramsMap.put("appId", appId);
        paramsMap.put("ghwToken", token);
        paramsMap.put("userId", waUserId);
        paramsMap.put("urlType", urlType);
        paramsMap.put("longUrl", longUrl);
        paramsMap.put("osign", oSign);

        boolean result = false;
        String shortUrl = "";

        try {
            // Sends the signed map to the SDK base URL plus "/v2/link/get.do" and waits for the
            // response.
            HttpResult<String> httpResult = HttpRequest.httpPostRequest(Constant.WA_TAG, WASdkProperties.getInstance().getSdkRequestBaseUrl() + "/v2/link/get.do", paramsMap);
            String data = httpResult.getResponseData();
            int responseCode = httpResult.getResponseCode();

            // Success needs both HTTP 200 and a JSON "code" of 200; otherwise result stays false
            // and the retry path runs.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.optInt("code");
                shortUrl = jsonObject.optString("shortUrl");
                result = HttpURLConnection.HTTP_OK == code;
            }

        } catch (Exception error) {
            LogUtil.e(Constant.WA_TAG, "PaymentCenterManager--error: " + LogUtil.getStackTrace(error));
        }
        // A Handler on the main looper moves the view updates and the retry decision onto the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (result) {
            final String finalShortUrl = shortUrl;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The views are null-checked before use, so success does nothing visible if
                    // none were supplied.
                    if (textView != null) {
                        textView.setText(finalShortUrl);
                    }
                    if (button != null) {
                        button.setEnabled(true);
                        // Enabling the button also swaps the disabled colour set in showDialog for
                        // the active background selector.
                        button.setBackgroundResource(R.drawable.wa_sdk_selector_user_notice_copy_btn_bg);
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // retryCount is read and changed only here, on the main thread, so concurrent
                    // attempts don't race on it.
                    if (retryCount > 3) {
                        ToastUtils.showShortToast(activity, "create pay link error");
                    } else {
                        ++retryCount;
                        // A retry restarts the whole flow, so the token, IDs and sign are read and
                        // computed again.
                        PaymentCenterManager.this.requestPaymentLink(activity, channel, textView, button);
                    }
                }
            });
        }
    }
}
