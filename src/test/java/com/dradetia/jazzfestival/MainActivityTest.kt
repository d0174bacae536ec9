package com.dradetia.jazzfestival

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startRegistersThePluginsChannelsAndDetachClearsThem() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val dart = activity.flutterEngine!!.dartExecutor
        assertEquals(setOf("colocator", "presence", "com.bridania.flutter_mapsindoors_sdk/android", "axs_flutter_plugin"), dart.channels)

        val replies = mutableListOf<String>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { replies += "success" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replies += errorCode }
            override fun notImplemented() { replies += "notImplemented" }
        }
        assertTrue(dart.invoke("colocator", MethodCall("start", null), result))
        assertEquals(emptyList<String>(), replies)

        controller.pause().stop().destroy()
        // Presence leaves its handler in place on detach; the others clear theirs.
        assertEquals(setOf("presence"), dart.channels)
        assertTrue(activity.isFinishing)
    }
}
