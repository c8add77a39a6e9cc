// Stand-in for the WA SDK's user manager (com.wa.sdk.wa.user.UserManager): holds the signed-in
// user (token and platform) for the process; components are made anew on each call, so the state
// lives here.
package com.wa.sdk.wa.user;

import com.wa.sdk.user.model.WAUser;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private WAUser loginUser;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or null when no one is signed in.
     */
    public synchronized WAUser getLoginUser() {
        return loginUser;
    }

    public synchronized void setLoginUser(WAUser user) {
        loginUser = user;
    }

    public synchronized void clearLoginUser() {
        loginUser = null;
    }
}
