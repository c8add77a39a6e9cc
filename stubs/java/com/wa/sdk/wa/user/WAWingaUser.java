// Stand-in for the WA SDK's WINGA sign-in component (module USR): a guest account whose id is made
// once and kept in preferences, a new token on each login, the signed-in user kept by UserManager,
// and the privacy agreement as an agree / disagree dialog. Registered in
// assets/wa_sdk_components.txt as "WINGA USR com.wa.sdk.wa.user.WAWingaUser".
package com.wa.sdk.wa.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.wa.Constant;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class WAWingaUser implements WAIUser {
    public static final String PLATFORM = "WINGA";
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NOT_SUPPORTED = 400;
    public static final int CODE_NOT_LOGGED_IN = 401;
    public static final int CODE_DISAGREED = 403;
    public static final int CODE_NOT_FOUND = 404;

    private static final String PREFS = "wa_sdk_user";
    private static final String KEY_GUEST_USER_ID = "guest_user_id";

    @Override
    public void openPrivacyAgreementWindow(Activity activity, final WACallback<Boolean> callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Please read and agree to the user agreement and the privacy policy to play.")
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess(CODE_SUCCESS, "Privacy agreement accepted", Boolean.TRUE);
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onError(CODE_DISAGREED, "Privacy agreement refused", Boolean.FALSE, null);
                    }
                })
                .show();
    }

    /**
     * Signs in the guest account of this installation with a new token.
     */
    @Override
    public void login(Activity activity, boolean enableCache, WACallback<WALoginResult> callback, String extInfo) {
        SharedPreferences preferences = preferences();
        String userId = preferences.getString(KEY_GUEST_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_GUEST_USER_ID, userId).apply();
        }
        String token = UUID.randomUUID().toString();
        UserManager.getInstance().setLoginUser(new WAUser(userId, token, PLATFORM));
        LogUtil.d(Constant.WA_TAG, "WAWingaUser--login " + userId + " extInfo=" + extInfo);
        callback.onSuccess(CODE_SUCCESS, "Login success", new WALoginResult(CODE_SUCCESS, "Login success", userId, token, PLATFORM));
    }

    /**
     * With enableCache the signed-in user is answered again; otherwise a new login.
     */
    @Override
    public void loginUI(Activity activity, boolean enableCache, WACallback<WALoginResult> callback) {
        WAUser user = UserManager.getInstance().getLoginUser();
        if (enableCache && user != null) {
            callback.onSuccess(CODE_SUCCESS, "Login success",
                    new WALoginResult(CODE_SUCCESS, "Login success", user.getUserId(), user.getToken(), user.getLoginPlatform()));
            return;
        }
        login(activity, false, callback, null);
    }

    @Override
    public void clearLoginCache() {
        UserManager.getInstance().clearLoginUser();
    }

    @Override
    public void logout() {
        UserManager.getInstance().clearLoginUser();
    }

    @Override
    public void logout(Activity activity) {
        logout();
    }

    /**
     * No other platform can be bound here.
     */
    @Override
    public void bindingAccount(Activity activity, String platform, String extInfo, WABindCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onError(CODE_NOT_SUPPORTED, "Binding a " + platform + " account is not supported", null, null);
    }

    /**
     * The guest account is the only account.
     */
    @Override
    public void queryBoundAccount(boolean refresh, WACallback<WAAccountResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(CODE_SUCCESS, "Bound accounts", currentAccount());
    }

    @Override
    public void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onError(CODE_NOT_FOUND, "No " + platform + " account " + platformUserId + " is bound", null, null);
    }

    @Override
    public void switchAccount(Activity activity, WACallback<WALoginResult> callback) {
        logout();
        login(activity, false, callback, null);
    }

    /**
     * Replaces the guest account with a new one and signs it in.
     */
    @Override
    public void createNewAccount(WACallback<WALoginResult> callback) {
        preferences().edit().remove(KEY_GUEST_USER_ID).apply();
        logout();
        login(null, false, callback, null);
    }

    @Override
    public void openCNAccountManager(Activity activity, WAAccountCallback callback) {
        openAccountCenter(activity, callback);
    }

    @Override
    public boolean isBoundPlatformAccount() {
        return false;
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(CODE_SUCCESS, "Account info", UserManager.getInstance().getLoginUser());
    }

    @Override
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(CODE_SUCCESS, "Authenticate state", certificationInfo().getUserRealNameStatus());
    }

    /**
     * There is no floating window here, so the account never changes through it.
     */
    @Override
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {
        LogUtil.d(Constant.WA_TAG, "WAWingaUser--no suspend window, listener kept unused");
    }

    /**
     * Tokens here do not expire, so the session never becomes invalid.
     */
    @Override
    public void setSessionInvalidListener(WACallback<WAResult> callback) {
        LogUtil.d(Constant.WA_TAG, "WAWingaUser--tokens do not expire, listener kept unused");
    }

    @Override
    public void submitRoleData(Activity activity, Map<String, Object> roleData) {
        LogUtil.d(Constant.WA_TAG, "WAWingaUser--role data " + roleData);
    }

    @Override
    public void entryLoginInit(Context context, Intent intent) {
        LogUtil.d(Constant.WA_TAG, "WAWingaUser--entryLoginInit " + intent);
    }

    /**
     * There is no user-centre notice here.
     */
    @Override
    public void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onError(CODE_NOT_FOUND, "No user center notice", null, null);
    }

    @Override
    public void showUserCenterNoticeUI(Context context, WACallback<WAUserCenterResult> callback) {
        getUserCenterNoticeData(callback);
    }

    @Override
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(CODE_SUCCESS, "Certification info", certificationInfo());
    }

    @Override
    public void openAccountCenter(Activity activity, WAAccountCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(CODE_SUCCESS, "Account center", currentAccount());
    }

    @Override
    public void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> callback) {
        queryUserCertificationInfo(activity, callback);
    }

    @Override
    public boolean canOpenRealNameAuth(Activity activity) {
        return UserManager.getInstance().getLoginUser() != null;
    }

    @Override
    public void openAccountSwitchManager(Activity activity, WACallback<WALoginResult> callback) {
        switchAccount(activity, callback);
    }

    @Override
    public boolean canOpenAccountSwitch() {
        return UserManager.getInstance().getLoginUser() != null;
    }

    @Override
    public boolean canOpenAccountManager() {
        return UserManager.getInstance().getLoginUser() != null;
    }

    private SharedPreferences preferences() {
        return WASdkProperties.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Answers the not-logged-in error when no one is signed in.
     */
    private boolean notLoggedIn(WACallback<?> callback) {
        if (UserManager.getInstance().getLoginUser() != null) {
            return false;
        }
        callback.onError(CODE_NOT_LOGGED_IN, "Not logged in", null, null);
        return true;
    }

    private WAAccountResult currentAccount() {
        return new WAAccountResult(CODE_SUCCESS, "Accounts", Collections.singletonList(UserManager.getInstance().getLoginUser()));
    }

    /**
     * A guest account has not been through real-name verification: status 0, age unknown (0).
     */
    private WACertificationInfo certificationInfo() {
        return new WACertificationInfo(UserManager.getInstance().getLoginUser().getUserId(), 0, 0);
    }
}
