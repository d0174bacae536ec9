/*
 * Activity that only sets the your-tickets layout as its content and holds no logic of its own.
 */
package com.belrelia.sdk.ui.content.tickets

import android.os.Bundle
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.AXSBaseActivity

class AXSYourTicketsActivity : AXSBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_tickets_your_tickets_activity)
    }
}
