// Stand-in for the token SDK's header pair.
package com.ss.android.token;

public class e {
    final String name;
    final String value;

    public e(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
