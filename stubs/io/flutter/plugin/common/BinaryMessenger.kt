// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.plugin.common

interface BinaryMessenger {
    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?)

    /** A message from the platform side to the Dart side. */
    fun send(channel: String, call: MethodCall)
}
