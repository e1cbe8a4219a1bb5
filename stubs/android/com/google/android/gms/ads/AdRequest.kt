// Stand-in for Google Mobile Ads' AdRequest: the stand-in ads need no targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
