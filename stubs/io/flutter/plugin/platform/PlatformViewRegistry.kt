// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.plugin.platform

import android.content.Context

class PlatformViewRegistry {
    private val factories = mutableMapOf<String, PlatformViewFactory>()

    fun registerViewFactory(viewTypeId: String, factory: PlatformViewFactory): Boolean =
        factories.putIfAbsent(viewTypeId, factory) == null

    fun create(context: Context, viewTypeId: String, viewId: Int, args: Any?): PlatformView =
        factories.getValue(viewTypeId).create(context, viewId, args)
}
