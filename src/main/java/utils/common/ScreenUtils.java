package utils.common;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Singleton that records the game activity and, on Android 9 and later, lets the window draw into
 * the display cutout with fullscreen, hidden-navigation flags. hasNotch first matches
 * Build.MANUFACTURER against a fixed set of vendors and returns that vendor probe's answer. The
 * probes use reflection, system features, framework resources or model substrings. Other vendors
 * fall back to the DisplayCutout in the recorded activity's WindowInsets. Several probes and the
 * fallback read _gameActivity, so setDisplayInNotch must run first; until then they hit a null
 * reference or return false.
 */
public class ScreenUtils {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final ScreenUtils instance = new ScreenUtils();
    private Activity _gameActivity;

    public static ScreenUtils getInstance() {
        return instance;
    }

    private ScreenUtils(){
    }

    public void setDisplayInNotch(Activity activity) {
        // The activity is stored before the version check, so hasNotch can use it on older Android
        // too.
        this._gameActivity = activity;
        // android 9.0，默认不允许应用进入到耳朵区显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            // 配置LayoutInDisplayCutoutMode。在凹凸区域是否显示内容
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets window content extend into the cutout along the screen's short
            // edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            // 设置全屏状态,沉浸式
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN;
            // OR-ing with the current flags keeps any system UI flags already set on the decor
            // view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
        }
    }

    public static boolean hasNotch() {
        try {
            String manufacturerValue = Build.MANUFACTURER;
            Log.d("Utils", "manufacturerValue ===> " + manufacturerValue);
            // Matching ignores case, and the first matching vendor decides the result, even when
            // its probe returns false; the generic inset check is then never reached.
            if (manufacturerValue.equalsIgnoreCase("HUAWEI")) {
                return hasNotchHw();
            }
            if (manufacturerValue.equalsIgnoreCase("Xiaomi")) {
                return hasNotchXiaomi();
            }
            if (manufacturerValue.equalsIgnoreCase("oppo")) {
                return hasNotchOppo();
            }
            if (manufacturerValue.equalsIgnoreCase("vivo")) {
                return hasNotchVivo();
            }
            if (manufacturerValue.equalsIgnoreCase("OnePlus")) {
                return hasNotchOnePlus();
            }
            if (manufacturerValue.equalsIgnoreCase("Samsung")) {
                return hasNotchSamsung();
            }
            if (manufacturerValue.equalsIgnoreCase("Lenovo")) {
                return hasNotchLenovo();
            }
            if (manufacturerValue.equalsIgnoreCase("Meizu")) {
                return hasNotchMeizu();
            }
            if (manufacturerValue.equalsIgnoreCase("Nubia")) {
                return hasNotchNubia();
            }

            // Generic path for vendors not listed above.
            Activity activity = getInstance()._gameActivity;
            if (activity == null || activity.getWindow() == null) {
                return false;
            }
            View decorView = activity.getWindow().getDecorView();
            // getRootWindowInsets needs API 23; below that, control falls through to the final
            // return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Insets are null while the decor view is not yet attached to a window, so calling
                // this too early reports no notch.
                final WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    // getDisplayCutout needs API 28; a non-null cutout is taken to mean a notch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                        if (displayCutout != null) {
                            return true;
                        } else {
                            Log.d("ScreenUtils", "====> displayCutout is null !");
                            return false;
                        }
                    } else {
                        Log.d("ScreenUtils", "====> Build.VERSION.SDK_INT < P  !");
                        return false;
                    }
                } else {
                    Log.d("ScreenUtils", "====> windowInsets is null  !");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 获取华为手机是否有刘海屏
     */
    private static boolean hasNotchHw() {
        try {
            // Loads the vendor class through the activity's class loader; a null activity throws,
            // and that is caught as false.
            ClassLoader cls = instance._gameActivity.getClassLoader();
            Class HwNotchSizeUtil = cls.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method, so the receiver argument is ignored,
            // and the Boolean result is unboxed.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取小米手机是否有刘海屏
     */
    private static boolean hasNotchXiaomi() {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads the ro.miui.notch property with a default of 0; only the value 1 counts as a
            // notch.
            return ((int) (getInt.invoke(SystemProperties, "ro.miui.notch", 0))) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取 oppo 手机是否有刘海屏
     */
    private static boolean hasNotchOppo() {
        // Unlike the other probes this one has no own try block; a null activity throws here and
        // the outer catch in hasNotch returns false.
        return instance._gameActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 获取 vivo 手机是否有刘海屏
     */
    private static boolean hasNotchVivo() {
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Passes the constant 0x00000020 to FtFeature.isFeatureSupport and returns its boolean
            // unchanged.
            return (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取一加手机是否有刘海屏
     */
    private static boolean hasNotchOnePlus() {
        try {
            String model = Build.MODEL;
            // Substring test on the model string; for example, a model of "ONEPLUS A6010" contains
            // "A6010" and returns true.
            return (model.contains("A6000") || model.contains("A6010") || model.contains("GM1900"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取三星手机是否有刘海屏
     */
    private static boolean hasNotchSamsung() {
        try {
            Resources resources = getInstance()._gameActivity.getResources();
            // getIdentifier returns 0 when the resource is absent, so spec stays null and the
            // result is false; a non-empty string means a cutout is defined.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if (resourceId > 0) {
                spec = resources.getString(resourceId);
            }
            return spec != null && !TextUtils.isEmpty(spec);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取联想手机是否有刘海屏
     */
    private static boolean hasNotchLenovo() {
        try {
            int resourceId = getInstance()._gameActivity.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
            // A missing bool resource gives false rather than throwing
            // Resources.NotFoundException.
            return resourceId > 0 ? getInstance()._gameActivity.getResources().getBoolean(resourceId) : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取魅族手机是否有刘海屏
     */
    private static boolean hasNotchMeizu() {
        boolean ret = false;
        try {
            Class aClass = Class.forName("flyme.config.FlymeFeature");
            Field field = aClass.getDeclaredField("IS_FRINGE_DEVICE");
            // Reads a static field, hence the null receiver; any reflection failure leaves ret at
            // false.
            ret = (boolean) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取努比亚手机是否有刘海屏
     */
    private static boolean hasNotchNubia() {
        try {
            // Only models whose name contains "NX606J" are treated as notched.
            return Build.MODEL.contains("NX606J");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
