// Stand-in for the account SDK's host account check.
package com.ss.android.account.e;

import android.content.Context;

public interface a_2 {
    boolean a(Context context);
}
