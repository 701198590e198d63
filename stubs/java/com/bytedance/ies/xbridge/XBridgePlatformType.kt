// Stand-in for XBridge's caller kinds.
package com.bytedance.ies.xbridge

enum class XBridgePlatformType {
    WEB,
    LYNX
}
