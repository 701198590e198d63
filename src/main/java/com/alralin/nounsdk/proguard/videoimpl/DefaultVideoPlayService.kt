/*
 * Implements the video play service interface with no members of its own.
 */
package com.alralin.nounsdk.proguard.videoimpl

import com.alralin.nounsdk.proguard.video.IVideoPlayService

class DefaultVideoPlayService : IVideoPlayService
