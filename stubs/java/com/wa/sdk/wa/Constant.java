// Stand-in for the WA SDK's constants (com.wa.sdk.wa.Constant): the log tag the project uses.
package com.wa.sdk.wa;

public class Constant {
    public static final String WA_TAG = "WASdk";
}
