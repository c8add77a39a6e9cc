package com.fenvotix.gamesdk;

/**
 * Results handed back to the game's native code (libgame). SdkHelper calls these on the GL thread.
 */
public class JniCallback {

    public static native void nativeLoginResultCallback(boolean success, String userId, String token);

    public static native void nativeLogoutCallback(boolean success);

    public static native void nativePayCallback(boolean success, String payResultJson);
}
