// Stand-in for the drama SDK's tab pager adapter (obfuscated name kept): one page per tab, made by
// the host's factory (a_2) as a widget and shown as its androidx or platform fragment, whichever
// fragment manager the adapter was given. Pages are attached and detached like a fragment pager.
package com.bytedance.sdk.dp.core.business.view.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.core.business.base.e;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends PagerAdapter {
    public interface a_2 {
        e a(boolean useSupportFragment, int position);
    }

    private final FragmentManager supportManager;
    private final android.app.FragmentManager platformManager;
    private final a_2 factory;
    private final List<b_2> tabs = new ArrayList<>();
    private final long generation = System.nanoTime();
    private androidx.fragment.app.FragmentTransaction supportTransaction;
    private android.app.FragmentTransaction platformTransaction;
    private Object primary;

    public c_2(Context context, FragmentManager manager, a_2 factory) {
        this.supportManager = manager;
        this.platformManager = null;
        this.factory = factory;
    }

    public c_2(Context context, android.app.FragmentManager manager, a_2 factory) {
        this.supportManager = null;
        this.platformManager = manager;
        this.factory = factory;
    }

    public b_2 a(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public void a(List<b_2> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tab.title;
    }

    private String tag(ViewGroup container, int position) {
        return "dp_tab:" + container.getId() + ":" + generation + ":" + position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String tag = tag(container, position);
        if (supportManager != null) {
            if (supportTransaction == null) {
                supportTransaction = supportManager.beginTransaction();
            }
            Fragment fragment = supportManager.findFragmentByTag(tag);
            if (fragment != null) {
                supportTransaction.attach(fragment);
            } else {
                fragment = factory.a(true, position).getFragment();
                supportTransaction.add(container.getId(), fragment, tag);
            }
            fragment.setUserVisibleHint(fragment == primary);
            return fragment;
        }
        if (platformTransaction == null) {
            platformTransaction = platformManager.beginTransaction();
        }
        android.app.Fragment fragment = platformManager.findFragmentByTag(tag);
        if (fragment != null) {
            platformTransaction.attach(fragment);
        } else {
            fragment = factory.a(false, position).getFragment2();
            platformTransaction.add(container.getId(), fragment, tag);
        }
        fragment.setUserVisibleHint(fragment == primary);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (supportManager != null) {
            if (supportTransaction == null) {
                supportTransaction = supportManager.beginTransaction();
            }
            supportTransaction.detach((Fragment) object);
        } else {
            if (platformTransaction == null) {
                platformTransaction = platformManager.beginTransaction();
            }
            platformTransaction.detach((android.app.Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object != primary) {
            if (primary instanceof Fragment) {
                ((Fragment) primary).setUserVisibleHint(false);
            } else if (primary instanceof android.app.Fragment) {
                ((android.app.Fragment) primary).setUserVisibleHint(false);
            }
            if (object instanceof Fragment) {
                ((Fragment) object).setUserVisibleHint(true);
            } else {
                ((android.app.Fragment) object).setUserVisibleHint(true);
            }
            primary = object;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (supportTransaction != null) {
            supportTransaction.commitNowAllowingStateLoss();
            supportTransaction = null;
        }
        if (platformTransaction != null) {
            platformTransaction.commitNowAllowingStateLoss();
            platformTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof Fragment ? ((Fragment) object).getView() == view
                : ((android.app.Fragment) object).getView() == view;
    }
}
