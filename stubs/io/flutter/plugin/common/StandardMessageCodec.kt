// Stand-in of the Flutter embedding (the host; see README): in-process, no Dart.
// In-process, values pass as they are, so the codec has nothing to encode.
package io.flutter.plugin.common

class StandardMessageCodec private constructor() {
    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
