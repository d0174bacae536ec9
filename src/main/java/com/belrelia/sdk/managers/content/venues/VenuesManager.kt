/*
 * No members; one shared instance is registered in contentModule.
 */
package com.belrelia.sdk.managers.content.venues

class VenuesManager
