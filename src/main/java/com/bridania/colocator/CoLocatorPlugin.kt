/*
 * Connects a Flutter engine to native code through a method channel named "colocator" and keeps
 * track of the host activity's Application. Engine attach and detach set and clear the channel
 * handler and store the application context. The activity callbacks keep the application reference
 * current through first attach, configuration-change reattach and both kinds of detach.
 */
package com.bridania.colocator

import android.app.Application
import android.content.Context
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class CoLocatorPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

    private lateinit var channel: MethodChannel
    private lateinit var locationEventChannel: EventChannel
    /**
     * Assigned only in onAttachedToEngine, so reading it before the engine attaches throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context
    /**
     * Non-null only while an activity is bound, because every detach callback resets it to null.
     */
    private var application: Application? = null
    private var eventSink: EventSink? = null

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        // The Dart side must open a channel with this exact name, or its calls never reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "colocator")
        channel.setMethodCallHandler(this)
        applicationContext = flutterPluginBinding.applicationContext
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {

    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        application = binding.activity.application
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        application = binding.activity.application
    }

    override fun onDetachedFromActivity() {
        application = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        application = null
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        // Clearing the handler stops the channel from dispatching calls to this instance once the
        // engine is gone.
        channel.setMethodCallHandler(null)
    }
}
