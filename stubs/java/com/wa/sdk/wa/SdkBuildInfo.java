// Stand-in for the WA SDK's build info (com.wa.sdk.wa.SdkBuildInfo): the SDK version sent to the
// SDK server.
package com.wa.sdk.wa;

public class SdkBuildInfo {
    public static final String SDK_VERSION = "2.5.1";
}
