// Stand-in for the reward SDK's task tab: a page the host shows as a fragment.
package com.bytedance.pangrowth.reward.api;

import androidx.fragment.app.Fragment;

public interface ITaskTabFragment {
    Fragment getFragment();
}
