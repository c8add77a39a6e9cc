// Stand-in for the WA SDK's real-name certification info (com.wa.sdk.user.model.WACertificationInfo):
// a user's real-name status and age.
package com.wa.sdk.user.model;

public class WACertificationInfo {
    private final String userId;
    private final int userRealNameStatus;
    private final int age;

    public WACertificationInfo(String userId, int userRealNameStatus, int age) {
        this.userId = userId;
        this.userRealNameStatus = userRealNameStatus;
        this.age = age;
    }

    public int getUserRealNameStatus() {
        return userRealNameStatus;
    }

    public int getAge() {
        return age;
    }

    @Override
    public String toString() {
        return "WACertificationInfo{userId='" + userId + "', userRealNameStatus=" + userRealNameStatus + ", age=" + age + "}";
    }
}
