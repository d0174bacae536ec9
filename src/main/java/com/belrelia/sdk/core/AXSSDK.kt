/*
 * Acts as the single entry point of the SDK. init stores the app context and Config, picks
 * environment tokens from string resources, starts a Koin container and registers the SDK's own
 * module list through plugin. It then installs an ApiDelegate into BaseApi that reads config,
 * tokens and Koin-resolved use cases on every call. Next it records the running version in the
 * cache, launches feature flags and migrations together on an IO coroutine, runs start-up use
 * cases and initialises analytics. The manager properties and apiDelegate all resolve through the
 * same Koin instance, so none of them works before init.
 */
package com.belrelia.sdk.core

import android.app.PendingIntent
import android.content.Context
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.analytics.analyticsModule
import com.belrelia.sdk.background.ScheduleIdentityUpdate
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.api.ApiDelegate
import com.belrelia.sdk.core.api.BaseApi
import com.belrelia.sdk.core.api.HostResolver
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.core.modules.authModule
import com.belrelia.sdk.core.modules.bankAccountsModule
import com.belrelia.sdk.core.modules.barcodeModule
import com.belrelia.sdk.core.modules.cacheModule
import com.belrelia.sdk.core.modules.contentModule
import com.belrelia.sdk.core.modules.covidModule
import com.belrelia.sdk.core.modules.deviceModule
import com.belrelia.sdk.core.modules.featureModule
import com.belrelia.sdk.core.modules.geoModule
import com.belrelia.sdk.core.modules.identityModule
import com.belrelia.sdk.core.modules.locationModule
import com.belrelia.sdk.core.modules.migrationsModule
import com.belrelia.sdk.core.modules.notificationsModule
import com.belrelia.sdk.core.modules.regionsModule
import com.belrelia.sdk.core.modules.sdkIntegration
import com.belrelia.sdk.core.modules.sdkModule
import com.belrelia.sdk.core.modules.searchModule
import com.belrelia.sdk.core.modules.ticketsModule
import com.belrelia.sdk.core.modules.userModule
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
import com.belrelia.sdk.migrations.MigrationManager
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSDeviceInfo
import com.belrelia.sdk.models.AXSMethodOfDelivery
import com.belrelia.sdk.models.AXSSocialLoginOption
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.plugin.base.AXSSDKHost
import com.belrelia.sdk.plugin.base.AXSSDKPlugin
import com.belrelia.sdk.plugin.internal.AXSSDKKoinPlugin
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.auth.ObtainNewAccessToken
import com.belrelia.sdk.usecases.user.auth.SignOut
import com.belrelia.sdk.usecases.user.cookies.SaveGauToCookie
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import com.belrelia.sdk.usecases.user.profile.form1099.Get1099Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Acts as both host and plugin: as a plugin it supplies the SDK's own Koin modules, which init
 * registers by calling plugin on itself.
 */
object AXSSDK : AXSSDKHost, AXSSDKPlugin {

    /**
     * Written to the cache on each init and passed to migrations as the target version; it also
     * reaches analytics and the API delegate.
     */
    @JvmStatic
    val version = "5.8.6"
    /**
     * Set when init returns, so a second init does nothing while the background tasks run.
     */
    var initialized = false
        private set
    /**
     * Created once in init by startKoin; every Koin lookup in this object goes through it, so a
     * lookup before init throws UninitializedPropertyAccessException.
     */
    private lateinit var koinApp: KoinApplication
    /**
     * Replaced by applyConfig; the BaseApi and API delegates read it on each call, so a later
     * applyConfig applies to requests made after it.
     */
    @JvmStatic
    lateinit var config: Config
        private set
    /**
     * Set only in init, before applyConfig, because loadTokens reads string resources through it.
     */
    private lateinit var appContext: Context
    /**
     * Chosen by loadTokens from the current environment and reloaded whenever applyConfig runs.
     */
    private lateinit var tokens: TokenStore

    /**
     * Holds the four access tokens of one environment, all read from string resources.
     */
    private data class TokenStore(
        val sdkToken: String,
        val oAuthToken: String,
        val identityToken: String,
        val forgetPasswordToken: String
    )

    // Optional bot protection token provider.
    var urlProtectionProvider: UrlProtectionTokenProvider? = null

