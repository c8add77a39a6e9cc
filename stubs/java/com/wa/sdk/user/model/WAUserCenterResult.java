// Stand-in for the WA SDK's user-centre result (com.wa.sdk.user.model.WAUserCenterResult): the
// user-centre data the SDK server answers (recharge centre domain, app, server and user names).
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WAUserCenterResult extends WAResult {
    private String rechargeCenterDomain;
    private String appName;
    private String serverName;
    private String userName;

    public WAUserCenterResult() {
    }

    public String getRechargeCenterDomain() {
        return rechargeCenterDomain;
    }

    public void setRechargeCenterDomain(String rechargeCenterDomain) {
        this.rechargeCenterDomain = rechargeCenterDomain;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
