/*
 * Registration screen that reuses the sign-in layout and flow. After the base setup it reveals the
 * name fields and relabels the button. It overrides submit to send first name, last name, email
 * and password through SignUp, whose result reaches the same callback and is therefore typed as a
 * SignIn response.
 */
package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.auth.SignIn
import com.belrelia.sdk.usecases.user.auth.SignUp
import org.koin.android.ext.android.inject

class AXSSignUpActivity : AXSSignInActivity() {

    private val signUp: SignUp by inject()
    override val error = R.string.axs_sign_up_error

    /**
     * Must run after super.onCreate, which sets the layout these views are found in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view<View>(R.id.axsAuthNames).visibility = View.VISIBLE
        view<Button>(R.id.axsAuthButton).setText(R.string.axs_sign_up)
    }

    override fun submit(email: String, password: String, onResult: UseCase.OnResult<SignIn.Response?>) =
        signUp(SignUp.Request(text(R.id.axsAuthFirstName), text(R.id.axsAuthLastName), email, password), onResult)
}
