// Stand-in for the Cocos2d-x engine's game activity (org.cocos2dx.lib.Cocos2dxActivity).
// There is no GL renderer here: the surface view is a plain View and the "GL thread" is the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    /**
     * Queues the runnable on the main looper, which plays the GL thread's part here.
     */
    public void runOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }
}
