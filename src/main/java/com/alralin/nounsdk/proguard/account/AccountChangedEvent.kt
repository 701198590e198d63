package com.alralin.nounsdk.proguard.account

import com.alralin.nounsdk.proguard.event.Event

/**
 * The signed-in account changed.
 */
class AccountChangedEvent : Event()