    /**
     * Needs appContext, which only init sets, because loading tokens reads resources; calling it
     * before init throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    fun applyConfig(config: Config) {

        this.config = config
        // Must follow the config assignment because loadTokens switches on config.environment.
        tokens = loadTokens()

    }

    private fun asResourceString(id: Int): String {

        return appContext.getString(id)

    }

    // region DI
    @PublishedApi
    internal fun getKoin(): Koin = koinApp.koin

    /**
     * Each manager getter asks Koin on every access, so it throws if read before init has created
     * koinApp.
     */
    @JvmStatic
    val artists: ArtistsManager
        get() = getKoin().get()

    @JvmStatic
    val barcode: BarcodeManager
        get() = getKoin().get()

    @JvmStatic
    val covid: CovidManager
        get() = getKoin().get()

    @JvmStatic
    val covidUI: CovidUIManager
        get() = getKoin().get()

    @JvmStatic
    val events: EventsManager
        get() = getKoin().get()

    @JvmStatic
    val geo: GeoManager
        get() = getKoin().get()

    @JvmStatic
    val identity: IdentityManager
        get() = getKoin().get()

    @JvmStatic
    val locales: LocalesManager
        get() = getKoin().get()

    @JvmStatic
    val location: LocationManager
        get() = getKoin().get()

    @JvmStatic
    val notifications: NotificationsManager
        get() = getKoin().get()

    @JvmStatic
    val search: SearchManager
        get() = getKoin().get()

    @JvmStatic
    val user: UserManager
        get() = getKoin().get()

    @JvmStatic
    val venues: VenuesManager
        get() = getKoin().get()
    // endregion

    @JvmStatic
    fun init(context: Context, config: Config): AXSSDKHost = apply {
        // A repeated call returns the same object without touching context, config or Koin, so a
        // different config passed then is ignored; applyConfig is what replaces it.
        if (initialized) return@apply

        // Must come before applyConfig, whose token loading reads resources through this context.
        appContext = context
        applyConfig(config)

        // Koin has to exist before plugin(this) adds modules to it and before any use case below
        // is resolved.
        koinApp = initKoin(context)

        // Registers this object's modules list in the new Koin app; host plugins added later take
        // the same path.
        plugin(this)

        // Each delegate method reads its value at call time instead of capturing it, so a later
        // applyConfig, identity or region is seen by later requests.
        BaseApi.init(object : ApiDelegate {
            // Runs the identity use case synchronously on every call and returns the app id from
            // its result.
            override fun getAppId() =
                getKoin().get<GetCurrentIdentity>().invoke(GetCurrentIdentity.Request()).data.identity.axsAppId

            override fun getClientId() = AXSSDK.config.clientId

            override fun getClientSecret() = AXSSDK.config.clientSecret

            override fun getEnv() = AXSSDK.config.environment

            // A new HostResolver is built from the app context on every call.
            override fun getHostResolver() = HostResolver(appContext)

            // Runs the region use case synchronously on every call and returns its region id.
            override fun getRegionId() = getKoin().get<GetCurrentRegion>().invoke(GetCurrentRegion.Request()).data.region.regionId

            // Comes from the TokenStore picked for the current environment.
            override fun getSdkToken() = tokens.sdkToken

            override fun getShortClientId() = AXSSDK.config.shortClientId

            // Bot protection - returns null when no provider is set.
            override fun getUrlProtectionToken(url: String): String? =
                urlProtectionProvider?.getProtectionToken(url)

            // Bot protection - show blocked alert + analytics event.
            override fun notifyIpBlocked(url: String) {
                // The in-app broadcast goes out first, then the analytics event records the
                // blocked URL under apiEndpoint.
                InAppBroadcast.ShowIpBlockedMessage.send(appContext)
                getKoin().get<AnalyticsProvider>()
                    .trackEventWithValue("botSecurityBlock", mapOf("apiEndpoint" to url))
            }
        })

        // Run migrations on SDK start
        // Kinda arbitrary stuff we need to do on sdk start all the time
        val cache = getKoin().get<CacheManager>()

        // Previous version from the cache, falling back to the current one when none is stored
        val oldVersion = cache.version?.takeIf { !it.isBlank() } ?: AXSSDK.version
        // Overwritten only after the old value was read, so a cached 5.8.5 gives migrations from
        // 5.8.5 to 5.8.6, while a missing or blank value makes both arguments 5.8.6.
        cache.version = AXSSDK.version // Save it

        // Feature flags and migrations run in parallel off the calling thread.
        GlobalScope.launch(Dispatchers.IO) {
            // Both tasks start at once on the IO dispatcher instead of one after the other.
            val featureFlags = async { featureFlagsTask() }
            // oldVersion was captured before the cache write above, so the cache update does not
            // change what the migrations see.
            val migrations = async { getKoin().get<MigrationManager>().runMigrations(oldVersion, AXSSDK.version) }

            // Waits for both tasks and fails as soon as either fails; nothing awaits the launch
            // itself, so init returns while these may still run.
            listOf(featureFlags, migrations).awaitAll()
        }

        // Runs on the calling thread right after the launch, so it can overlap with the feature
        // flag and migration tasks.
        initOnSdkStart()
        initAnalytics()
        // Set only after analytics is initialised; if any earlier step throws, the flag stays
        // false.
        initialized = true
    }

