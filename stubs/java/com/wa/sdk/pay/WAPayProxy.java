// Stand-in for the WA SDK's billing facade (com.wa.sdk.pay.WAPayProxy): initialisation, the SKU
// inventory from assets/wa_sdk_skus.txt, and a pay call that takes no money: it answers unpaid
// unless a test has switched it to pay.
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.wa.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WAPayProxy {
    public static final String PLATFORM = "WINGA";
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NOT_PAID = 402;
    public static final int CODE_NOT_INITIALIZED = 500;

    private static boolean initialized;
    private static boolean payForTests;

    public static void initialize(Context context, WACallback<WAResult> callback) {
        initialized = true;
        callback.onSuccess(CODE_SUCCESS, "Pay service initialized", new WAResult(CODE_SUCCESS, "Pay service initialized"));
    }

    public static boolean isPayServiceAvailable(Context context) {
        return initialized;
    }

    /**
     * The SKUs listed in assets/wa_sdk_skus.txt, one id a line.
     */
    public static void queryInventory(WACallback<WASkuResult> callback) {
        if (!initialized) {
            callback.onError(CODE_NOT_INITIALIZED, "Pay service not initialized", null, null);
            return;
        }
        List<WASkuDetails> skuList = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WASdkProperties.getInstance().getApplicationContext().getAssets().open("wa_sdk_skus.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    skuList.add(new WASkuDetails(line));
                }
            }
        } catch (IOException e) {
            callback.onError(CODE_NOT_INITIALIZED, "Read SKUs failed", null, e);
            return;
        }
        callback.onSuccess(CODE_SUCCESS, "Inventory", new WASkuResult(CODE_SUCCESS, "Inventory", skuList));
    }

    /**
     * Opens a new order for the product; no money is taken, so it is answered unpaid unless a test
     * switched the stand-in to pay.
     */
    public static void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback) {
        String orderId = UUID.randomUUID().toString();
        LogUtil.d(Constant.WA_TAG, "WAPayProxy--order " + orderId + " for " + productId + " extInfo=" + extInfo);
        if (payForTests) {
            callback.onSuccess(CODE_SUCCESS, "Pay success", new WAPurchaseResult(CODE_SUCCESS, "Pay success", PLATFORM, orderId, productId));
        } else {
            callback.onError(CODE_NOT_PAID, "Order not paid", new WAPurchaseResult(CODE_NOT_PAID, "Order not paid", PLATFORM, orderId, productId), null);
        }
    }

    /**
     * For tests only: makes payUI answer paid (true) or unpaid (false). Nothing in the app calls it.
     */
    public static void setPayForTests(boolean pay) {
        payForTests = pay;
    }

    public static void onDestroy() {
        initialized = false;
        LogUtil.d(Constant.WA_TAG, "WAPayProxy--destroyed");
    }

    public static void entryPayInit(Activity activity, Intent intent) {
        LogUtil.d(Constant.WA_TAG, "WAPayProxy--entryPayInit " + intent);
    }
}
