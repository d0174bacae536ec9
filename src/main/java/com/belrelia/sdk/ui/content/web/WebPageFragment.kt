/*
 * Shows a web page in a WebView created in code. A plain WebViewClient makes link loads stay in
 * this view, and the "url" argument must be present or requireNotNull throws.
 */
package com.belrelia.sdk.ui.content.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

class WebPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            loadUrl(requireNotNull(requireArguments().getString("url")))
        }
}
