/*
 * Tests three plugin pieces on their own: Gson decoding of the location model, a broadcast
 * receiver base that forwards matching intents to a method channel, and a data-binding mapper.
 */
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
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class PluginPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun locationModelKeepsDefaultsForAbsentKeys() {
        // The JSON key surfaceID fills surfaceId. The test expects keys absent from the JSON to
        // keep the model's default values.
        val model = Gson().fromJson("""{"latitude":51.5,"floor":2,"surfaceID":"s1","type":"CART"}""", LocationModel::class.java)
        assertEquals(LocationModel(latitude = 51.5, floor = 2, surfaceId = "s1", type = "CART"), model)
        // The type string names a LocationType constant.
        assertEquals(LocationType.CART, LocationType.valueOf(model.type!!))
    }

    @Test
    fun broadcastReceiverForwardsItsActionUntilUnregistered() {
        val action = "com.bridania.TEST_ACTION"
        val dart = DartExecutor()
        val received = mutableListOf<Any?>()
        // Records the arguments of every method call that reaches the Dart side.
        dart.dartListener = { _, call -> received += call.arguments }
        val receiver = object : FestappBroadcastReceivers(MethodChannel(dart, "broadcasts")) {
            override val intentAction = action
            // Forwards the intent's action over the channel the base class holds.
            override fun onReceive(context: Context, intent: Intent) = dragonflyMethodChannel.invokeMethod("onBroadcast", intent.action)
        }

        receiver.register(context)
        // An intent with another action is not delivered, so only one call is recorded.
        context.sendBroadcast(Intent("com.bridania.OTHER"))
        context.sendBroadcast(Intent(action))
        idleMainLooper()
        receiver.unregister(context)
        // A second unregister must not throw, and the broadcast after it reaches nothing.
        receiver.unregister(context)
        context.sendBroadcast(Intent(action))
        idleMainLooper()
        assertEquals(listOf<Any?>(action), received)
    }

    @Test
    fun dataBinderMapperResolvesNothingAndDefersToTheBaseAdapters() {
        val mapper = DataBinderMapperImpl()
        // The only dependency is the base-adapters mapper.
        assertEquals(listOf(androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java), mapper.collectDependencies().map { it.javaClass })
        // Null and unknown layout tags both map to 0.
        assertEquals(listOf(0, 0), listOf(null, "layout/unknown_0").map(mapper::getLayoutId))
        assertEquals("_all", mapper.convertBrIdToString(0))
        // No layouts are known, so both getDataBinder overloads return null.
        assertNull(mapper.getDataBinder(null, View(context), 1))
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), 1))
    }
}
