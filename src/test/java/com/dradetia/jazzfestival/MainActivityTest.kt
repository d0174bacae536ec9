/*
 * Checks the method channels that MainActivity's plugins register and that destroying the activity
 * removes every one of them.
 */
package com.dradetia.jazzfestival

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startRegistersThePluginsChannelsAndDetachClearsThem() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = controller.get().flutterEngine!!.dartExecutor
        assertEquals(setOf("colocator", "presence", "com.bridania.flutter_mapsindoors_sdk/android", "axs_flutter_plugin"), dart.channels)
        controller.pause().stop().destroy()
        assertEquals(emptySet<String>(), dart.channels)
        // Destroying through the controller does not mark the activity as finishing.
        assertFalse(controller.get().isFinishing)
    }
}
