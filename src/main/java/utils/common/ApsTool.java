package utils.common;

/**
 * Holds a static, publicly writable APS_INFO string, which stays null until it is assigned.
 */
public class ApsTool {
    public static String APS_INFO;

    public static String getApsInfo() {
        return APS_INFO;
    }
}
