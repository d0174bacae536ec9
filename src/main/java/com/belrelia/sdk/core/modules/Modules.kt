/*
 * Koin definitions for the SDK's core objects. A single is built once on first request and then
 * shared; a factory builds a new object at every injection. Each get() resolves a constructor
 * argument by type from the whole loaded graph, so these modules depend on one another being
 * loaded together. androidContext() needs Koin to have been started with an Android context.
 */
package com.belrelia.sdk.core.modules

import android.os.Build
import com.belrelia.sdk.background.ScheduleIdentityUpdate
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.managers.barcode.BarcodeManager
import com.belrelia.sdk.managers.content.artists.ArtistsManager
import com.belrelia.sdk.managers.content.events.EventsManager
import com.belrelia.sdk.managers.content.venues.VenuesManager
import com.belrelia.sdk.managers.covid.CovidManager
import com.belrelia.sdk.managers.covid.CovidUIManager
import com.belrelia.sdk.managers.geo.GeoManager
import com.belrelia.sdk.managers.identity.IdentityManager
import com.belrelia.sdk.managers.locales.LocalesManager
import com.belrelia.sdk.managers.location.LocationManager
import com.belrelia.sdk.managers.notifications.NotificationsManager
import com.belrelia.sdk.managers.search.SearchManager
import com.belrelia.sdk.managers.user.UserManager
import com.belrelia.sdk.managers.user.profile.UserProfileManager
import com.belrelia.sdk.migrations.MigrationManager
import com.belrelia.sdk.models.AXSDeviceInfo
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.auth.ObtainNewAccessToken
import com.belrelia.sdk.usecases.user.auth.SignOut
import com.belrelia.sdk.usecases.user.cookies.SaveGauToCookie
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import com.belrelia.sdk.usecases.user.profile.form1099.Get1099Status
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val authModule = module {
    factory { ObtainNewAccessToken(get()) }
    factory { SignOut(get()) }
}

/**
 * Declares nothing; loading it adds no definitions.
 */
val bankAccountsModule = module { }

val barcodeModule = module {
    single { BarcodeManager() }
}

val cacheModule = module {
    // One CacheManager, so every user of the cache reads the same preferences instance.
    single { CacheManager(androidContext()) }
}

val contentModule = module {
    single { ArtistsManager() }
    single { EventsManager() }
    single { VenuesManager() }
}

val covidModule = module {
    single { CovidManager() }
    single { CovidUIManager() }
}

val deviceModule = module {
    // Build values are read once, when the device info is first requested.
    single { AXSDeviceInfo(Build.MODEL, Build.VERSION.RELEASE) }
}

val featureModule = module { }

val geoModule = module {
    single { GeoManager() }
}

val identityModule = module {
    single { IdentityManager() }
    // Single, so each new ScheduleIdentityUpdate from the factory below shares this one
    // GetCurrentIdentity.
    single { GetCurrentIdentity(get()) }
    factory { ScheduleIdentityUpdate(get()) }
}

val locationModule = module {
    single { LocationManager() }
}

val migrationsModule = module {
    // Gets the shared CacheManager, so cacheModule must be loaded too.
    factory { MigrationManager(get()) }
}

val notificationsModule = module {
    single { NotificationsManager() }
    factory { NotificationHelper(androidContext()) }
}

val regionsModule = module {
    single { LocalesManager() }
    factory { GetCurrentRegion() }
}

val sdkModule = module {
    // One client for the whole SDK, which also makes its synchronized token renewal serialize
    // every caller.
    single { AXSHttpClient() }
}

val sdkIntegration = module { }

val searchModule = module {
    single { SearchManager() }
}

val userModule = module {
    single { UserManager(get()) }
    // Being single, it keeps the GetCurrentUserProfile and ReloadUserProfile built by the
    // factories below on first creation for its whole life.
    single { UserProfileManager(get(), get()) }
    factory { GetCurrentUserProfile(get()) }
    factory { StoreUserProfile(get()) }
    factory { ReloadUserProfile(get(), get()) }
    factory { SaveGauToCookie(get()) }
    factory { Get1099Status(get(), get()) }
}
