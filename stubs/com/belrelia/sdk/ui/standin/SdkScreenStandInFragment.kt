package com.belrelia.sdk.ui.standin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A plain stand-in for the SDK screens this project doesn't hold (transfer, sell, donations, wallet
 * explanation, temp-account confirmation, OTP): shows which one was asked for ("screen", set by the
 * navigation action) and the arguments it was given.
 */
class SdkScreenStandInFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply {
            val args = requireArguments()
            text = (listOf("Stand-in for the SDK screen: ${args.getString("screen")}") +
                args.keySet().filter { it != "screen" }.sorted().map { "$it = ${args.get(it)}" }).joinToString("\n")
        }
}
