/*
 * A class with no members; regionsModule keeps one shared instance.
 */
package com.belrelia.sdk.managers.locales

class LocalesManager
