/*
 * Wraps a native express ad shown as an interaction ad. Showing goes through the SDK's interaction
 * call, and dismissing reaches into the SDK object by reflection to close its dialog.
 */
package com.alralin.nounsdk.proguard.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.dp.utils.Reflector;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;

public class ExpressInteractionAd extends ExpressAd {


    public ExpressInteractionAd(TTNativeExpressAd ad, long createTime) {
        super(ad, createTime);
    }

    @Override
    public void showAd(Context context) {
        // Any other context, or a missing ad, makes this a silent no-op, because the SDK call
        // needs an Activity.
        if (context instanceof Activity && ad != null) {
            ad.showInteractionExpressAd((Activity) context);
        }
    }

    @Override
    public void dismissDialog() {
        if (ad != null) {
            try {
                // dismiss the first Dialog field held by the SDK ad object
                Field[] fields = ad.getClass().getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        // Fields are matched on the text of their declared type, so the match does
                        // not depend on field names.
                        if (field.getGenericType().toString().contains("android.app.Dialog")) {
                            Dialog dialog = (Dialog) Reflector.with(ad).field(field.getName()).get(ad);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The loop stops at the first matching field even if it holds no
                            // dialog, so later Dialog fields are never checked.
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                //ignore
            }
        }
    }
}
