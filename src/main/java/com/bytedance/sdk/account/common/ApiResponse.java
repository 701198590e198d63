/*
 * Abstract response base that passes a name and a Priority up to BaseResponse, with static helpers
 * that read status and flag fields from JSON replies. The shorter constructors fill in a null name
 * and NORMAL priority, or map a lowPriority flag to LOW versus NORMAL.
 */
package com.bytedance.sdk.account.common;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.api.base.BaseResponse;
import com.bytedance.sdk.account.api.base.priority.Priority;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse extends BaseResponse {
    public static final String KEY_DATA = "data";
    public static final String KEY_MESSAGE = "message";
    public static final String VALUE_ERROR = "error";
    public static final String VALUE_EXCEPTION = "exception";
    public static final String VALUE_SUCCESS = "success";

    public static boolean isSuccess(JSONObject json) throws JSONException {
        // Success only when the "message" field equals "success"; a missing field reads as an
        // empty string and gives false.
        return json != null && "success".equals(json.optString("message"));
    }

    public static boolean isSuccess(String str) {
        // Null, empty or unparseable text yields false; parse errors are printed rather than
        // thrown.
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        try {
            return isSuccess(new JSONObject(str));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected ApiResponse(String name, Priority priority) {
        super(name, priority);
    }

    /** Reads a flag that may be stored either as a number (0 / >= 1) or as a boolean. */
    public static boolean optFlag(JSONObject json, String key, boolean defaultValue) {
        // Missing or JSON-null keys give the default. For numbers, 3 returns true and 0 false; a
        // boolean true makes optInt fall back to -1, so optBoolean decides.
        if (json != null && !json.isNull(key)) {
            int value = json.optInt(key, -1);
            if (value >= 1) {
                return true;
            }
            return value == 0 ? false : json.optBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean hasMore(JSONObject json, boolean defaultValue) {
        // Reads the "has_more" flag with the same number-or-boolean rules.
        return optFlag(json, "has_more", defaultValue);
    }

    protected ApiResponse(String name, boolean lowPriority) {
        this(name, lowPriority ? Priority.LOW : Priority.NORMAL);
    }

    protected ApiResponse(String name) {
        this(name, Priority.NORMAL);
    }

    protected ApiResponse() {
        this(null, Priority.NORMAL);
    }

    protected ApiResponse(Priority priority) {
        this(null, priority);
    }

    protected ApiResponse(boolean lowPriority) {
        this(null, lowPriority ? Priority.LOW : Priority.NORMAL);
    }
}
