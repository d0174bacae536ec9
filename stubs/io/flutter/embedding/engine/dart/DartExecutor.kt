// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Both ends of the channels: the plugins' handlers, and the Dart side's listener. */
class DartExecutor : BinaryMessenger {
    private val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()

    /** Stands for the Dart side: receives (channel, call) for every invokeMethod of the plugins. */
    var dartListener: (String, MethodCall) -> Unit = { _, _ -> }

    val channels: Set<String> get() = handlers.keys

    override fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    override fun send(channel: String, call: MethodCall) = dartListener(channel, call)

    /** A call from the Dart side; false when no handler is set on that channel. */
    fun invoke(channel: String, call: MethodCall, result: MethodChannel.Result): Boolean {
        val handler = handlers[channel] ?: return false
        handler.onMethodCall(call, result)
        return true
    }
}
