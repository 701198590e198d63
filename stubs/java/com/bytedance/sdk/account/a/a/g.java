// Stand-in for the account SDK's third-party auth response: c marks an error; aY, aZ and ba are the
// platform, screen name and user info of a bound platform account.
package com.bytedance.sdk.account.a.a;

public class g extends b_2 {
    public boolean c;
    public String aY;
    public String aZ;
    public String ba;

    /** True when the response names a platform account. */
    public boolean a() {
        return aY != null && !aY.isEmpty();
    }
}
