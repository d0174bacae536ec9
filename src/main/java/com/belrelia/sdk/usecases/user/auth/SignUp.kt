/*
 * Creates the account, then signs in with the same email and password and returns that sign-in
 * result.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.usecases.base.UseCase

class SignUp internal constructor(
    private val client: AXSHttpClient,
    private val signIn: SignIn,
) : UseCase<SignUp.Request, SignIn.Response?>() {

    class Request(val firstName: String, val lastName: String, val email: String, val password: String)

    override fun invoke(request: Request): Result<SignIn.Response?> = try {
        /**
         * The response body is ignored; a thrown error skips the sign-in and comes back as a
         * failed Result.
         */
        client.callAs<Any>(null, "users", Any::class.java, request)
        signIn(SignIn.Request(request.email, request.password))
    } catch (e: Exception) {
        Result(null, e)
    }
}
