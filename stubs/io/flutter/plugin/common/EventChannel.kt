// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
package io.flutter.plugin.common

class EventChannel {
    interface EventSink
}
