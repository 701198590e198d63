// Stand-in for the drama SDK's page base with a presenter (obfuscated name kept): a() makes the
// presenter, which is kept in the field a and given this page as its view before a(Bundle) runs.
package com.bytedance.sdk.dp.core.business.base;

import android.os.Bundle;

public abstract class d extends e implements a_2.b_2 {
    protected a_2.a_3 a;

    protected abstract a_2.a_3 a();

    @Override
    void create(Bundle savedInstanceState) {
        a = a();
        if (a != null) {
            a.a(this);
        }
        super.create(savedInstanceState);
    }
}
