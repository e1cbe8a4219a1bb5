// Stand-in for Google Mobile Ads' AdRequest: the stand-in ads need no targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {
    companion object {
        const val ERROR_CODE_NETWORK_ERROR = 2
    }

    class Builder {
        fun build() = AdRequest()
    }
}
