package com.alralin.nounsdk.proguard.model

/**
 * The new-user red packet, in fen.
 */
class RedPacketReward(val amount: Int)
