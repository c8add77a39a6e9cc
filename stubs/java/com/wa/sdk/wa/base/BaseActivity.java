// Stand-in for the WA SDK's activity base class (com.wa.sdk.wa.base.BaseActivity): a plain
// Activity, so subclasses may request window features before super.onCreate.
package com.wa.sdk.wa.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
