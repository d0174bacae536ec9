package com.belrelia.sdk.ui.content.tickets

import com.belrelia.sdk.ui.base.AXSBaseActivity

class AXSYourTicketsActivity : AXSBaseActivity()
