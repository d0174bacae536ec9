package com.bridania

import android.content.Context
import android.content.Intent
import android.view.View
import com.bridania.colocator.LocationModel
import com.bridania.colocator.LocationType
import com.bridania.festapp.broadcast_receivers.FestappBroadcastReceivers
import com.bridania.flutter_mapsindoors_sdk.DataBinderMapperImpl
import com.google.gson.Gson
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PluginPartsTest {

    @Test
    fun locationModelKeepsDefaultsForAbsentKeys() {
        val model = Gson().fromJson("""{"latitude":51.5,"floor":2,"surfaceID":"s1"}""", LocationModel::class.java)
        assertEquals(LocationModel(latitude = 51.5, floor = 2, surfaceId = "s1"), model)
        assertEquals(LocationType.CART, LocationType.valueOf("CART"))
        assertThrows(IllegalArgumentException::class.java) { LocationType.valueOf("cart") }
    }

    private class ForwardingReceiver(channel: MethodChannel) : FestappBroadcastReceivers(channel) {
        override val intentAction = "com.bridania.TEST_ACTION"
        override fun onReceive(context: Context, intent: Intent) {
            dragonflyMethodChannel.invokeMethod("onBroadcast", intent.action)
        }
    }

    @Test
    fun broadcastReceiverForwardsItsActionUntilUnregistered() {
        val context = RuntimeEnvironment.getApplication()
        val dart = DartExecutor()
        val received = mutableListOf<Any?>()
        dart.dartListener = { _, call -> received += call.arguments }
        val receiver = ForwardingReceiver(MethodChannel(dart, "broadcasts"))

        receiver.register(context)
        context.sendBroadcast(Intent("com.bridania.OTHER"))
        context.sendBroadcast(Intent("com.bridania.TEST_ACTION"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>("com.bridania.TEST_ACTION"), received)

        receiver.unregister(context)
        receiver.unregister(context)
        context.sendBroadcast(Intent("com.bridania.TEST_ACTION"))
        ShadowLooper.idleMainLooper()
        assertEquals(1, received.size)
    }

    @Test
    fun dataBinderMapperResolvesNothingAndDefersToTheBaseAdapters() {
        val mapper = DataBinderMapperImpl()
        assertEquals(listOf(androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java),
            mapper.collectDependencies().map { it.javaClass })
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.convertBrIdToString(1))
        assertNull(mapper.getDataBinder(null, View(RuntimeEnvironment.getApplication()), 1))
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), 1))
    }
}
