/*
 * Shows a full-screen DWebView with a loading spinner and loads the page named by the "url" intent
 * extra, with the stored auth token added. Subclasses override createJsBridge to add a JavaScript
 * object, which is registered before the page loads. Back and toolbar-up first walk back through
 * the web history and only close the activity when there is none.
 */
package com.github.shadowsocks

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.shadowsocks.preference.PreferenceStore
import com.github.shadowsocks.widget.DWebView
import com.github.shadowsocks.widget.ErrorWebViewClient
import com.github.ybq.android.spinkit.SpinKitView
import net.sodavpn.android.R
import status.bar.color.StatusBarColor

open class WebActivity : AppCompatActivity() {
    open fun createJsBridge(): Any? {
         return null
    }

    /**
     * Makes the toolbar up arrow act like Back, so it also steps through web history first.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (dwebView.canGoBack()) {
            dwebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private lateinit var pg: SpinKitView
    private lateinit var dwebView: DWebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_web)
        StatusBarColor.setColor(this, Color.WHITE)

        dwebView = findViewById<DWebView>(R.id.dwebview)
        pg = findViewById(R.id.spin_kit)
        // Hands the spinner to ErrorWebViewClient, which uses it for the page's loading state.
        dwebView.setWebViewClient(ErrorWebViewClient(this,pg))

        val bridge = createJsBridge()
        if (bridge != null) {
            // Registered with a null namespace, so the page calls the bridge methods by bare name.
            dwebView.addJavascriptObject(bridge, null)
        }

        // The token becomes the query string: a url extra U loads as U?token=T.
        dwebView.loadUrl(intent.getStringExtra("url") + "?token=" + PreferenceStore.authToken)
    }

}
