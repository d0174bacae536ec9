package com.belrelia.sdk.ui.content.tickets.details.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class TicketDetailsBarcodeBaseViewModel : ViewModel() {

    sealed class OtpState {
        data class OtpRequired(val orderId: String) : OtpState()
        data class TransferOtpConfirmed(val orderId: String) : OtpState()
    }

    /**
     * The step a transfer waits for; the fragment clears it once it has acted on it.
     */
    val otpTarget = MutableLiveData<OtpState?>()
}
