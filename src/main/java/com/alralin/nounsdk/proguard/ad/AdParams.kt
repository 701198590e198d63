package com.alralin.nounsdk.proguard.ad

/**
 * A rewarded video slot and the scene it is shown from.
 */
class AdParams(val rit: String, val enterFrom: String)
