/*
 * Email-and-password screen. The button hides any earlier error banner and passes both fields to
 * submit. A successful result returns RESULT_OK to the caller and finishes; any other result shows
 * the error string in the banner. submit and error are open, so a subclass can change the request
 * and message and still reuse this flow.
 */
package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.AXSBaseActivity
import com.belrelia.sdk.ui.template.AXSBanner
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.auth.SignIn
import org.koin.android.ext.android.inject

open class AXSSignInActivity : AXSBaseActivity() {

    private val signIn: SignIn by inject()
    protected open val error = R.string.axs_sign_in_error

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_auth_activity)
        val banner = view<AXSBanner>(R.id.axsAuthBanner)
        // The banner is captured once here, and each tap first clears the previous message before
        // the new request starts.
        view<View>(R.id.axsAuthButton).setOnClickListener {
            banner.hide()
            submit(text(R.id.axsAuthEmail), text(R.id.axsAuthPassword)) {
                if (it.success) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    banner.show(getString(error))
                }
            }
        }
    }

    protected open fun submit(email: String, password: String, onResult: UseCase.OnResult<SignIn.Response?>) =
        signIn(SignIn.Request(email, password), onResult)
}
