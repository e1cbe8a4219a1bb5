// Stand-in for Google Mobile Ads' AdListener and LoadAdError: the stand-in ads never fail to load.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdFailedToLoad(error: LoadAdError?) {}
}

class LoadAdError(val code: Int, val message: String)
