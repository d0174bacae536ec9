/*
 * Declares no members; contentModule keeps a single instance of it.
 */
package com.belrelia.sdk.managers.content.events

class EventsManager
