// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)
