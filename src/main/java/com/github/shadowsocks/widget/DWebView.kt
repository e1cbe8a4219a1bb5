/*
 * Subclasses the dsbridge DWebView so that on API 21 and 22 it is built from a context carrying a
 * fresh, empty Configuration. On other versions, or with a null context, the given context is used
 * as is.
 */
package com.github.shadowsocks.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

class DWebView(context: Context?, attrs: AttributeSet?) : wendu.dsbridge.DWebView(fixContext(context), attrs) {
    companion object {
        @TargetApi(21)
        private fun fixContext(context: Context?) = // on Android 5.x, use a context with a fresh configuration
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)
            context?.createConfigurationContext(Configuration()) else context
    }
}
