/*
 * An AuthCallback that can also describe itself as a JSON object.
 */
package com.bytedance.sdk.account.platform.core;

import org.json.JSONObject;

public interface JsonAuthCallback extends AuthCallback {
    JSONObject toJson();
}
