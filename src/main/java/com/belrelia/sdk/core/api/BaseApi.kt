/*
 * Holds one ApiDelegate, settable only through init; reading it before init throws.
 */
package com.belrelia.sdk.core.api

object BaseApi {

    lateinit var delegate: ApiDelegate
        private set

    fun init(delegate: ApiDelegate) {
        this.delegate = delegate
    }
}
