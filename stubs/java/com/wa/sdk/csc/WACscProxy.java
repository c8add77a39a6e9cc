// Stand-in for the WA SDK's customer-service facade (com.wa.sdk.csc.WACscProxy): whether AI help
// is open comes from ai_help_open in assets/wa_sdk.properties, as WASdkProperties read it; opening
// it only logs, as there is no help service here.
package com.wa.sdk.csc;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.wa.Constant;

public class WACscProxy {

    public static boolean isOpenAiHelp() {
        return WASdkProperties.getInstance().isAiHelpOpen();
    }

    public static void openAiHelp() {
        LogUtil.d(Constant.WA_TAG, "WACscProxy--openAiHelp");
    }
}
