/*
 * Serves as the base for broadcast receivers that keep a method channel for their subclasses. Each
 * subclass supplies one intent action, and register and unregister bind the receiver to a context
 * for that action.
 */
package com.bridania.festapp.broadcast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import io.flutter.plugin.common.MethodChannel

abstract class FestappBroadcastReceivers(
    protected val dragonflyMethodChannel: MethodChannel,
) : BroadcastReceiver() {

    abstract val intentAction: String

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(intentAction))
    }

    fun unregister(context: Context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught and printed so that a repeated unregister call does not crash.
        try { context.unregisterReceiver(this) } catch (e: Exception) { e.printStackTrace() }
    }
}
