// Stand-in for the WA SDK's component factory (com.wa.sdk.core.WAComponentFactory): makes a new
// instance of the class registered for a platform and module.
package com.wa.sdk.core;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.wa.Constant;

public class WAComponentFactory {

    /**
     * A new instance of the class registered for the platform and module, or null when none is
     * registered or it cannot be instantiated.
     */
    public static Object createComponent(String platform, String module) {
        WAComponent component = WASdkProperties.getInstance().getComponentsByModule(module).get(platform);
        if (component == null) {
            return null;
        }
        try {
            return Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            LogUtil.e(Constant.WA_TAG, "WAComponentFactory--create " + platform + " " + module + " failed: " + LogUtil.getStackTrace(e));
            return null;
        }
    }
}
