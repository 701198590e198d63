// Stand-in for the account SDK's response callback base.
package com.bytedance.sdk.account.a.a;

public abstract class a_2 {
    public abstract void a(b_2 response);
}
