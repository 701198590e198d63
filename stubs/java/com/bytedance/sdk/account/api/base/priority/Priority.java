// Stand-in for the account SDK's response priority.
package com.bytedance.sdk.account.api.base.priority;

public enum Priority {
    LOW, NORMAL
}
