/*
 * Flutter host activity that adds five native plugins to its engine after the default engine
 * setup, so Dart code can reach the channels they register.
 */
package com.dradetia.jazzfestival

import com.bridania.axs.axs_flutter_plugin.AxsFlutterPlugin
import com.bridania.colocator.CoLocatorPlugin
import com.bridania.cue_light_show.flutter_cue_light_show_sdk.FlutterCueLightShowSdkPlugin
import com.bridania.flutter_mapsindoors_sdk.FlutterMapsindoorsSdkPlugin
import com.bridania.presence.PresencePlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The superclass setup runs first, and the plugins below are added to the engine it has
        // prepared.
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(CoLocatorPlugin())
        flutterEngine.plugins.add(PresencePlugin())
        flutterEngine.plugins.add(FlutterMapsindoorsSdkPlugin())
        flutterEngine.plugins.add(FlutterCueLightShowSdkPlugin())
        flutterEngine.plugins.add(AxsFlutterPlugin())
    }
}
