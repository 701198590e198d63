// Stand-in for the account SDK's one-key-login phone info (only the type is used).
package com.bytedance.sdk.account.a.d;

public class h {
}
