/*
 * Three ad scene values with no fields or behaviour of their own.
 */
package com.alralin.nounsdk.proguard.adcontrol

enum class AdScene {
    SCREEN, EXPRESS, EXCITATION
}
