// Stand-in of the Flutter embedding (the host program, not served by any registry here): only
// what this project's plugins and MainActivity call, in-process, with no Dart.
package io.flutter.plugin.common

class EventChannel {
    interface EventSink
}