    /**
     * Gathers identity, the optional profile and the notification setting synchronously and passes
     * them to the analytics provider once per init.
     */
    private fun initAnalytics() {
        val analytics = getKoin().get<AnalyticsProvider>()
        val identity = getKoin().get<GetCurrentIdentity>()
            .invoke(GetCurrentIdentity.Request()).data.identity
        // The profile is null when the use case returns no data or no profile, and analytics then
        // receives null.
        val profile = getKoin().get<GetCurrentUserProfile>()
            .invoke(GetCurrentUserProfile.Request()).data?.profile
        val communications = getKoin().get<NotificationHelper>()
            .areNotificationsEnabled()
        // The short client id is sent as decimal text, so 12 becomes "12".
        analytics.init(
            partnerShortClientId = config.shortClientId.toString(),
            appVersion = version,
            identity = identity,
            userProfile = profile,
            communicationEnabled = communications
        )
    }

    /**
     * Starts the global Koin context with only the Android context; every module is added
     * afterwards through plugin.
     */
    private fun initKoin(context: Context) = startKoin { androidContext(context) }

    // Setup / prefetch
    private fun initOnSdkStart() {
        // Identity update period: 30 days
        getKoin().get<ScheduleIdentityUpdate>()(ScheduleIdentityUpdate.Request(2592000000L))
        getKoin().get<Get1099Status>()(Get1099Status.Request(forceRefresh = true), null)
        getKoin().get<SaveGauToCookie>()(SaveGauToCookie.Request())
    }

    /**
     * QA5 and DEV1 share the qa resources, while PRODUCTION, DISCOVERY_PROD and STAGING share the
     * production ones.
     */
    private fun loadTokens() = when (config.environment) {
        AXSEnvironment.QA5,
        AXSEnvironment.DEV1 -> TokenStore(
            asResourceString(R.string.axs_access_token_app_qa),
            asResourceString(R.string.axs_access_token_oauth_qa),
            asResourceString(R.string.axs_access_token_identity_qa),
            asResourceString(R.string.axs_access_token_forget_password_qa)
        )

        AXSEnvironment.PRODUCTION,
        AXSEnvironment.DISCOVERY_PROD,
        AXSEnvironment.STAGING -> TokenStore(
            asResourceString(R.string.axs_access_token_app_production),
            asResourceString(R.string.axs_access_token_oauth_production),
            asResourceString(R.string.axs_access_token_identity_production),
            asResourceString(R.string.axs_access_token_forget_password_production)
        )
    }

    // AXSSDKPlugin
    override val modules: List<Module>
        get() = listOf(
                authModule,
                bankAccountsModule,
                barcodeModule,
                cacheModule,
                contentModule,
                covidModule,
                deviceModule,
                geoModule, identityModule,
                locationModule,
                notificationsModule,
                regionsModule,
                sdkModule,
                sdkIntegration,
                searchModule,
                ticketsModule,
                userModule,
                migrationsModule,
                analyticsModule,
                featureModule
        )

    /**
     * Adds the plugin's modules to the running Koin app, then hands a Koin plugin the Koin
     * instance, so its modules are loaded before its init runs. It needs koinApp, so calling it
     * before init throws.
     */
    override fun plugin(plugin: AXSSDKPlugin): AXSSDK {
        koinApp.modules(plugin.modules)
        (plugin as? AXSSDKKoinPlugin)?.init(this.koinApp.koin)
        // Returns AXSSDK so further plugin calls can be chained.
        return this
    }

