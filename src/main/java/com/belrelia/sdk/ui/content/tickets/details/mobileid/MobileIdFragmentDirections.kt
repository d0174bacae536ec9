/*
 * Builds the navigation actions that leave the mobile ID screen. Each factory pairs an action id
 * with its arguments through direction. direction returns an anonymous NavDirections that rebuilds
 * its Bundle from the pairs on every getArguments call. Keys such as "orderId" and "url" must
 * match what the destinations read.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R

class MobileIdFragmentDirections private constructor() {
    companion object {
        /**
         * With no pairs, as for the test-account action, getArguments returns an empty Bundle.
         */
        private fun direction(actionId: Int, vararg arguments: Pair<String, Any>): NavDirections = object : NavDirections {
            override fun getActionId() = actionId
            override fun getArguments() = bundleOf(*arguments)
        }

        fun actionAxsMobileIdToTransferFlashTickets(orderId: String) =
            direction(R.id.action_axsMobileId_to_transferFlashTickets, "orderId" to orderId)

        fun actionAxsMobileIdToSellTickets(orderId: String) =
            direction(R.id.action_axsMobileId_to_sellTickets, "orderId" to orderId)

        fun actionAxsMobileIdToDonations(orderId: String) =
            direction(R.id.action_axsMobileId_to_donations, "orderId" to orderId)

        fun actionAxsMobileIdToWalletExplanation(orderId: String) =
            direction(R.id.action_axsMobileId_to_walletExplanation, "orderId" to orderId)

        /**
         * WebPageFragment reads this "url" key and throws if it is absent.
         */
        fun actionAxsMobileIdToWebPage(url: String) = direction(R.id.action_axsMobileId_to_webPage, "url" to url)

        fun actionAxsMobileIdToConfirmTestAccount() = direction(R.id.action_axsMobileId_to_confirmTestAccount)

        /**
         * bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so
         * otpType must be a supported type such as Serializable or Parcelable.
         */
        fun actionAxsMobileIdToOtp(otpType: AXSOtpType) = direction(R.id.action_axsMobileId_to_otp, "otpType" to otpType)
    }
}
