package com.dradetia.jazzfestival

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start, with this class playing the Dart side: runs MainActivity, sends the calls given
 * in -Dstart.calls ("method" or "method?key=value&key=value", space separated) on the
 * axs_flutter_plugin channel, and prints the replies, the messages sent back and each screen that
 * opens (saved as PNG under target/start where native graphics loads).
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    private val png = System.getProperty("start.png") == "true"

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        println("channels registered: ${dart.channels.sorted()}")
        dart.dartListener = { channel, call -> println("message on $channel: ${call.method} ${call.arguments ?: ""}") }
        show(main)

        System.getProperty("start.calls").orEmpty().split(" ").filter { it.isNotBlank() }.forEach { text ->
            val method = text.substringBefore("?")
            val args = text.substringAfter("?", "").split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to it.substringAfter("=") }
            println("> $method $args")
            val handled = dart.invoke("axs_flutter_plugin", MethodCall(method, args.ifEmpty { null }), reply(method))
            if (!handled) println("no handler on axs_flutter_plugin for $method")
            openScreens(main)
        }
    }

    private fun reply(method: String) = object : MethodChannel.Result {
        override fun success(result: Any?) = println("reply to $method: $result")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            println("error from $method: $errorCode $errorMessage")
        override fun notImplemented() = println("$method: not implemented")
    }

    /** Opens each screen the host was asked to start, shows it, then closes it as Back would. */
    private fun openScreens(main: Activity) {
        ShadowLooper.idleMainLooper()
        while (true) {
            val started = shadowOf(main).nextStartedActivityForResult ?: return
            val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
            ShadowLooper.idleMainLooper()
            show(screen.get())
            if (!screen.get().isFinishing) screen.get().finish()
            val result = shadowOf(screen.get())
            screen.pause().stop().destroy()
            shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("screen ${activity.javaClass.simpleName}:")
        describe(root, "  ")
        if (!png) return
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/${System.nanoTime()}-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { describe(group.getChildAt(it), "$indent  ") } }
    }
}
