/*
 * Static methods that route each user-account request (login, logout, binding, account and notice
 * screens, real-name checks, role data) to a WAIUser component looked up by channel id under the
 * "USR" module through WAComponentFactory. Each call repeats the lookup; most methods use the
 * fixed "WINGA" channel, while the rest take the caller's platform. When the lookup returns null,
 * a method either reports an error code through the callback (-102 or 400), only logs, or returns
 * false or "". The class keeps no fields, and the only shared state it touches is the
 * WASdkProperties singleton: the component registry, the login flow type and the initialization
 * done before the privacy window. logout and entryLoginInit fan out to every registered USR
 * component, and switchAccount, except on QIHU360, runs logout followed by login.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

import java.util.Iterator;
import java.util.Map;

public final class WAUserProxy {

    /**
     * Checks only whether the factory can produce a USR component for channelId; the created
     * component is discarded.
     */
    public static boolean isAvailable(String channelId) {
        WAIUser component = (WAIUser) WAComponentFactory.createComponent(channelId, "USR");
        return component != null;
    }

    /**
     * 获取当前渠道
     *
     * @return 渠道ID
     */
    public static String getCurrChannel() {
        // Returns the first registered USR channel key that is not WINGA, WECHAT or QQ, in the
        // map's iteration order. For example, keys {WINGA, GOOGLE} give "GOOGLE", while keys
        // {WINGA, QQ} fall through to the manifest lookup; an empty registry returns "" without
        // reading the manifest.
        Map<String, WAComponent> usrComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        if (usrComponents.isEmpty()) {
            return "";
        } else {
            Iterator<String> iterator = usrComponents.keySet().iterator();
            while (iterator.hasNext()) {
                String channelId = iterator.next();
                if (!channelId.equals("WINGA") && !channelId.equals("WECHAT") && !channelId.equals("QQ")) {
                    return channelId;
                }
            }
            // Fallback when every registered key is a WINGA, WECHAT or QQ channel: the channel
            // comes from the application's manifest meta-data, and an empty value there yields "".
            String channelId = WAUtil.getMataDataFromManifest(WASdkProperties.getInstance().getApplicationContext(), "com.wa.sdk.CHANNEL_CONFIG_MARK");
            if (!StringUtil.isEmpty(channelId)) return channelId;
            return "";
        }

    }


    /**
     * 设置登录流程
     *
     * @param flowType 登录流程类型
     */
    public static void setLoginFlowType(int flowType) {
        // The flow type is kept on the WASdkProperties singleton, not in this class, so it is
        // shared by everything that reads it from there.
        WASdkProperties.getInstance().setLoginFlowType(flowType);
    }

    /**
     * 默认登录
     *
     * @param activity           Activity
     * @param platform           渠道ID
     * @param extInfo            自定义登录信息
     * @param waAuthLoginCallback 登录结果回调
     */
    public static void login(Activity activity, final String platform, final WACallback<WALoginResult> waAuthLoginCallback, String extInfo) {
        // The component is chosen by the caller's platform. A missing component is reported as
        // error -102 only when a callback was passed; otherwise the call silently does nothing.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            if (null != waAuthLoginCallback) {
                String errorMsg = "Login api not supported for " + platform + " platform : load api failed";
                waAuthLoginCallback.onError(-102, errorMsg, null, null);
            }
            return;
        }

        // For platforms starting with "YSDK", extInfo is wrapped in a JSON object. extInfo is
        // inserted raw, not quoted, so it must already be a JSON value. Example: platform
        // "YSDK_QQ" with empty extInfo builds {"platform":"YSDK_QQ","realExtInfo":""}, and extInfo
        // {"k":1} builds {"platform":"YSDK_QQ","realExtInfo":{"k":1}}.
        StringBuffer extraInfoSb = new StringBuffer("");
        if (platform.startsWith("YSDK")) {
            extraInfoSb.append("{");
            extraInfoSb.append("\"platform\":\"" + platform + "\"");
            String realExtInfo = StringUtil.isEmpty(extInfo) ? "\"\"" : extInfo;
            extraInfoSb.append("," + "\"realExtInfo\":" + realExtInfo);
            extraInfoSb.append("}");
        }

        // For non-YSDK platforms the buffer stays empty, so extInfo goes through unchanged,
        // including null. Only the YSDK case receives the built JSON.
        usrComponent.login(activity, false, waAuthLoginCallback, extraInfoSb.length() > 0 ? extraInfoSb.toString() : extInfo);
    }

    /**
     * 打开登录界面
     *
     * @param activity           Activity
     * @param enableCache        是否使用登录缓存
     * @param waAuthLoginCallback 回调
     */
    public static void loginUI(Activity activity, final boolean enableCache, final WACallback<WALoginResult> waAuthLoginCallback) {
        // UI login always goes to the WINGA component, whatever the current channel. enableCache
        // is passed through to that component.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != waAuthLoginCallback) {
                String errorMsg = "Login api not supported ui login : load api failed";
                waAuthLoginCallback.onError(-102, errorMsg, null, null);
            }
            return;
        }
        usrComponent.loginUI(activity, enableCache, waAuthLoginCallback);
    }

    /**
     * 清除wa登录缓存
     */
    public static void clearLoginCache() {
        // No callback and no log: with no WINGA component, clearing the cache is a silent no-op.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            return;
        }
        usrComponent.clearLoginCache();
    }

    /**
     * 默认登出
     */
    public static void logout() {
        // Logs out every USR component in the registry, re-creating each one through the factory
        // from its own plaf/module pair. Entries the factory cannot build are skipped, and an
        // empty registry does nothing.
        Map<String, WAComponent> usrComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent module : usrComponents.values()) {
            WAIUser component = (WAIUser) WAComponentFactory.createComponent(module.getPlaf(), module.getModule());
            if (null != component) {
                component.logout();
            }
        }
    }

    /**
     * Same fan-out as logout(), but hands the activity to each component's logout.
     */
    public static void logout(Activity activity) {
        Map<String, WAComponent> usrComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent module : usrComponents.values()) {
            WAIUser component = (WAIUser) WAComponentFactory.createComponent(module.getPlaf(), module.getModule());
            if (null != component) {
                component.logout(activity);
            }
        }
    }


    /**
     * 绑定平台账号
     *
     * @param platform 平台
     * @param extInfo  自定义信息
     * @param callback 绑定接口回调接口
     */
    public static void bindingAccount(Activity activity, String platform, String extInfo, WABindCallback callback) {
        // When the WINGA component is missing, the callback is never invoked. The error is logged
        // only if a callback was supplied, so a null callback leaves no trace at all.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != callback) {
                LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA account manager not supported");
            }
            return;
        }
        usrComponent.bindingAccount(activity, platform, extInfo, callback);
    }

    /**
     * 查询绑定的平台账号
     */
    public static void queryBoundAccount(final WACallback<WAAccountResult> resultCallback) {
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != resultCallback) {
                LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA account manager not supported");
            }
            return;
        }
        // Delegates with a fixed true first argument; with no WINGA component, resultCallback gets
        // no answer, only the log line.
        usrComponent.queryBoundAccount(true, resultCallback);
    }


    /**
     * 解除绑定平台账号
     *
     * @param platform         平台
     * @param platformUserId   平台用户ID
     * @param waResultCallback 解绑接口回调
     */
    public static void unBindAccount(String platform, String platformUserId, final WACallback<WAResult> waResultCallback) {
        // Same missing-component handling as bindingAccount: it logs only when a callback exists
        // and never calls the callback.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != waResultCallback) {
                LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA account manager not supported");
            }
            return;
        }
        usrComponent.unBindAccount(platform, platformUserId, waResultCallback);
    }

    /**
     * 默认切换账号
     *
     * @param activity           Activity
     * @param platform           渠道ID
     * @param waAuthLoginCallback 回调
     */
    public static void switchAccount(Activity activity, String platform, final WACallback<WALoginResult> waAuthLoginCallback) {
        // QIHU360 is the one platform whose component handles the switch itself. For it, a missing
        // component is both logged and reported as -102.
        if ("QIHU360".equals(platform)) {
            WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
            if (null == usrComponent) {
                String errorMsg = "Login platform " + platform + " not supported!";
                LogUtil.e("WA_INTERFACE_2.5.1", errorMsg);
                if (null != waAuthLoginCallback) {
                    waAuthLoginCallback.onError(-102, errorMsg, null, null);
                }
                return;
            }
            usrComponent.switchAccount(activity, waAuthLoginCallback);

        } else {
            // Every other platform switches by logging out all registered USR components, not just
            // this platform's, and then running a fresh login. A missing platform component
            // therefore surfaces as login's -102 error after the logout has already happened.
            logout();
            login(activity, platform, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String msg, WALoginResult result) {
                    if (null != waAuthLoginCallback) {
                        waAuthLoginCallback.onSuccess(code, msg, result);
                    }
                }

                // A cancelled re-login is not passed on as a cancel; the caller sees error -203
                // "Login failed!", so callers of switchAccount never get onCancel from this path.
                @Override
                public void onCancel() {
                    if (null != waAuthLoginCallback) {
                        waAuthLoginCallback.onError(-203, "Login failed!", null, null);
                    }
                }

                @Override
                public void onError(int error, String msg, WALoginResult result, Throwable e) {
                    if (null != waAuthLoginCallback) {
                        waAuthLoginCallback.onError(error, msg, result, e);
                    }
                }
            }, null);
        }
    }


    /**
     * 创建新的账号登录
     */
    public static void createNewAccount(WACallback<WALoginResult> waAuthLoginCallback) {
        // With no WINGA component, the callback receives nothing; the log is written only when a
        // callback was given.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != waAuthLoginCallback) {
                LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA account manager not supported");
            }
            return;
        }
        usrComponent.createNewAccount(waAuthLoginCallback);
    }


    /**
     * 中国渠道 账号管理中心
     */
    public static void openAccountManager(Activity activity, WAAccountCallback accountCallback) {
        // Opens the component's CN account manager; the missing-component case is handled the same
        // way as bindingAccount.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != accountCallback) {
                LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA account manager not supported");
            }
            return;
        }
        usrComponent.openCNAccountManager(activity, accountCallback);
    }

    /**
     * 是否绑定第三方平台
     */
    public static boolean isBoundPlatformAccount() {
        // Reports false both when no WINGA component can be created and when the component says no
        // platform account is bound.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            return false;
        }
        return usrComponent.isBoundPlatformAccount();
    }

    /**
     * 获取用户信息，从平台获取的
     *
     * @param platform 渠道名称
     * @param callback 用户信息回调
     */
    public static void getAccountInfo(Activity activity, final String platform, final WACallback<WAUser> callback) {
        // Platform-selected lookup. A missing component gets error 400 through the callback when
        // one is given, and the failure is logged either way.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_2.5.1", "Get account info failed: Platform \"" + platform + "\" not found");
            return;
        }
        usrComponent.getAccountInfo(activity, callback);
    }

    /**
     * 查询当前登录用户是否实名认证,
     * 实现了实名认证接口的渠道接入时必须调用。
     *
     * @param activity       Activity
     * @param platform       渠道
     * @param finishCallback 实名认证状态回调
     */
    public static void queryLoginUserAuthenticateState(Activity activity, final String platform, final WACallback<Integer> finishCallback) {
        // Same 400-and-log handling as getAccountInfo. On success the Integer state comes from the
        // platform's component.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            if (null != finishCallback) {
                finishCallback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_2.5.1", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }

        usrComponent.queryLoginUserAuthenticateState(activity, finishCallback);
    }

    /**
     * 设置悬浮框 切换账号监听
     *
     * @param activity Activity
     * @param platform 平台
     * @param callback 回调
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, final String platform, final WACallback<WALoginResult> callback) {
        // The listener is registered on the platform's component, so it has effect only for the
        // channel named here; a missing platform yields error 400 plus a log line.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_2.5.1", "Set suspend window change account listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        usrComponent.setSuspendWindowChangeAccountListener(activity, callback);
    }

    /**
     * 设置sessionId 过期监听
     *
     * @param platform 平台
     * @param callback 回调
     */
    public static void setSessionInvalidListener(String platform, final WACallback<WAResult> callback) {
        // Registers the session-invalid callback on the named platform's component, with the same
        // 400-and-log handling when it is missing.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_2.5.1", "Set session invalid listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        usrComponent.setSessionInvalidListener(callback);
    }

    /**
     * 上报角色数据
     */
    public static void submitRoleData(String platform, Activity activity, Map<String, Object> roleData) {
        // No callback exists for role data, so a missing platform is only logged and the data is
        // dropped.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", "Submit role data failed: Platform \"" + platform + "\" not found");
            return;
        }
        usrComponent.submitRoleData(activity, roleData);
    }

    /**
     * 渠道登录初始化入口
     */
    public static void entryLoginInit(Context context, Intent intent) {
        // Forwards the context and intent to every registered USR component so each channel can
        // run its own login initialization. Components the factory cannot build are skipped.
        Map<String, WAComponent> usrComponents = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent module : usrComponents.values()) {
            WAIUser component = (WAIUser) WAComponentFactory.createComponent(module.getPlaf(), module.getModule());
            if (null != component) {
                component.entryLoginInit(context, intent);
            }
        }
    }

    /**
     * 获取用户中心公告
     */
    public static void getUserCenterNotice(final WACallback<WAUserCenterResult> callback) {
        // Fetches notice data from the WINGA component only. If it is missing, the callback gets
        // error 400 when present, and the failure is always logged.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != callback) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA get user center Notice not supported");
            return;
        }
        usrComponent.getUserCenterNoticeData(callback);
    }

    /**
     * 显示用户中心公告UI
     */
    public static void showUserCenterNoticeUI(Context context, final WACallback<WAUserCenterResult> callback) {
        // Same missing-component handling as getUserCenterNotice, but asks the component to show
        // the notice UI in the given context.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            if (null != callback) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA show user center ui not supported");
            return;
        }
        usrComponent.showUserCenterNoticeUI(context, callback);
    }

    /**
     * 查询当前登录用户的实名认证信息
     */
    public static void queryUserCertificationInfo(Activity activity, String platform, final WACallback<WACertificationInfo> finishCallback) {
        // Platform-selected like queryLoginUserAuthenticateState, returning WACertificationInfo
        // details instead of an Integer state.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent(platform, "USR");
        if (null == usrComponent) {
            if (null != finishCallback) {
                finishCallback.onError(400, "Platform \"" + platform + "\" not supported!", null, null);
            }

            LogUtil.e("WA_INTERFACE_2.5.1", "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        usrComponent.queryUserCertificationInfo(activity, finishCallback);
    }

    /**
     * 打开账号中心
     */
    public static void openAccountCenter(Activity activity, WAAccountCallback waAccountCallback) {
        // With no WINGA component, the failure is only logged and waAccountCallback is never
        // called.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA AccountCenter not supported");
            return;
        }
        usrComponent.openAccountCenter(activity, waAccountCallback);
    }

    public static void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> waCallback) {
        // With no WINGA component, the failure is only logged and waCallback never hears back.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA RealNameAuth not supported");
            return;
        }
        usrComponent.openRealNameAuthManager(activity, waCallback);
    }

    public static boolean canOpenRealNameAuth(Activity activity) {
        // False when the WINGA component is missing, so callers can test this before calling
        // openRealNameAuthManager.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA RealNameAuth not supported");
            return false;
        }
        return usrComponent.canOpenRealNameAuth(activity);
    }

    public static void openAccountSwitchManager(Activity activity, final WACallback<WALoginResult> callback) {
        // With no WINGA component, the failure is only logged and the callback is not invoked.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA AccountSwitch not supported");
            return;
        }
        usrComponent.openAccountSwitchManager(activity, callback);
    }

    public static boolean canOpenAccountSwitch() {
        // False when the WINGA component is missing; otherwise the component decides.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA canOpenAccountSwitch not supported");
            return false;
        }
        return usrComponent.canOpenAccountSwitch();
    }

    public static boolean canOpenAccountManager() {
        // False when the WINGA component is missing; otherwise the component decides.
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA canOpenAccountManager not supported");
            return false;
        }
        return usrComponent.canOpenAccountManager();
    }

    public static void openReview(Activity activity, final WACallback<Boolean> callback) {
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("GOOGLE", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA openReview not supported");
        }
    }

    public static void openPrivacyAgreementWindow(Activity activity, final WACallback<Boolean> waCallback) {
        // Unlike every other method here, this one first runs initComponents with the activity, so
        // the WINGA lookup below sees whatever that registers.
        WASdkProperties.getInstance().initComponents(activity);
        WAIUser usrComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (null == usrComponent) {
            LogUtil.e("WA_INTERFACE_2.5.1", WAUserProxy.class.getSimpleName() + "--" + "WA openPrivacyAgreementWindow not supported");
            return;
        }
        usrComponent.openPrivacyAgreementWindow(activity, waCallback);
    }
}
