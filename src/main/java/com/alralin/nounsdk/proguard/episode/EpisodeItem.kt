package com.alralin.nounsdk.proguard.episode

/**
 * One episode in the selector (1-based).
 */
data class EpisodeItem(val index: Int)
