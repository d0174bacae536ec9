/*
 * Shows the details screen for a mobile-ID order on top of the shared barcode ticket-details
 * fragment. The base class drives setup through `init`, `initTicketsMode` or `initLivestreamMode`,
 * and the two mode overrides inflate their own layout into one content container. In tickets mode,
 * the ticket view's `commands` stream feeds `handleMobileIdCommand`, which either navigates or,
 * for transfers, writes an `OtpState` into `model.otpTarget` instead of navigating. The
 * `goToTransfer` and `goToSessionOtp` overrides do the actual navigation to transfer and OTP
 * screens after their base implementations run.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.content.tickets.details.base.BannerMessageHandler
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseFragment
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel.OtpState
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdContentLivestreamBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdContentTicketsBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsMobileIdFragmentBinding
import com.belrelia.sdk.ui.template.tickets.details.AXSMobileIdTicketDetailsState
import com.belrelia.sdk.ui.template.tickets.details.MobileIdTicketDetailsWidgetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MobileIdFragment :
    TicketDetailsBarcodeBaseFragment<AxsTicketsMobileIdFragmentBinding>() {
    private val args by navArgs<MobileIdFragmentArgs>()
    /**
     * Koin builds the view model with `args.orderId` as its parameter, so the navigation arguments
     * must already be set on the fragment when the model is first used.
     */
    private val model by viewModel<MobileIdTicketDetailsWidgetViewModel> { parametersOf(args.orderId) }

    init {
        configureFragment { }
    }

    /**
     * Both mode initialisers inflate into this container with attachToParent set to true, so each
     * inflation appends to whatever the container already holds.
     */
    private val contentContainer: ViewGroup
        get() = binding.axsMobileIdContentContainer

    /**
     * The base fragment gets the same `model` instance used below, so OTP state and order data are
     * shared between the base logic and this subclass.
     */
    override fun getViewModel(): TicketDetailsBarcodeBaseViewModel = model

    override fun getOrder(): AXSOrder = model.order

    override fun bind(view: View) = AxsTicketsMobileIdFragmentBinding.bind(view)

    override fun initTicketsMode() {
        super.initTicketsMode()

        // This local `binding` shadows the fragment's binding, which is why the banner handlers
        // below reach the fragment layout through `this.binding`.
        val binding = AxsTicketsMobileIdContentTicketsBinding.inflate(
            LayoutInflater.from(context),
            contentContainer,
            true
        )

        // The last-refreshed text and the upcoming-mode flag both follow `isUpcomingMode`, so past
        // orders get neither.
        binding.axsMobileIdTicketsView.init(this, args.orderId)
            .setGeneralMessageHandler(BannerMessageHandler(this.binding.axsMobileIdBanner))
            .setTicketStatusMessageHandler(BannerMessageHandler(this.binding.axsMobileIdOrderStatusBanner))
            .lastRefreshedTextEnabled(isUpcomingMode)
            .isUpcomingMode(isUpcomingMode)
            .show()

        // The observer is tied to the view lifecycle, so commands stop arriving once the
        // fragment's view is destroyed and resume with a new view.
        binding.axsMobileIdTicketsView.commands.observe(viewLifecycleOwner) {
            handleMobileIdCommand(it)
        }
    }

    override fun initLivestreamMode(data: LivestreamData) {
        super.initLivestreamMode(data)

        val binding = AxsTicketsMobileIdContentLivestreamBinding.inflate(
            LayoutInflater.from(context),
            contentContainer,
            true
        )

        // The ticket count is passed twice: the first copy chooses the plural form and the second
        // fills its format argument. For example, 3 tickets select the "other" form and insert 3.
        binding.axsMobileIdLivestreamUserInfo.init(
            getQuantityString(
                requireContext(),
                R.plurals.axs_branding_mobile_id_tickets_count_format,
                model.availableTickets.count(),
                model.availableTickets.count()
            ),
            requireContext().getString(
                R.string.axs_shared_account_username_format,
                model.userProfile.firstName,
                model.userProfile.lastName
            ),
            model.userImage,
            false
        ) {
            // This info dialog uses the default dialog theme, while the logo-help dialog below
            // passes `Axs_Theme_Light_AlertDialog`. Both show the same title, text and OK button.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.axs_mobile_id_about_title)
                .setMessage(R.string.axs_mobile_id_about_content)
                .setPositiveButton(R.string.axs_mobile_id_about_btn_ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
        binding.axsMobileIdLivestreamLogoHelp.setOnClickListener {
            AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                .setTitle(R.string.axs_mobile_id_about_title)
                .setMessage(R.string.axs_mobile_id_about_content)
                .setPositiveButton(R.string.axs_mobile_id_about_btn_ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        // The enter button appears only when the event has started and a URL exists. Its click
        // handler opens `data.url` with `ACTION_VIEW`.
        binding.axsMobileIdLivestreamEnterBtn.makeVisibleOrGone(data.eventStarted && data.url != null)
        binding.axsMobileIdLivestreamDescription.setText(data.description)
        binding.axsMobileIdLivestreamTransferBtn.makeVisibleOrGone(model.canTransfer)
        // The description is hidden when `transferCount` is 0, but its plural text is still set
        // either way.
        binding.axsMobileIdLivestreamTransferDescription.makeVisibleOrGone(model.transferCount > 0)
        binding.axsMobileIdLivestreamTransferDescription.text = getQuantityString(
            requireContext(),
            R.plurals.axs_livestream_transfer_count_format,
            model.transferCount,
            model.transferCount
        )

        binding.axsMobileIdLivestreamTransferBtn.setOnClickListener {
            // The livestream transfer button navigates straight to the transfer screen with the
            // model's order ID and skips the OTP check used by the tickets-mode transfer command.
            getNavController(this).navigate(
                MobileIdFragmentDirections.actionAxsMobileIdToTransferFlashTickets(
                    model.order.uniqueOrderId
                )
            )
        }
        binding.axsMobileIdLivestreamEnterBtn.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setData(data.url))
        }
    }

    override val bottomSheetView: View
        get() = binding.axsMobileIdBottomSheet

    override val ticketDetailsBinding: AxsTicketsBaseTicketDetailsIncludeBinding
        get() = binding.axsMobileIdSharedContent

    /**
     * A new `TrueUpgradeViewData` is built on every read, so `shouldTopCornerCardMove` reflects
     * the banners' visibility at the moment of access. `parentColor` falls back to black when the
     * fragment has no context.
     */
    override val trueUpgradeViewData: TrueUpgradeViewData
        get() = TrueUpgradeViewData(
            viewStub = binding.axsMobileIdTrueUpgradeBanner,
            touchBlocker = binding.axsMobileIdDetailTouchBlocker,
            shouldTopCornerCardMove = binding.axsMobileIdBanner.isVisible || binding.axsMobileIdOrderStatusBanner.isVisible,
            parentColor = context?.let { ContextCompat.getColor(it, R.color.axs_purple_900) }
                ?: Color.BLACK,
            priceTextColor = R.color.axs_white
        )

    /**
     * A new `FlipData` is built on each read from the current binding, so it is valid only while
     * the view exists.
     */
    override val flipData: FlipData
        get() = FlipData(
            frontSide = binding.axsMobileIdContent,
            backSide = binding.axsMobileIdContentBack,
            flipButton = binding.axsMobileIdContentFlipBack,
            backContent = binding.axsMobileIdContentBackContent
        )

    override fun getWebPageNavigationDirection(url: String): NavDirections =
        MobileIdFragmentDirections.actionAxsMobileIdToWebPage(url)

    override fun init() {
        super.init()
        // Listens for the result of the account-confirmation screen opened by
        // `NavigateToTempAccountConfirmation`. If the flag is missing from the bundle,
        // `getBoolean` returns false and no dialog is shown.
        setFragmentResultListener(
            "com.belrelia.sdk.account.confirmation",
        ) { _, bundle ->
            val confirmed =
                bundle.getBoolean("com.belrelia.sdk.account.confirmation.is_confirmed")
            if (confirmed) {
                AlertDialog.Builder(context, R.style.Axs_Theme_Light_AlertDialog)
                    .setTitle(R.string.axs_ticket_detail_temp_account_conversion_success_alert_header)
                    .setMessage(R.string.axs_ticket_detail_temp_account_conversion_success_alert_body)
                    .setNeutralButton(
                        R.string.axs_ticket_detail_temp_account_conversion_success_alert_btn
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Only the command types listed here have effects; any other `ViewCommand` falls into the
     * empty `else` branch and is ignored.
     */
    private fun handleMobileIdCommand(command: AXSMobileIdTicketDetailsState.ViewCommand) {
        when (command) {
            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToSellTickets ->
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToSellTickets(
                        command.order.uniqueOrderId
                    )
                )

            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToTransferTickets -> {
                val orderId = command.order.uniqueOrderId
                // No navigation happens here. The state written to `otpTarget` decides the next
                // step: `otpRequired` true gives `OtpRequired(orderId)`, and false gives
                // `TransferOtpConfirmed(orderId)` for the same order.
                model.otpTarget.value = if (model.otpRequired) {
                    OtpState.OtpRequired(orderId)
                } else {
                    OtpState.TransferOtpConfirmed(orderId)
                }
            }

            is AXSMobileIdTicketDetailsState.ViewCommand.RefundLoadingStateChanged -> {
                // The fullscreen loader follows the refund's loading flag, shown while `isLoading`
                // is true and gone when it becomes false.
                binding.axsMobileIdGlobalLoader.axsGlobalLoaderFullscreen.makeVisibleOrGone(
                    command.isLoading
                )
            }

            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToDonationsPage -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToDonations(
                        command.order.uniqueOrderId
                    )
                )
            }

            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToWalletExplanation -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToWalletExplanation(
                        command.order.uniqueOrderId
                    )
                )
            }

            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToWebPage -> {
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToWebPage(command.url)
                )
            }

            is AXSMobileIdTicketDetailsState.ViewCommand.NavigateToTempAccountConfirmation ->
                getNavController(this@MobileIdFragment).navigate(
                    MobileIdFragmentDirections.actionAxsMobileIdToConfirmTestAccount()
                )

            else -> {}
        }
    }

    /**
     * The base implementation runs first, then navigation to the transfer screen uses the order ID
     * passed in.
     */
    override fun goToTransfer(orderId: String) {
        super.goToTransfer(orderId)
        getNavController(this).navigate(
            MobileIdFragmentDirections.actionAxsMobileIdToTransferFlashTickets(
                orderId
            )
        )
    }

    /**
     * Opens the OTP screen with `AuthAction` as its type after the base implementation has run.
     */
    override fun goToSessionOtp() {
        super.goToSessionOtp()
        getNavController(this).navigate(
            MobileIdFragmentDirections.actionAxsMobileIdToOtp(
                otpType = AXSOtpType.AuthAction
            )
        )
    }
}
