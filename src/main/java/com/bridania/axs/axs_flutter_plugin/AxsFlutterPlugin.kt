/*
 * Connects a Flutter method channel to the SDK's Android screens for sign-in, sign-up, account and
 * tickets. Dart calls arrive in onMethodCall. Each launch path first starts the SDK once through
 * axsInit, then opens an SDK activity for result from the activity stored at attach time. Results
 * return through onActivityResult, which either runs a pending sign-in continuation or sends
 * "onClose" to Dart, on the main channel or on a per-platform-view channel picked by request code.
 * onAttachedToEngine must run before onAttachedToActivity, and an activity must be attached before
 * any launch call.
 */
package com.bridania.axs.axs_flutter_plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.ActivityCompat
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.ui.AXSUI
import com.belrelia.sdk.ui.content.account.AXSMyAccountActivity
import com.belrelia.sdk.ui.content.auth.AXSSignInActivity
import com.belrelia.sdk.ui.content.auth.AXSSignUpActivity
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener
import org.koin.core.context.stopKoin

class AxsFlutterPlugin: FlutterPlugin, MethodCallHandler, ActivityAware, ActivityResultListener {

  private lateinit var channel : MethodChannel
  private lateinit var pluginBinding : FlutterPluginBinding
  private lateinit var context: Context
  lateinit var activity: Activity

  /**
   * Request code for screens whose close is reported on the main channel. It and 888 must differ
   * from each other and from any platform view id, because onActivityResult routes by request code
   * alone.
   */
  val defaultRequestCode = 999
  private val signInRequestCode = 888

  /**
   * Continuation run once after a successful sign-in. launchAxsSignIn sets it (null when no
   * continuation is given), and onActivityResult clears it after running it.
   */
  private var signInCallback: (() -> Unit)? = null

  private fun axsInit(arguments: Any?, context: Context) {
    // Arguments that are not a map, or that lack a key, give the text "null" for that credential,
    // since toString on null yields "null".
    val args = arguments as? Map<*, *>
    val clientId = args?.get("clientId").toString()
    val clientSecret = args?.get("clientSecret").toString()
    // The SDK starts only on the first call, so credentials passed in later calls are ignored.
    if (!AXSSDK.initialized) {
      // Any Koin instance still running must be stopped before the SDK starts its own
      stopKoin()
      AXSSDK.init(context, AXSSDK.Config.Builder(clientId, clientSecret).build()).plugin(AXSUI)
    }
  }

  private fun isUserSignedIn(context: Context, arguments: Any?, loggedIn: (() -> Unit)?, notLoggedIn: (() -> Unit)?) {
    axsInit(arguments, context)
    // loggedIn runs only when the profile is authorized and also has a token. An authorized
    // profile with a null token runs neither callback.
    if (AXSSDK.user.profile.isAuthorized) {
      AXSSDK.user.profile.userProfile?.token?.let {
        loggedIn?.invoke()
      }
    } else {
      notLoggedIn?.invoke()
    }
  }

  private fun launchAxsFromToken(arguments: Any?, launcher: (Activity, Any?, Int) -> Unit, activity: Activity) {
    axsInit(arguments, activity.applicationContext)
    val args = arguments as? Map<*, *>
    val accessToken = args?.get("accessToken").toString()
    val refreshToken = args?.get("refreshToken").toString()
    val tokens = AXSAccessToken(accessToken, refreshToken)
    // Reloads the profile with the given tokens, and only on success opens the screen with
    // defaultRequestCode. A failure is only logged, so Dart receives no message.
    AXSSDK.user.profile.reloadUserProfile.invoke(ReloadUserProfile.Request(tokens), object : UseCase.OnResult<ReloadUserProfile.Response> {
      override fun onResult(result: UseCase.Result<ReloadUserProfile.Response>) {
        if (result.success) {
          Log.d("Login status", "Login successful")
          launcher(activity, arguments, defaultRequestCode)
        } else {
          Log.d("Login status", " Login failure due to ${result.error?.message}")
        }
      }
    })
  }

