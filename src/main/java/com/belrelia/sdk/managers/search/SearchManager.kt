/*
 * No members; searchModule registers a single shared instance of it.
 */
package com.belrelia.sdk.managers.search

class SearchManager
