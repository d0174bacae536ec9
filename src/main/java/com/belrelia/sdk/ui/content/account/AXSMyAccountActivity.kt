/*
 * Account screen showing the user's profile and a list of option rows built once at creation. The
 * name and email are read again on every resume. The tickets row opens the tickets activity, and
 * the sign-out row runs the injected SignOut use case and then closes the screen.
 */
package com.belrelia.sdk.ui.content.account

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.AXSBaseActivity
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belrelia.sdk.ui.databinding.AxsAccountMyAccountOptionItemBinding
import com.belrelia.sdk.usecases.user.auth.SignOut
import org.koin.android.ext.android.inject

class AXSMyAccountActivity : AXSBaseActivity() {

    private val signOut: SignOut by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_my_account_activity)
        option(R.string.axs_your_tickets) { startActivity(Intent(this, AXSYourTicketsActivity::class.java)) }
        option(R.string.axs_sign_out) {
            signOut(SignOut.Request())
            finish()
        }
    }

    /**
     * Reading the profile here rather than in onCreate shows changes made while another screen was
     * on top. A null profile clears both fields, because the safe call yields null text.
     */
    override fun onResume() {
        super.onResume()
        val profile = AXSSDK.user.profile.userProfile
        view<TextView>(R.id.axsMyAccountName).text = profile?.let { "${it.firstName} ${it.lastName}" }
        view<TextView>(R.id.axsMyAccountEmail).text = profile?.email
    }

    /**
     * Inflates one row straight into the options container (attachToParent true), so rows appear
     * in the order option is called.
     */
    private fun option(title: Int, onClick: () -> Unit) {
        val item = AxsAccountMyAccountOptionItemBinding.inflate(layoutInflater, view<LinearLayout>(R.id.axsMyAccountOptions), true)
        item.axsMyAccountOptionTitle.setText(title)
        item.root.setOnClickListener { onClick() }
    }
}
