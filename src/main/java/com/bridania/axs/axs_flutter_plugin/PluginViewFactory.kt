/*
 * Creates Flutter platform views. Each create call receives creation arguments already decoded by
 * the standard message codec, casts them to a map, and passes them, together with the shared
 * messenger and activity, to a new PluginView.
 */
package com.bridania.axs.axs_flutter_plugin

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PluginViewFactory(
    private val messenger: BinaryMessenger,
    private val activity: Activity,
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // The cast lets null arguments through as a null map, but any decoded value that is not a
        // map throws ClassCastException here.
        val creationParams = args as Map<String?, Any?>?
        return PluginView(
            context,
            viewId,
            creationParams,
            messenger,
            activity,
        )
    }
}
