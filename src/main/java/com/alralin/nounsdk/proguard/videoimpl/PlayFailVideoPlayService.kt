package com.alralin.nounsdk.proguard.videoimpl

import com.alralin.nounsdk.proguard.video.IVideoPlayService

/**
 * Test variant "播放失败".
 */
class PlayFailVideoPlayService : IVideoPlayService
