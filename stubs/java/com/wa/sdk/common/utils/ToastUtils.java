// Stand-in for the WA SDK's toast helper (com.wa.sdk.common.utils.ToastUtils): shows a short toast.
package com.wa.sdk.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
