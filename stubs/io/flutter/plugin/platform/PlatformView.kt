// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.plugin.platform

import android.view.View

interface PlatformView {
    fun getView(): View
    fun dispose()
}
