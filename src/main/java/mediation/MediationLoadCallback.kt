/*
 * A marker type for loaded ads and the callback that reports how an ad load ended.
 */
package mediation

import common.LoadError

/**
 * An ad that a mediation adapter loaded.
 */
interface MediationAd

/**
 * Told by a mediation adapter how its ad load ended.
 */
interface MediationLoadCallback {
    fun onAdDisplayed(obj: LoadError)
    fun onAdLoaded(obj: Any?): Any?
}
