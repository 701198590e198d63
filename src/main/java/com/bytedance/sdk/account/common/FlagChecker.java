/*
 * Deprecated single-method check whose boolean meaning each implementation defines.
 */
package com.bytedance.sdk.account.common;

@Deprecated
public interface FlagChecker {
    boolean check();
}
