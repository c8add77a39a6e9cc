// Stand-in for the WA SDK's customer-service facade (com.wa.sdk.csc.WACscProxy): whether AI help
// is open comes from ai_help_open in assets/wa_sdk.properties; opening it only logs, as there is
// no help service here.
package com.wa.sdk.csc;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.wa.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WACscProxy {

    public static boolean isOpenAiHelp() {
        Properties properties = new Properties();
        try (InputStream in = WASdkProperties.getInstance().getApplicationContext().getAssets().open("wa_sdk.properties")) {
            properties.load(in);
        } catch (IOException e) {
            LogUtil.e(Constant.WA_TAG, "WACscProxy--read wa_sdk.properties failed: " + LogUtil.getStackTrace(e));
        }
        return Boolean.parseBoolean(properties.getProperty("ai_help_open"));
    }

    public static void openAiHelp() {
        LogUtil.d(Constant.WA_TAG, "WACscProxy--openAiHelp");
    }
}
