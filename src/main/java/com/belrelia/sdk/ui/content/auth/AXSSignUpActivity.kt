package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.AXSBaseActivity
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.usecases.user.auth.SignUp
import org.koin.android.ext.android.inject

class AXSSignUpActivity : AXSBaseActivity() {

    private val signUp: SignUp by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_sign_up_activity)
        val banner = view<AXSBanner>(R.id.axsSignUpBanner)
        view<View>(R.id.axsSignUpButton).setOnClickListener {
            banner.hide()
            val request = SignUp.Request(
                text(R.id.axsSignUpFirstName), text(R.id.axsSignUpLastName), text(R.id.axsSignUpEmail), text(R.id.axsSignUpPassword)
            )
            signUp(request) {
                if (it.success) finishOk() else banner.show(getString(R.string.axs_sign_up_error))
            }
        }
    }
}
