package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.RequestRefund

class MobileIdTicketDetailsWidgetViewModel(
    orderId: String,
    repository: TicketsRepository,
    private val cache: CacheManager,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val requestRefund: RequestRefund,
) : TicketDetailsBarcodeBaseViewModel() {

    val order = checkNotNull(repository.getOrder(orderId)) { "No stored order $orderId" }

    val availableTickets = order.tickets.filter { it.available }.sorted()

    val userProfile: AXSUserProfile
        get() = checkNotNull(getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile) { "No user signed in" }

    val userImage = R.drawable.axs_placeholder_icon

    val transferCount = availableTickets.count { it.transferable }

    val canTransfer = transferCount > 0

    val otpRequired: Boolean
        get() = cache.authOtpCookie == null

    fun refund(onResult: (Boolean) -> Unit) =
        requestRefund(RequestRefund.Request(order.uniqueOrderId)) { onResult(it.success) }
}
