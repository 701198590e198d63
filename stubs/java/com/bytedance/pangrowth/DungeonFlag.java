// Stand-in for the reward SDK's marker annotation on code it keeps unobfuscated.
package com.bytedance.pangrowth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DungeonFlag {
}
