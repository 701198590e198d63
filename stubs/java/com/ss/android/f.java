// Stand-in for the account SDK's header pair: a() is the name, b() the value.
package com.ss.android;

public class f {
    private final String name;
    private final String value;

    public f(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }
}
