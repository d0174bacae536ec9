// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.plugin.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec

abstract class PlatformViewFactory(@Suppress("UNUSED_PARAMETER") createArgsCodec: StandardMessageCodec) {
    abstract fun create(context: Context, viewId: Int, args: Any?): PlatformView
}
