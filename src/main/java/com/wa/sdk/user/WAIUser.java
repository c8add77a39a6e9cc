/*
 * Declares the account operations a user component must provide: login and logout, account binding
 * and switching, account and certification queries, role data submission, and the account,
 * real-name and privacy windows. Results come back through WACallback or the dedicated
 * WAAccountCallback and WABindCallback types. The can… and isBoundPlatformAccount methods answer
 * synchronously with a boolean, pairing with the open… window calls.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

import java.util.Map;

/**
 * A user (USR) component, as WAUserProxy calls it.
 */
public interface WAIUser {

    void login(Activity activity, boolean enableCache, WACallback<WALoginResult> callback, String extInfo);

    void loginUI(Activity activity, boolean enableCache, WACallback<WALoginResult> callback);

    void clearLoginCache();

    /**
     * There are two logout overloads, one without an Activity. Neither takes a callback, so
     * completion is not reported through this interface.
     */
    void logout();

    void logout(Activity activity);

    void bindingAccount(Activity activity, String platform, String extInfo, WABindCallback callback);

    void queryBoundAccount(boolean refresh, WACallback<WAAccountResult> callback);

    void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback);

    void switchAccount(Activity activity, WACallback<WALoginResult> callback);

    /**
     * Of the calls that yield a WALoginResult, this is the only one without an Activity.
     */
    void createNewAccount(WACallback<WALoginResult> callback);

    void openCNAccountManager(Activity activity, WAAccountCallback callback);

    boolean isBoundPlatformAccount();

    void getAccountInfo(Activity activity, WACallback<WAUser> callback);

    void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback);

    /**
     * This and setSessionInvalidListener register a callback instead of making a request, so the
     * callback may fire long after the call returns.
     */
    void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback);

    void setSessionInvalidListener(WACallback<WAResult> callback);

    /**
     * Role data is an untyped Map<String, Object>; the contract fixes no keys.
     */
    void submitRoleData(Activity activity, Map<String, Object> roleData);

    void entryLoginInit(Context context, Intent intent);

    void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback);

    void showUserCenterNoticeUI(Context context, WACallback<WAUserCenterResult> callback);

    void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback);

    void openAccountCenter(Activity activity, WAAccountCallback callback);

    void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> callback);

    boolean canOpenRealNameAuth(Activity activity);

    void openAccountSwitchManager(Activity activity, WACallback<WALoginResult> callback);

    boolean canOpenAccountSwitch();

    boolean canOpenAccountManager();

    void openPrivacyAgreementWindow(Activity activity, WACallback<Boolean> callback);
}
