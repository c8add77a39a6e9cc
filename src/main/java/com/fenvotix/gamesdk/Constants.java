/*
 * Static settings read by SdkHelper: the debug switch, app id and key, channel, and the decode
 * multiplier applied to pay amounts.
 */
package com.fenvotix.gamesdk;

public class Constants {
    public static boolean DEBUG_MODE = true;

    public static final String APP_ID = "YOUR_APP_ID";

    public static String APP_KEY = "YOUR_APP_KEY";

    public static final String CHANNEL = "_default_";
    
    //货币换算，RMB/DSW
    public static int decode =3;
}
