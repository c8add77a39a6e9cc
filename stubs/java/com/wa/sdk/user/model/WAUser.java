// Stand-in for the WA SDK's user model (com.wa.sdk.user.model.WAUser): a signed-in user's id,
// token and login platform.
package com.wa.sdk.user.model;

public class WAUser {
    private final String userId;
    private final String token;
    private final String loginPlatform;

    public WAUser(String userId, String token, String loginPlatform) {
        this.userId = userId;
        this.token = token;
        this.loginPlatform = loginPlatform;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    @Override
    public String toString() {
        return "WAUser{userId='" + userId + "', loginPlatform='" + loginPlatform + "'}";
    }
}
