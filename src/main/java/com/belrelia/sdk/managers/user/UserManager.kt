/*
 * Exposes the UserProfileManager it is built with; Koin passes in the shared one.
 */
package com.belrelia.sdk.managers.user

import com.belrelia.sdk.managers.user.profile.UserProfileManager

class UserManager internal constructor(
    val profile: UserProfileManager,
)
