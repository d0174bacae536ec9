// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformView

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set
    private lateinit var content: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = FrameLayout(this).also { setContentView(it) }
        val engine = FlutterEngine(this).also { flutterEngine = it }
        configureFlutterEngine(engine)
        engine.plugins.attachToActivity(this)
    }

    /**
     * Flutter's default registers the generated plugins, but this one is empty, so subclasses must
     * add every plugin themselves.
     */
    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    /** What a Dart platform-view widget asks for: the view is created and shown in this activity. */
    fun createPlatformView(viewTypeId: String, viewId: Int, args: Any?): PlatformView =
        flutterEngine!!.platformViewRegistry.create(this, viewTypeId, viewId, args)
            .also { content.addView(it.getView()) }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterEngine?.plugins?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        flutterEngine?.destroy()
        flutterEngine = null
        super.onDestroy()
    }
}
