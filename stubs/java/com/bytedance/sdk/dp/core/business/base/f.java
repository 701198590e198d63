// Stand-in for the drama SDK's presenter base (obfuscated name kept): holds its view in the field a.
package com.bytedance.sdk.dp.core.business.base;

public class f<V extends a_2.b_2> implements a_2.a_3 {
    protected V a;

    @SuppressWarnings("unchecked")
    @Override
    public void a(a_2.b_2 view) {
        a = (V) view;
    }
}
