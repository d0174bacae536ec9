// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener

class ActivityPluginBinding(val activity: Activity) {
    internal val listeners = mutableListOf<ActivityResultListener>()

    fun addActivityResultListener(listener: ActivityResultListener) {
        listeners += listener
    }
}
