/*
 * Scales positions and sizes from a 960×640 design layout to the real screen. A lazily created
 * singleton holds the factors. init reads the display metrics and must run before any scaling.
 * Until then sx and sy are 1, so every getter returns its input unchanged. X and Y share one
 * factor, the smaller of the width and height ratios, so images keep their aspect ratio. The int
 * getters truncate the scaled float.
 */
package com.fenvotix.gamesdk;

import android.content.Context;
import android.util.DisplayMetrics;

public class Convert {

    private static final float ORG_SCREEN_WIDTH = 960;
    private static final float ORG_SCREEN_HEIGHT = 640;
    float sx, sy;
    int screenWidth;
    int screenHeight;
    float density;
    private static Convert gConvert = null;
    public static Convert sharedConvert() {
        if (gConvert == null) {
            gConvert = new Convert();
        }

        return gConvert;
    }

    private Convert() {
        sx = sy = 1;
        screenWidth = screenHeight = 0;
        density = 1;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // A density of zero from the metrics keeps the previous value, which is 1 on the first
        // init.
        density = 0 != metrics.density ? metrics.density : density;
        sx = screenWidth / ORG_SCREEN_WIDTH;
        sy = screenHeight / ORG_SCREEN_HEIGHT;

        //横屏为了让图片不变形，收缩比例为：min(sx,sy)
        float s = (sx < sy) ? sx : sy; // min(x, y)
        // Example: a 1920×1080 screen gives sx 2.0 and sy 1.6875, so both become 1.6875 and
        // getX(100) returns 168.
        sx = s;
        sy = s;

    }

    public float getFX(float x) {
        return x * sx;
    }

    public float getFY(float y) {
        return y * sy;
    }

    public float getFW(float w) {
        return w * sx;
    }

    public float getFH(float h) {
        return h * sy;
    }

    public float getF(float f) {
        // After init sx equals sy, so this returns the same factor as the other getters; before
        // init it is 1.
        float s = (sx < sy) ? sx : sy; // min(x, y)
        return f * s;
    }

    public int getW(int w) {
        // The cast truncates toward zero: getW(100) at factor 1.6875 is 168.75, which becomes 168.
        return (int) getFW(w);
    }

    public int getH(int h) {
        return (int) getFH(h);
    }
    public int getX(int x) {
        return (int) getFX(x);
    }

    public int getY(int y) {
        return (int) getFY(y);
    }


    public int get(int f) {
        return (int) getF(f);
    }

    /**
     * Raw pixel width from the last init; 0 if init has not run.
     */
    public int getScreedWidth() {
        return screenWidth;
    }

    public int getScreedHeight() {
        return screenHeight;
    }

    public float getSx() {
        return sx;
    }

    public float getSy() {
        return sy;
    }

    public float getDensity() {
        if (0 == density) {
            density = 1;
        }
        return density;
    }

    /**
     * The scale* helpers ignore the stored factors and only multiply by the given scale.
     */
    public float scaleX (float w, float scale) {
        return w * scale;
    }

    public float scaleY (float h, float scale) {
        return h * scale;
    }

}
