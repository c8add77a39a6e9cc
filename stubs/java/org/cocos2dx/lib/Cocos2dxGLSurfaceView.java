// Stand-in for the Cocos2d-x engine's GL surface view (org.cocos2dx.lib.Cocos2dxGLSurfaceView).
// A plain View: nothing is rendered, it only fills the activity's content.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    /**
     * The view created last, or null before any was created.
     */
    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }
}
