/*
 * Base screen that handles the SDK's in-app broadcasts only while resumed. It registers its
 * receiver in onResume and removes it in onPause, so broadcasts sent while it is paused never
 * reach it.
 */
package com.belrelia.sdk.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.account.AXSMyAccountActivity

abstract class AXSBaseActivity : AppCompatActivity() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Each broadcast opens a new dialog on this activity.
                InAppBroadcast.ACTION_SHOW_IP_BLOCKED_MESSAGE -> AlertDialog.Builder(this@AXSBaseActivity)
                    .setMessage(R.string.axs_ip_blocked_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                // An account screen already in the task comes to the front, the screens above it
                // finish, and it gets onNewIntent rather than a new instance.
                InAppBroadcast.ACTION_NAVIGATE_TO_MY_ACCOUNT -> startActivity(
                    Intent(this@AXSBaseActivity, AXSMyAccountActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(InAppBroadcast.ACTION_SHOW_IP_BLOCKED_MESSAGE)
        filter.addAction(InAppBroadcast.ACTION_NAVIGATE_TO_MY_ACCOUNT)
        // From API 33 the receiver is registered unexported, so other apps can't reach it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
    }

    override fun onPause() {
        unregisterReceiver(receiver)
        super.onPause()
    }

    /**
     * Throws IllegalArgumentException when no view has this id.
     */
    protected fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    /**
     * The id must name an EditText, or the cast throws.
     */
    protected fun text(id: Int): String = view<EditText>(id).text.toString()
}
