// Stand-in for the native-render kit's component base: the page's data arrives through
// bindData(BridgeMessage), which parses it, creates the view once and binds it; page method calls
// arrive through performAction.
package com.bytedance.bytewebview.nativerender.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bytewebview.nativerender.core.webbridge.BridgeMessage;

import org.json.JSONObject;

public abstract class AbstractNativeComponent<T> {
    private final NativeContext nativeContext;
    private final int id;
    private final String renderId;
    protected Context viewContext;
    private String dataExtra;
    private View view;

    public AbstractNativeComponent(NativeContext nativeContext, int id, String renderId) {
        this.nativeContext = nativeContext;
        this.id = id;
        this.renderId = renderId;
        this.viewContext = nativeContext.getWebView().getContext();
    }

    public NativeContext getNativeContext() {
        return nativeContext;
    }

    public int getId() {
        return id;
    }

    public String getDataExtra() {
        return dataExtra;
    }

    public View getView() {
        return view;
    }

    public abstract View onCreateView(Context context, ViewGroup parent);

    public abstract boolean bindData(View view, T data);

    public abstract T parse(JSONObject json);

    public abstract void onRemove();

    public abstract void onViewRecycle(View view);

    public abstract boolean canRecycle();

    public void performAction(String methodName, JSONObject params) {
    }

    public void bindData(BridgeMessage message) {
        dataExtra = message.dataExtra;
        T data = parse(message.data);
        if (view == null) {
            view = onCreateView(viewContext, nativeContext.getWebView());
        }
        bindData(view, data);
    }
}
