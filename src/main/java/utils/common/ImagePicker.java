package utils.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Holds the game activity for picking images. No pick is started anywhere yet, so no activity
 * result belongs to it.
 */
public class ImagePicker {
    private static final ImagePicker _instance = new ImagePicker();
    private Activity mActivity;

    public static ImagePicker getInstance() {
        return _instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
