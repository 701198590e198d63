// Stand-in for the account SDK's host config contract (com.ss.android): domain, context, flags and
// the host's network, event sink, third-party handler (the app's AuthHandler) and account check.
package com.ss.android;

import android.content.Context;

public interface d {
    String d();

    boolean c();

    Context e();

    boolean f();

    boolean g();

    com.bytedance.sdk.account.h_2 a();

    com.bytedance.sdk.account.t.f b();

    Object h();

    com.ss.android.account.e.a_2 i();

    boolean j();
}
