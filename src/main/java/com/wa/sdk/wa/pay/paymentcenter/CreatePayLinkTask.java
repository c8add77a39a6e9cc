/*
 * POSTs the given params to the SDK base url plus /v2/user/center.do and copies the JSON reply's
 * fields into a WAUserCenterResult. On success it hands that result, the channel and the two views
 * to PaymentCenterManager.createShortLink. A non-200 HTTP status, a body code other than 200 and
 * any exception all end the same way: a short toast posted to the main looper.
 */
package com.wa.sdk.wa.pay.paymentcenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.wa.sdk.common.http.HttpRequest;
import com.wa.sdk.common.http.HttpResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.ToastUtils;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.pay.model.WASdkPayChannel;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.wa.Constant;

import java.net.HttpURLConnection;
import java.util.SortedMap;

import org.json.JSONObject;

/**
 * Requests the user-centre data (recharge centre domain, app, server and user names) with the
 * signed params, then lets the manager build and shorten the pay link.
 */
public class CreatePayLinkTask implements Runnable {
    private final PaymentCenterManager manager;
    private final SortedMap<String, Object> params;
    private final Activity activity;
    private final WASdkPayChannel channel;
    private final TextView textView;
    private final Button button;

    public CreatePayLinkTask(PaymentCenterManager manager, SortedMap<String, Object> params, Activity activity,
                             WASdkPayChannel channel, TextView textView, Button button) {
        this.manager = manager;
        this.params = params;
        this.activity = activity;
        this.channel = channel;
        this.textView = textView;
        this.button = button;
    }

    @Override
    public void run() {
        // Stays false unless both the HTTP status and the body's code are 200. An exception thrown
        // at any step leaves it false.
        boolean result = false;
        WAUserCenterResult userCenterResult = new WAUserCenterResult();

        try {
            HttpResult<String> httpResult = HttpRequest.httpPostRequest(Constant.WA_TAG, WASdkProperties.getInstance().getSdkRequestBaseUrl() + "/v2/user/center.do", params);
            String data = httpResult.getResponseData();
            int responseCode = httpResult.getResponseCode();

            if (HttpURLConnection.HTTP_OK == responseCode) {
                JSONObject jsonObject = new JSONObject(data);
                // optInt yields 0 when code is absent, so a body without it counts as failure. For
                // example, {"code":500} fails even though the HTTP status was 200.
                int code = jsonObject.optInt("code");
                userCenterResult.setCode(code);
                // The fields are copied before the code is checked. optString fills in "" for any
                // missing field rather than throwing.
                userCenterResult.setRechargeCenterDomain(jsonObject.optString("rechargeCenterDomain"));
                userCenterResult.setAppName(jsonObject.optString("appName"));
                userCenterResult.setServerName(jsonObject.optString("serverName"));
                userCenterResult.setUserName(jsonObject.optString("userName"));
                result = HttpURLConnection.HTTP_OK == code;
            }

        } catch (Exception error) {
            LogUtil.e(Constant.WA_TAG, "CreatePayLinkTask--error: " + LogUtil.getStackTrace(error));
        }

        if (result) {
            // createShortLink runs on the same thread as this task; only the error toast below is
            // moved to the main thread.
            manager.createShortLink(activity, userCenterResult, channel, textView, button);
        } else {
            // The handler is bound to the main looper so the toast is shown from the UI thread,
            // whichever thread run was called on.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(activity, "create pay link error");
                }
            });
        }
    }
}