    /**
     * Settings read by the delegates at call time; create it with Builder, and change it with
     * edit, build and applyConfig.
     */
    data class Config(
        val environment: AXSEnvironment,
        val clientId: String,
        val clientSecret: String,
        val partnerClientId: String,
        val axsMobileIdMarketPlaceEnabled: Boolean,
        val socialLoginOption: Set<AXSSocialLoginOption>,
        val methodOfDeliverySupport: Set<AXSMethodOfDelivery>,
        val isTicketFAQEnabled: Boolean,
        val fanclubMembershipEnabled: Boolean,
        val orderHistoryRequestTimeout: Long,
        val transferRequestTimeout: Long,
        val dayOfEventPushNotificationIntent: PendingIntent?,
        val axsLogoVisible: Boolean,
        val dashboardConfig: AXSDashboardConfig?,
    ) {

        /**
         * Copies every field into a new Builder; clientId and clientSecret keep their values
         * because the Builder has no setters for them.
         */
        fun edit() = Builder(this)

        /**
         * Parsed from the text before the first underscore, so "12_abc" gives 12 and a clientId
         * with no underscore is parsed whole; a non-numeric prefix makes toInt throw
         * NumberFormatException while the Config is being constructed.
         */
        val shortClientId: Int = clientId.split("_").firstOrNull()?.toInt() ?: 0

        /**
         * The private primary constructor orders its parameters differently from Config, with the
         * logo flag before the FAQ and fan club flags, so the positional calls here and in build
         * must each keep their own order.
         */
        class Builder private constructor(
            private var environment: AXSEnvironment,
            private val clientId: String,
            private val clientSecret: String,
            private var partnerClientId: String,
            private var axsMobileIdMarketPlaceEnabled: Boolean,
            private var socialLoginOption: Set<AXSSocialLoginOption>,
            private var methodOfDeliverySupport: Set<AXSMethodOfDelivery>,
            private var orderHistoryTimeout: Long,
            private var transferTimeout: Long,
            private var notificationsIntent: PendingIntent?,
            private var axsLogoVisible: Boolean,
            private var isTicketFAQEnabled: Boolean,
            private var fanclubMembershipEnabled: Boolean,
            private var dashboardConfig: AXSDashboardConfig?
        ) {

            /**
             * Arguments follow the primary constructor's order, not Config's, which is why
             * dayOfEventPushNotificationIntent and axsLogoVisible come before the FAQ flag.
             */
            constructor(config: Config) : this(
                    config.environment,
                    config.clientId,
                    config.clientSecret,
                    config.partnerClientId,
                    config.axsMobileIdMarketPlaceEnabled,
                    config.socialLoginOption,
                    config.methodOfDeliverySupport,
                    config.orderHistoryRequestTimeout,
                    config.transferRequestTimeout,
                    config.dayOfEventPushNotificationIntent,
                    config.axsLogoVisible,
                    config.isTicketFAQEnabled,
                    config.fanclubMembershipEnabled,
                    config.dashboardConfig
            )

            /**
             * Defaults are production, partner client id 1, three social logins, mobile id and
             * eTicket delivery, zero timeouts, ticket FAQ on, fan club and logo off, and no intent
             * or dashboard config.
             */
            constructor(clientId: String, clientSecret: String) : this(
                    environment = AXSEnvironment.PRODUCTION,
                    clientId = clientId,
                    clientSecret = clientSecret,
                    partnerClientId = "1",
                    axsMobileIdMarketPlaceEnabled = true, // this will show the mobile-id marketplace unless specifically set to false
                    socialLoginOption = setOf(AXSSocialLoginOption.FACEBOOK, AXSSocialLoginOption.BLIZZARD, AXSSocialLoginOption.APPLE),
                    methodOfDeliverySupport = setOf(AXSMethodOfDelivery.AXSMobileId, AXSMethodOfDelivery.ETicket),
                    orderHistoryTimeout = 0L,
                    transferTimeout = 0L,
                    notificationsIntent = null,
                    isTicketFAQEnabled = true,
                    fanclubMembershipEnabled = false,
                    axsLogoVisible = false,
                    dashboardConfig = null
            )

            /**
             * Every setter returns the same Builder through apply, so calls can be chained before
             * build.
             */
            fun setEnvironment(environment: AXSEnvironment) = apply {
                this.environment = environment
            }

            fun setPartnerClientId(partnerClientId: String) = apply {
                this.partnerClientId = partnerClientId
            }

            fun setAxsMobileIdMarketPlaceEnabled(enabled: Boolean) = apply {
                this.axsMobileIdMarketPlaceEnabled = enabled
            }

            fun setFanclubMembershipEnabled(enabled: Boolean) = apply {
                this.fanclubMembershipEnabled = enabled
            }

            fun setSupportedSocialLoginOptions(options: Set<AXSSocialLoginOption>) = apply {
                this.socialLoginOption = options
            }

            fun setMethodOfDeliverySupport(methods: Set<AXSMethodOfDelivery>) = apply {
                this.methodOfDeliverySupport = methods
            }

            fun setOrderHistoryTimeout(timeout: Long) = apply {
                this.orderHistoryTimeout = timeout
            }

            fun setTransferTimeout(timeout: Long) = apply {
                this.transferTimeout = timeout
            }

            /**
             * Accepts only a non-null intent, so the Builder can set an intent but not clear one.
             */
            fun setDayOfEventPushNotificationEnabled(intent: PendingIntent) = apply {
                this.notificationsIntent = intent
            }

            /**
             * Sets isTicketFAQEnabled, which Config exposes under that name.
             */
            fun setLiveSupportEnabled(enabled: Boolean) = apply {
                this.isTicketFAQEnabled = enabled
            }

            fun setAxsLogoVisible(visible: Boolean) = apply {
                this.axsLogoVisible = visible
            }

            fun setDashboardConfig(config: AXSDashboardConfig?) = apply {
                this.dashboardConfig = config
            }

            /**
             * Passes values positionally in Config's order, with the timeouts after the fan club
             * flag; Booleans and Longs next to each other would swap without a compile error if
             * either order changed.
             */
            fun build() = Config(
                    environment,
                    clientId,
                    clientSecret,
                    partnerClientId,
                    axsMobileIdMarketPlaceEnabled,
                    socialLoginOption,
                    methodOfDeliverySupport,
                    isTicketFAQEnabled,
                    fanclubMembershipEnabled,
                    orderHistoryTimeout,
                    transferTimeout,
                    notificationsIntent,
                    axsLogoVisible,
                    dashboardConfig,
            )
        }
    }

