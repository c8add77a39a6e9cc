// Stand-in for the Tracking ad tracker's start settings (com.reyun.tracking.sdk.InitParameters).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String assetFileName;
    public String oaidLibraryString;
}
