// Stand-in for the drama SDK's pager tab entry (obfuscated name kept): b() is the tab's id, which
// the host uses as its category.
package com.bytedance.sdk.dp.core.business.view.tab;

public class b_2 {
    final NewsPagerSlidingTab.c_2 tab;

    public b_2(NewsPagerSlidingTab.c_2 tab) {
        this.tab = tab;
    }

    public String b() {
        return tab.id;
    }
}
