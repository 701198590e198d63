package com.alralin.nounsdk.proguard.videoimpl

import com.alralin.nounsdk.proguard.video.IVideoPlayService

/**
 * Test variant "播放成功".
 */
class PlaySuccessVideoPlayService : IVideoPlayService
