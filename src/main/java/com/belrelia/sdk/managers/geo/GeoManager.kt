/*
 * A class with no members; geoModule provides one shared instance.
 */
package com.belrelia.sdk.managers.geo

class GeoManager
