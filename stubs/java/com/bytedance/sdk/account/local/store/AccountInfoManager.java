// Stand-in for the account SDK's store of accounts used on this device. Nothing in this app logs in
// by mobile, so it holds what was saved in this process only.
package com.bytedance.sdk.account.local.store;

import com.bytedance.sdk.account.local.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoManager {
    private static final AccountInfoManager INSTANCE = new AccountInfoManager();
    private final List<AccountInfo> accounts = new ArrayList<>();

    public static AccountInfoManager getInstance() {
        return INSTANCE;
    }

    public AccountInfo findAccount(int type, String key) {
        for (AccountInfo account : accounts) {
            if (account.type == type && account.key.equals(key)) {
                return account;
            }
        }
        return null;
    }
}
