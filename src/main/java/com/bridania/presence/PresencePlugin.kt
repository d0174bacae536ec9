/*
 * Registers a Flutter method channel named "presence" when the plugin is attached to an engine,
 * with this instance as its handler. Incoming calls reach onMethodCall, and detaching removes the
 * handler.
 */
package com.bridania.presence

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** PresencePlugin */
class PresencePlugin: FlutterPlugin, MethodCallHandler {

  /**
   * This is lateinit, so it must be assigned in onAttachedToEngine before onDetachedFromEngine
   * reads it, or an exception is thrown.
   */
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {

    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "presence")
    channel.setMethodCallHandler(this)

  }


  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
  }



  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    // This stops the channel from delivering further calls to this instance.
    channel.setMethodCallHandler(null)
  }
}
