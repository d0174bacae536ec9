package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.AXSBaseActivity
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.usecases.user.auth.SignIn
import org.koin.android.ext.android.inject

class AXSSignInActivity : AXSBaseActivity() {

    private val signIn: SignIn by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_sign_in_activity)
        val banner = view<AXSBanner>(R.id.axsSignInBanner)
        view<View>(R.id.axsSignInButton).setOnClickListener {
            banner.hide()
            signIn(SignIn.Request(text(R.id.axsSignInEmail), text(R.id.axsSignInPassword))) {
                if (it.success) finishOk() else banner.show(getString(R.string.axs_sign_in_error))
            }
        }
    }
}
