/*
 * A class with no members; contentModule registers one shared instance.
 */
package com.belrelia.sdk.managers.content.artists

class ArtistsManager
