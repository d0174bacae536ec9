/*
 * A Flutter platform view shows a loading layout while it opens the tickets screen, using its own
 * view id as the request code. That lets the plugin's onActivityResult send "onClose" on this
 * view's channel. The channel takes no calls from Dart.
 */
package com.bridania.axs.axs_flutter_plugin

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.platform.PlatformView

internal class PluginView(
  context: Context,
  id: Int,
  creationParams: Map<String?, Any?>?,
  messenger: BinaryMessenger,
  activity: Activity,
) : PlatformView, MethodCallHandler {
  private val methodChannel: MethodChannel = MethodChannel(messenger, "axs-flutter-plugin/platform_view_channel$id")
  private val view: View = LayoutInflater.from(context).inflate(R.layout.loading, null)

  init {
    methodChannel.setMethodCallHandler(this)
    // A fresh plugin instance is used here. launchAxs relies only on its parameters, not on that
    // instance's channel or activity fields.
    AxsFlutterPlugin().launchAxs(activity, creationParams, id)
  }

  override fun dispose() {
    methodChannel.setMethodCallHandler(null)
  }

  override fun getView(): View {
    return view
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    result.notImplemented()
  }
}
