// Stand-in of the Flutter embedding (the host program, not served by any registry here): only
// what this project's plugins and MainActivity call, in-process, with no Dart.
package io.flutter.plugin.common

interface BinaryMessenger {
    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?)

    /** A message from the platform side to the Dart side. */
    fun send(channel: String, call: MethodCall)
}
