// Stand-in for the drama SDK's widget base (obfuscated name kept as the callers write it): one page
// that the host takes either as an androidx fragment (getFragment) or as a platform fragment
// (getFragment2). The page's lifecycle comes back here: j() names the layout, a(Bundle) runs on
// create, a(View) once the view exists, b() when its data should load, o() and p() when it becomes
// visible to the user and when it stops being visible.
package com.bytedance.sdk.dp.core.business.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.utils.HostContext;

public abstract class e implements IDPWidget {
    protected View i_3;
    protected final SupportPage k_3 = new SupportPage();
    protected final PlatformPage l_3 = new PlatformPage();
    private boolean support = true;
    private boolean resumed;
    private boolean userVisible = true;
    private boolean hidden;
    private boolean shown;

    public e() {
        k_3.widget = this;
        l_3.widget = this;
    }

    @Override
    public Fragment getFragment() {
        support = true;
        return k_3;
    }

    @Override
    public android.app.Fragment getFragment2() {
        support = false;
        return l_3;
    }

    /** Whether the host took the androidx fragment. */
    public boolean k() {
        return support;
    }

    public Activity m() {
        return support ? k_3.getActivity() : l_3.getActivity();
    }

    /** The page's context, or the host application's while the page is not attached. */
    public Context getContext() {
        Context context = support ? k_3.getContext() : l_3.getContext();
        return context != null ? context : HostContext.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public Bundle getArguments() {
        return support ? k_3.getArguments() : l_3.getArguments();
    }

    public View getView() {
        return i_3;
    }

    public View a(int id) {
        return i_3 == null ? null : i_3.findViewById(id);
    }

    public Object j() {
        return null;
    }

    protected void a(Bundle savedInstanceState) {
    }

    protected void a(View view) {
    }

    protected void b() {
    }

    protected void o() {
    }

    protected void p() {
    }

    void create(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = j();
        i_3 = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        return i_3;
    }

    void viewCreated(View view) {
        i_3 = view;
        a(view);
        b();
    }

    public void onResume() {
        resumed = true;
        updateShown();
    }

    public void onPause() {
        resumed = false;
        updateShown();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        updateShown();
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        updateShown();
    }

    public void onDestroyView() {
    }

    private void updateShown() {
        boolean now = resumed && userVisible && !hidden;
        if (now != shown) {
            shown = now;
            if (now) {
                o();
            } else {
                p();
            }
        }
    }

    @Override
    public int getCurrentDramaIndex() {
        return 0;
    }

    @Override
    public void openMoreDialog() {
    }

    @Override
    public void destroy() {
    }

    /** The page as an androidx fragment. */
    public static class SupportPage extends Fragment {
        e widget;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            widget.create(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return widget.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            widget.viewCreated(view);
        }

        @Override
        public void onResume() {
            super.onResume();
            widget.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            widget.onPause();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            widget.setUserVisibleHint(isVisibleToUser);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            widget.onHiddenChanged(hidden);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            widget.onDestroyView();
        }
    }

    /** The page as a platform fragment. */
    public static class PlatformPage extends android.app.Fragment {
        e widget;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            widget.create(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return widget.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            widget.viewCreated(view);
        }

        @Override
        public void onResume() {
            super.onResume();
            widget.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            widget.onPause();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            widget.setUserVisibleHint(isVisibleToUser);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            widget.onHiddenChanged(hidden);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            widget.onDestroyView();
        }
    }
}
