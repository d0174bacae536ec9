package com.belrelia.sdk.ui.content.tickets

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belrelia.sdk.ui.R

class AXSYourTicketsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.axs_tickets_your_tickets_activity)
    }
}
