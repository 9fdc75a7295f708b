package events

/**
 * Posted once the ad SDKs are set up; loaded tells whether the ads JSON was fetched.
 */
class AdsLoadedEvent(val loaded: Boolean)
