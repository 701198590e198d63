// Stand-in for the detection kit's unit visibility.
package com.bytedance.ug.sdk.detect;

public enum Visibility {
    PUBLIC
}
