// Stand-in for the account SDK's response base.
package com.bytedance.sdk.account.a.a;

public abstract class b_2 {
}
