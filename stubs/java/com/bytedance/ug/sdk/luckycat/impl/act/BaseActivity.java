// Stand-in for LuckyCat's base activity of its own dialogs and pages.
package com.bytedance.ug.sdk.luckycat.impl.act;

import android.app.Activity;

public class BaseActivity extends Activity {
}
