// Stand-in of the Flutter embedding (the host program, not served by any registry here): only
// what this project's plugins and MainActivity call, in-process, with no Dart.
package io.flutter.plugin.platform

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec

abstract class PlatformViewFactory(val createArgsCodec: StandardMessageCodec) {
    abstract fun create(context: Context, viewId: Int, args: Any?): PlatformView
}
