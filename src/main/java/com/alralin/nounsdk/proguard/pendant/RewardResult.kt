package com.alralin.nounsdk.proguard.pendant

import com.alralin.nounsdk.proguard.model.PendantModel

/**
 * A level-up claim: the experience gained and the pendant progress after it.
 */
class RewardResult(private val reward: Int, private val model: PendantModel) {
    fun reward(): Int = reward

    fun model(): PendantModel = model
}
