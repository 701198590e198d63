package com.alralin.nounsdk.proguard.video

/**
 * Video playing of the reward core (registered as a service; no member is called yet).
 */
interface IVideoPlayService
