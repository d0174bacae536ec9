/*
 * A configuration class that declares no members or behaviour.
 */
package com.belrelia.sdk.core

class AXSDashboardConfig
