// Stand-in of the Flutter embedding (the host program, not served by any registry here): only
// what this project's plugins and MainActivity call, in-process, with no Dart.
// In-process, values pass as they are, so the codec has nothing to encode.
package io.flutter.plugin.common

class StandardMessageCodec private constructor() {
    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
