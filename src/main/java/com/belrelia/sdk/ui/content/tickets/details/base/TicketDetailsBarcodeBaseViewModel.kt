/*
 * Holds the OTP navigation target that TicketDetailsBarcodeBaseFragment observes. A state set here
 * carries the order id; the fragment navigates on it and then writes null back, so each state acts
 * once.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class TicketDetailsBarcodeBaseViewModel : ViewModel() {

    sealed class OtpState {
        class OtpRequired(val orderId: String) : OtpState()
        class TransferOtpConfirmed(val orderId: String) : OtpState()
    }

    val otpTarget = MutableLiveData<OtpState?>()
}
