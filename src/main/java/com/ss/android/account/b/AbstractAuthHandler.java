/*
 * Partial AuthHandler whose isSupported returns false unless a subclass overrides it.
 */
package com.ss.android.account.b;

public abstract class AbstractAuthHandler implements AuthHandler {
    @Override
    public boolean isSupported() {
        return false;
    }
}
