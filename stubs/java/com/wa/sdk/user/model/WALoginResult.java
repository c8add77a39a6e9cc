// Stand-in for the WA SDK's login result (com.wa.sdk.user.model.WALoginResult): the result code
// with the signed-in user's id, token and platform.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WALoginResult extends WAResult {
    private final String userId;
    private final String token;
    private final String platform;

    public WALoginResult(int code, String message, String userId, String token, String platform) {
        super(code, message);
        this.userId = userId;
        this.token = token;
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPlatform() {
        return platform;
    }
}
