/*
 * A class with no members, with one shared instance in notificationsModule.
 */
package com.belrelia.sdk.managers.notifications

class NotificationsManager
