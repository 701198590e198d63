// Stand-in for LuckyCat's refreshable pendant.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface IRefreshable {
    void refresh();
}
