/*
 * Answers profile questions by running GetCurrentUserProfile on every read; nothing is kept here.
 */
package com.belrelia.sdk.managers.user.profile

import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile

class UserProfileManager internal constructor(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    val reloadUserProfile: ReloadUserProfile,
) {

    val userProfile: AXSUserProfile?
        get() = getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile

    /**
     * True exactly when the use case returns a profile; each read runs the use case again.
     */
    val isAuthorized: Boolean
        get() = userProfile != null
}
