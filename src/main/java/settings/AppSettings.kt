/*
 * A plain holder whose strings start null, counts at 0 and switches false, so a new instance
 * describes nothing set.
 */
package settings

/**
 * The app's settings, saved into its preferences by ads.adapter.AdCallback.saveSettings.
 */
class AppSettings {
    var packageName: String? = null
    var configureFor: String? = null
    /**
     * A null webUrl leaves the stored WEB_URL value untouched when settings are saved.
     */
    var webUrl: String? = null
    var toolbar: String? = null
    /**
     * NAV_HIDE hides the home toolbar layout and locks the drawer closed.
     */
    var navigation: String? = null
    var leftMenu: String? = null
    var rightMenu: String? = null
    var appTheme: String? = null
    /**
     * PULSE shows the library spinner and DEFAULT the plain ProgressBar; when this is null, the
     * loader background stays hidden.
     */
    var loader: String? = null
    var errorText: String? = null
    var errorTitle: String? = null
    var aboutText: String? = null
    var aboutEmail: String? = null
    var aboutMobile: String? = null
    var aboutWebsite: String? = null
    var loaderText: String? = null
    var noInternetTitle: String? = null
    var noInternetDetails: String? = null
    var menuHeaderTitle: String? = null
    var menuHeaderDetails: String? = null
    var tryAgainText: String? = null
    var admobId: String? = null
    var banner: String? = null
    var interstitial: String? = null
    var rewarded: String? = null
    var fbAdId: String? = null
    var fbBanner: String? = null
    var fbInterstitial: String? = null
    var fbRewarded: String? = null
    var splashScreenType: String? = null
    var splashQuote: String? = null
    var splashFooter: String? = null
    /**
     * Saved as an int under LOADER_DELAY, as fbInterstitialDelay and fbRewardedDelay are saved
     * under FB_INTERSTITIAL_DELAY and FB_REWARDED_DELAY.
     */
    var loaderDelay = 0
    var noInternetInterval = 0
    var adDelay = 0
    var bannerAdDelay = 0
    var interstitialAdDelay = 0
    var rewardedAdDelay = 0
    var fbAdDelay = 0
    var fbBannerDelay = 0
    var fbInterstitialDelay = 0
    var fbRewardedDelay = 0
    var fileUpload = false
    var photoUpload = false
    var cameraPhotoUpload = false
    var multipleFileUpload = false
    var javascript = false
    var websiteZoom = false
    var pullToRefreshEnable = false
    var downloadsIn = false
    var desktopMood = false
    var fullScreen = false
    var rtlMood = false
    var splashScreen = false
    /**
     * Saved as a boolean under PERMISSION_DIALOG.
     */
    var permissionDialog = false
}
