package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

class MobileIdFragmentDirections private constructor() {
    private class Direction(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId
        override fun getArguments() = arguments
    }

    companion object {
        fun actionAxsMobileIdToTransferFlashTickets(orderId: String): NavDirections =
            Direction(R.id.action_axsMobileId_to_transferFlashTickets, bundleOf("orderId" to orderId))

        fun actionAxsMobileIdToSellTickets(orderId: String): NavDirections =
            Direction(R.id.action_axsMobileId_to_sellTickets, bundleOf("orderId" to orderId))

        fun actionAxsMobileIdToDonations(orderId: String): NavDirections =
            Direction(R.id.action_axsMobileId_to_donations, bundleOf("orderId" to orderId))

        fun actionAxsMobileIdToWalletExplanation(orderId: String): NavDirections =
            Direction(R.id.action_axsMobileId_to_walletExplanation, bundleOf("orderId" to orderId))

        fun actionAxsMobileIdToWebPage(url: String): NavDirections =
            Direction(R.id.action_axsMobileId_to_webPage, bundleOf("url" to url))

        fun actionAxsMobileIdToConfirmTestAccount(): NavDirections =
            Direction(R.id.action_axsMobileId_to_confirmTestAccount, Bundle())

        fun actionAxsMobileIdToOtp(otpType: AXSOtpType): NavDirections =
            Direction(R.id.action_axsMobileId_to_otp, bundleOf("otpType" to otpType))
    }
}
