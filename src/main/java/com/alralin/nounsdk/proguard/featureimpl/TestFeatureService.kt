package com.alralin.nounsdk.proguard.featureimpl

import com.alralin.nounsdk.proguard.feature.IFeatureService

/**
 * Test variant "test".
 */
class TestFeatureService : IFeatureService
