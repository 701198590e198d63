// Stand-in for LuckyCat's red packet (withdraw) settings handed on by the host.
package com.bytedance.ug.sdk.luckycat.api.config;

public class RedPacketConfig {
}