  private fun launchAxsMyAccount(activity: Activity, arguments: Any?, requestCode: Int) {
    axsInit(arguments, activity.applicationContext)

    ActivityCompat.startActivityForResult(
      activity,
      Intent(activity, AXSMyAccountActivity::class.java),
      requestCode,
      null
    )
  }

  private fun launchAxsSignIn(activity: Activity, arguments: Any?, onSignIn: (() -> Unit)? = null) {
    axsInit(arguments, activity.applicationContext)

    signInCallback = onSignIn

    ActivityCompat.startActivityForResult(
      activity,
      Intent(activity, AXSSignInActivity::class.java),
      signInRequestCode,
      null
    )
  }

  private fun launchAxsSignUp(activity: Activity, arguments: Any?, requestCode: Int) {
    axsInit(arguments, activity.applicationContext)

    ActivityCompat.startActivityForResult(
      activity,
      Intent(activity, AXSSignUpActivity::class.java),
      requestCode,
      null
    )
  }

  fun launchAxs(activity: Activity, arguments: Any?, requestCode: Int) {
    axsInit(arguments, activity.applicationContext)
    ActivityCompat.startActivityForResult(
      activity,
      Intent(activity, AXSYourTicketsActivity::class.java),
      requestCode,
      null
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // Example: sign-in returns RESULT_OK with a pending callback, so the callback runs and no
    // onClose is sent. A cancelled sign-in falls through to onClose on the main channel. Request
    // code 7 sends onClose on platform_view_channel7.
    if (requestCode == signInRequestCode && resultCode == Activity.RESULT_OK) {
      signInCallback?.let {
        it()
        signInCallback = null
        return true
      }
    }
    if (requestCode == defaultRequestCode || requestCode == signInRequestCode) {
      channel.invokeMethod("onClose", null)
    } else {
      // Platform views launch with their view id as request code
      MethodChannel(pluginBinding.binaryMessenger, "axs-flutter-plugin/platform_view_channel$requestCode").invokeMethod("onClose", null)
    }
    // Every result is reported as handled, whatever its request code.
    return true
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    pluginBinding = flutterPluginBinding
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "axs_flutter_plugin")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "launchAxsMyAccount" -> {
        // A signed-out user goes to sign-in first, and the account screen opens only after sign-in
        // returns RESULT_OK.
        isUserSignedIn(
          context,
          call.arguments,
          { launchAxsMyAccount(activity, call.arguments, defaultRequestCode) },
          { launchAxsSignIn(activity, call.arguments) { launchAxsMyAccount(activity, call.arguments, defaultRequestCode) } }
        )
      }
      "launchAxsSignIn" -> launchAxsSignIn(activity, call.arguments)
      "launchAxsSignUp" -> launchAxsSignUp(activity, call.arguments, defaultRequestCode)
      "launchAxs" -> launchAxs(activity, call.arguments, defaultRequestCode)
      "isUserSignedIn" -> isUserSignedIn(
        context,
        call.arguments,
        { channel.invokeMethod("loggedIn", null) },
        { channel.invokeMethod("notLoggedIn", null) }
      )
      "launchAxsWithToken" -> launchAxsFromToken(call.arguments, ::launchAxs, activity)
      "launchAxsMyAccountWithToken" -> launchAxsFromToken(call.arguments, ::launchAxsMyAccount, activity)
      else -> return result.notImplemented()
    }
    // Success is answered at once, before any screen closes or profile reload ends. Outcomes reach
    // Dart later as loggedIn, notLoggedIn or onClose calls.
    result.success(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    binding.addActivityResultListener(this)
    activity = binding.activity
    // Uses pluginBinding from onAttachedToEngine and registers the factory under this view type
    // name, together with the current activity.
    pluginBinding.platformViewRegistry.registerViewFactory(
      "axs-flutter-plugin/platform_view",
      PluginViewFactory(pluginBinding.binaryMessenger, activity)
    )
  }

  override fun onDetachedFromActivityForConfigChanges() {}

  /**
   * Only the activity and result listener are refreshed here. The view factory registered at first
   * attach stays in place.
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    binding.addActivityResultListener(this)
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {}
}
