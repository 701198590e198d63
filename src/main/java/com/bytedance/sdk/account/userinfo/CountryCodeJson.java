/*
 * Converts a CountryCode to and from a JSON object with an optional "country_code" key. Each
 * direction returns null when there is nothing to convert or the conversion throws, in which case
 * the stack trace is printed.
 */
package com.bytedance.sdk.account.userinfo;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class CountryCodeJson {

    /**
     * Worked cases: code 1 gives {"country_code":1}. A CountryCode with a null code gives "{}". A
     * null argument gives null.
     */
    public static String toJson(CountryCode countryCode) {
        if (countryCode != null) {
            try {
                Integer code = countryCode.getCountryCode();
                JSONObject json = new JSONObject();
                if (code != null) {
                    json.put("country_code", code);
                }
                return json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null or empty string returns null, and invalid JSON prints the exception and returns null.
     * "{}" or a first key other than "country_code" returns a CountryCode whose code is null.
     */
    public static CountryCode fromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> i = jsonObject.keys();
                CountryCode countryCode = new CountryCode();
                // only the first key is read
                if (i.hasNext()) {
                    String key = i.next();
                    if (!TextUtils.isEmpty(key)) {
                        switch (key) {
                            case "country_code":
                                // optInt yields 0 when the value cannot be read as a number, so
                                // {"country_code":"x"} produces code 0.
                                countryCode.setCountryCode(jsonObject.optInt(key));
                                break;
                        }
                    }
                }
                return countryCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
