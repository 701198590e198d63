/*
 * Implements the a_2 check by returning true for every context, without reading it.
 */
package com.ss.union.game.sdk.account.impl;

import android.content.Context;

import com.ss.android.account.e.a_2;

public class AccountCheckImpl implements a_2 {

    @Override
    public boolean a(Context context) {
        return true;
    }
}
