/*
 * Implements the Flutter plugin interface with engine attach and detach callbacks that set up and
 * release nothing, so the plugin keeps no channel or state.
 */
package com.bridania.cue_light_show.flutter_cue_light_show_sdk

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

class FlutterCueLightShowSdkPlugin : FlutterPlugin {

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    }
}
