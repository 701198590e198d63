// Stand-in for the account SDK's named response base.
package com.bytedance.sdk.account.api.base;

import com.bytedance.sdk.account.api.base.priority.Priority;

public abstract class BaseResponse {
    public final String name;
    public final Priority priority;

    protected BaseResponse(String name, Priority priority) {
        this.name = name;
        this.priority = priority;
    }
}
