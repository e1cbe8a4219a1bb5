/*
 * Shows a rating screen for the current connection and posts the chosen star count to the feedback
 * API, closing after a thank-you dialog. On creation it binds views, then fills in the server
 * host, the line name and time from intent extras, and the country flag of the current profile. A
 * native ad is fetched on every resume: it is shown at once if AdManager already has one loaded,
 * otherwise AdLoadListener shows it when loading finishes. nativeAd guards against showing a
 * second ad and is cleared in onPause so the next resume takes a fresh one.
 */
package com.github.shadowsocks

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.androidnetworking.error.ANError
import com.github.shadowsocks.ads.AdListener
import com.github.shadowsocks.ads.AdManager
import com.github.shadowsocks.utils.buildApiUrl
import com.github.shadowsocks.utils.getDefaultPreferences
import com.github.shadowsocks.utils.getFlagResourceId
import com.github.shadowsocks.utils.getStatusBarHeight
import com.github.shadowsocks.utils.logLoginError
import com.github.shadowsocks.utils.postForm
import com.github.shadowsocks.utils.setOnThrottleClickListener
import com.github.shadowsocks.utils.showConfirmDialog
import com.github.shadowsocks.utils.withProcessBar
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sodavpn.android.R
import org.json.JSONObject

class AssessActivity : AppCompatActivity(){

    private lateinit var titleView: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var serverView: TextView
    private lateinit var countryView: TextView
    private lateinit var timeView: TextView
    private lateinit var lineIconView: ImageView
    private lateinit var confirmView: TextView

    /**
     * Read from the "CONNECTIONID" preference in updateInfo and sent as the "id" field of the
     * feedback form.
     */
    private var connectionId = ""
    /**
     * Whole-star rating from the rating bar; it stays 0 if the user submits without touching the
     * bar.
     */
    private var rating: Int = 0

    private lateinit var nativeAdView: UnifiedNativeAdView
    private lateinit var headlineView: TextView
    private lateinit var descView: TextView
    private lateinit var mediaView: MediaView
    private lateinit var iconView: ImageView

    private var adUnitId = ""
    /**
     * Ad currently bound to nativeAdView; null means onResume or AdLoadListener may take a new one
     * from AdManager.
     */
    private var nativeAd: UnifiedNativeAd? = null


    /**
     * Posts rating and connectionId on the main dispatcher, while withProcessBar wraps the
     * request.
     */
    private fun confirmAssess() {
        val params = mapOf("rating" to rating.toString(), "id" to connectionId)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The block's result is cast to JSONObject, whose boolean "ok" field decides
                // success.
                var result = withProcessBar(this@AssessActivity, true) {
                    postForm(buildApiUrl("users/feedback"), params)
                } as JSONObject
                val ok = result.getBoolean("ok")
                // When "ok" is false nothing is shown and the screen stays open, so the user can
                // submit again.
                if (ok) {
                    val msg = getString(R.string.thanks_your_feedback)
                    showConfirmDialog(this@AssessActivity, msg, null, null, null) {
                        finish()
                    }
                }
            } catch (e: ANError) {
                // Only ANError is caught here; the failure is logged and the screen stays as it
                // is.
                logLoginError("get feedback failed ${e.message}")
            }
        }
    }

    private fun initListeners() {
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ -> this.rating = rating.toInt() }
        // The throttled listener limits repeated taps, so fewer duplicate feedback posts are sent.
        confirmView.setOnThrottleClickListener {
            confirmAssess()
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        titleView = findViewById(R.id.toolbar_title)
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, getStatusBarHeight(this), 0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.menu_back_arrow)
        supportActionBar?.title = ""
        titleView.text = getString(R.string.data)
        titleView.textSize = 18f
        toolbar.setNavigationOnClickListener { finish() }
    }

    @SuppressLint("SetTextI18n")
    private fun updateInfo() {
        // The rating bar is made as tall as the ic_start bitmap, so the row fits one star image.
        BitmapFactory.decodeResource(resources, R.drawable.ic_start).also {
            val params = ratingBar.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = it.height
            ratingBar.layoutParams = params
        }

        connectionId =
            getDefaultPreferences().getString("CONNECTIONID", "").toString()

        val profile = App.app.currentProfile
        val address = profile?.host
        serverView.text = "IP : ${address?.substring(0, address.indexOf(":"))}"
        countryView.text = "Line : ${intent.getStringExtra("name")}"
        timeView.text = intent.getStringExtra("time")
        Glide.with(lineIconView)
            .load(getFlagResourceId(this, App.app.currentProfile?.countryCode))
            .into(lineIconView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_assess)
        ratingBar = findViewById(R.id.start)
        timeView = findViewById(R.id.hours)
        confirmView = findViewById(R.id.confirm)

        nativeAdView = findViewById(R.id.native_ad_view)

        descView = findViewById(R.id.tv_desc)
        headlineView = findViewById(R.id.tv_header_line)
        mediaView = findViewById(R.id.mv)

        iconView = findViewById(R.id.iv_icon)
        serverView = findViewById(R.id.server)
        countryView = findViewById(R.id.country)
        lineIconView = findViewById(R.id.line_icon)

        // updateInfo and initListeners need the views found above, so these calls come after the
        // findViewById lines.
        initToolbar()
        updateInfo()
        initListeners()
    }

    override fun onPause() {
        super.onPause()
        // Dropping the reference lets onResume fetch and show a new ad each time the screen
        // returns.
        nativeAd = null
    }

    private inner class AdLoadListener : AdListener {
        override fun onAdLoaded() {
            // Skips the ad if onResume has already shown one, so a late load does not replace it.
            if (nativeAd == null) {
                val ad: UnifiedNativeAd = AdManager.getAd(applicationContext, adUnitId) ?: return
                nativeAd = ad
                populateNativeAd(ad)
            }
        }
    }

    private val adListener: AdLoadListener = AdLoadListener()

    private fun populateNativeAd(ad: UnifiedNativeAd?) {
        // An ad can arrive after the activity is closing, and then no views are touched.
        if (isFinishing || isDestroyed) return

        // The sub-views are registered on the ad view before setNativeAd, so the ad view knows
        // which views show which asset.
        nativeAdView.apply {
            visibility = View.VISIBLE
            headlineView = this@AssessActivity.headlineView
            mediaView = this@AssessActivity.mediaView
            iconView = this@AssessActivity.iconView
            bodyView = this@AssessActivity.descView
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        }

        nativeAdView.setNativeAd(ad)

        headlineView.text = ad?.headline
        // Set the secondary views.
        descView.text = ad?.body
        // The icon is loaded from its URI; a null icon or uri hands Glide a null model.
        Glide.with(this).load(ad?.icon?.uri).into(iconView)
    }


    override fun onResume() {
        super.onResume()
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        // Either show an ad that is already loaded, or register the listener and start a load that
        // reports back through onAdLoaded.
        if (AdManager.isLoaded(applicationContext, adUnitId)) {

            if (nativeAd == null) {
                val ad: UnifiedNativeAd = AdManager.getAd(applicationContext, adUnitId) ?: return
                nativeAd = ad
                populateNativeAd(ad)
            }
        } else {
            AdManager.addListener(applicationContext, adUnitId, adListener)
            AdManager.loadAds(applicationContext, adUnitId)
        }
    }
}
