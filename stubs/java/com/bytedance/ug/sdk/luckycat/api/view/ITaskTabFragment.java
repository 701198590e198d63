// Stand-in for LuckyCat's task tab handle.
package com.bytedance.ug.sdk.luckycat.api.view;

public interface ITaskTabFragment {
}