    /**
     * Built on first access and then kept, so BaseApi.delegate is read only once, at that first
     * access.
     */
    internal val apiDelegate: AxsApiDelegate by lazy {
        object : AxsApiDelegate(BaseApi.delegate) {

            /**
             * Tokens and config are read through AXSSDK on every access, so an applyConfig after
             * creation still changes what these return.
             */
            override val forgetPasswordToken: String
                get() = AXSSDK.tokens.forgetPasswordToken
            override val identityToken: String
                get() = AXSSDK.tokens.identityToken
            override val oAuthToken: String
                get() = AXSSDK.tokens.oAuthToken
            override val orderHistoryTimeout: Long
                get() = AXSSDK.config.orderHistoryRequestTimeout
            override val transferTimeout: Long
                get() = AXSSDK.config.transferRequestTimeout
            override val version: String
                get() = AXSSDK.version

            override val partnerClientId: String
                get() = AXSSDK.config.partnerClientId

            /**
             * Read from the cache manager on every access and may be null.
             */
            override val otpCookie: String?
                get() = getKoin().get<CacheManager>().authOtpCookie

            /**
             * Reruns the profile use case on every read and gives null when there is no profile;
             * userId below works the same way.
             */
            override val userAccessToken: AXSAccessToken?
                get() = getKoin().get<GetCurrentUserProfile>()
                    .invoke(GetCurrentUserProfile.Request()).data?.profile?.token

            override val userId: String?
                get() = getKoin().get<GetCurrentUserProfile>()
                    .invoke(GetCurrentUserProfile.Request()).data?.profile?.id


            /**
             * Each of these resolves from Koin on every access instead of holding an instance.
             */
            override val cacheManager: CacheManager
                get() = getKoin().get<CacheManager>()

            override val device: AXSDeviceInfo
                get() = getKoin().get<AXSDeviceInfo>()

            override val getCurrentUserProfile: GetCurrentUserProfile
                get() = getKoin().get<GetCurrentUserProfile>()

            override val obtainNewAccessToken: ObtainNewAccessToken
                get() = getKoin().get<ObtainNewAccessToken>()

            override val storeUserProfile: StoreUserProfile
                get() = getKoin().get<StoreUserProfile>()

            /**
             * Runs the sign-out use case first, then broadcasts navigation to the account screen
             * through the app context stored by init.
             */
            override fun signOut() {
                getKoin().get<SignOut>().invoke(SignOut.Request())
                InAppBroadcast.NavigateToMyAccount.send(AXSSDK.appContext)
            }
        }
    }

    /**
     * Optional bot-protection provider, registered via [AXSSDK.urlProtectionProvider].
     * When not set, no protection token is supplied for requests.
     */
    interface UrlProtectionTokenProvider {
        /** Returns a protection token for [url], or null if one could not be obtained. */
        fun getProtectionToken(url: String): String?
    }

}
