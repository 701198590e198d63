/*
 * A feature service that adds nothing to the interface it implements.
 */
package com.alralin.nounsdk.proguard.featureimpl

import com.alralin.nounsdk.proguard.feature.IFeatureService

class DefaultFeatureService : IFeatureService
