/*
 * No members; locationModule provides it as a Koin single.
 */
package com.belrelia.sdk.managers.location

class LocationManager
