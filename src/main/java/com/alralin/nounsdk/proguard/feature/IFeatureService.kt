package com.alralin.nounsdk.proguard.feature

/**
 * Feature switches of the reward core (registered as a service; no member is called yet).
 */
interface IFeatureService
