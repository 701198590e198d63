package com.alralin.nounsdk.proguard.model

/**
 * Progress of a task pendant: times red packets opened towards actionTimes, dailyTimes claims
 * out of limits; completeStatus 1 means the reward can be claimed.
 */
class PendantModel(
    val limits: Int,
    val actionTimes: Int,
    val times: Int,
    val dailyTimes: Int,
    val completeStatus: Int
) {
    enum class PendantState { Available, NotEnough, End }

    fun state(): PendantState = when {
        dailyTimes >= limits -> PendantState.End
        completeStatus == 1 -> PendantState.Available
        else -> PendantState.NotEnough
    }

    fun progress(): Int = times

    fun total(): Int = actionTimes

    fun dailyLimit(): Int = limits
}
