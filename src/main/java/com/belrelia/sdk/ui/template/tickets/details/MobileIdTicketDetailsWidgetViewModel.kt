/*
 * View model for one stored order's mobile ID tickets. The order, the available tickets and the
 * transfer figures are read afresh from the repository on every access, so they follow repository
 * updates. Construction starts listening for barcode scans on an IO scope and posts each update to
 * scans; clearing the view model cancels that scope and stops the listener.
 */
package com.belrelia.sdk.ui.template.tickets.details

import androidx.lifecycle.MutableLiveData
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.RequestRefund
import com.belrelia.sdk.usecases.user.tickets.mobileid.ListenForBarcodeScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MobileIdTicketDetailsWidgetViewModel(
    private val orderId: String,
    private val repository: TicketsRepository,
    private val cache: CacheManager,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val requestRefund: RequestRefund,
    private val listenForBarcodeScan: ListenForBarcodeScan,
) : TicketDetailsBarcodeBaseViewModel() {

    private val scope = CoroutineScope(Dispatchers.IO)
    val scans = MutableLiveData<List<ListenForBarcodeScan.Ticket>>()

    /**
     * Throws IllegalStateException if the repository has no order with this id, and every property
     * derived from it throws the same way.
     */
    val order
        get() = checkNotNull(repository.getOrder(orderId)) { "No stored order $orderId" }

    val availableTickets
        get() = order.tickets.filter { it.available }.sorted()

    val userProfile: AXSUserProfile
        get() = checkNotNull(getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile) { "No user signed in" }

    val userImage = R.drawable.axs_placeholder_icon

    val transferCount
        get() = availableTickets.count { it.transferable }

    val canTransfer
        get() = transferCount > 0

    val otpRequired: Boolean
        get() = cache.authOtpCookie == null

    init {
        // postValue is used rather than setValue because the callback may run off the main thread.
        scope.launch { listenForBarcodeScan.start(order) { scans.postValue(it) } }
    }

    override fun onCleared() {
        scope.cancel()
        listenForBarcodeScan.stop()
    }

    fun refund(onResult: (Boolean) -> Unit) =
        requestRefund(RequestRefund.Request(order.uniqueOrderId)) { onResult(it.success) }
}
