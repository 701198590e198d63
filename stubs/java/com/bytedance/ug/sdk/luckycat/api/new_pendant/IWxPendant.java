// Stand-in for LuckyCat's WeChat turntable pendant handle.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface IWxPendant extends IPendantView, IRefreshable {
}
