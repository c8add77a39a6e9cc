package utils.common;

/**
 * What AppJniHelper needs from the game activity. The implementation must also be an Activity.
 */
public interface IApp {

    void showLoading();

    void hideLoading();

    void updateCLib(String clibPath, String version);

    void installApk(String apkPath);

    void exitGame();

    void onNativeCrashed();

    void payCallback(boolean result);
}
