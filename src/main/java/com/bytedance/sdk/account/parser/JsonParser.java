/*
 * Builds a value of type T from a JSON object, optionally with extra JSON.
 */
package com.bytedance.sdk.account.parser;

import org.json.JSONObject;

public interface JsonParser<T> {
    T parse(JSONObject json) throws Exception;

    T parse(JSONObject json, JSONObject extra) throws Exception;
}
