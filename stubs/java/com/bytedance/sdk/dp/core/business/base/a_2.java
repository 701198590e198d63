// Stand-in for the drama SDK's presenter/view contract (obfuscated names kept): a presenter (a_3)
// is handed its view (b_2) once the page is created.
package com.bytedance.sdk.dp.core.business.base;

public interface a_2 {
    interface a_3 {
        void a(b_2 view);
    }

    interface b_2 {
    }
}
