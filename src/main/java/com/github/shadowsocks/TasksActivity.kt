/*
 * Hosts a task web page and exposes JsBridge, through which the page asks for native actions as
 * JSON messages carrying a "tag" and usually an "id". A "watch_ads" request plays a preloaded
 * rewarded video, and completing it reports the stored id back to the page through the
 * "handleTask" handler. A "share" request opens a share sheet and stores its id, which is reported
 * when Global.chosenAppToShare turns non-empty. rewardState follows the ad's load lifecycle
 * through the listener set up in onCreate.
 */
package com.github.shadowsocks

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.Observer
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.utils.ShareDoneReceiver
import com.github.shadowsocks.utils.logLoginError
import com.github.shadowsocks.utils.showAlert
import com.github.shadowsocks.utils.startPayment
import com.github.shadowsocks.widget.DWebView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import net.sodavpn.android.R
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class TasksActivity : WebActivity() {

    lateinit var rewardedAd : RewardedVideoAd
    private var watchTaskId: String? = null
    private var shareTaskId: String? = null
    //TODO: Maybe use enum?
    //0: none
    //1: loading
    //2: loaded
    //3: error
    private var rewardState: Int = 0

    private var adState: Int = 0

    override fun createJsBridge(): Any? {
        return JsBridge()
    }
    
    /**
     * Its methods are called from JavaScript on a WebView background thread, not the main thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun doTask(msg: Any) {
            val param = JSONObject(msg.toString())
            logLoginError("received from js: $msg")

            // Unknown tags are ignored.
            when (param.get("tag")) {
                "watch_ads" -> {
                    watchTaskId = param.get("id").toString()
                    // State 0 matches no branch, so the request is silently dropped.
                    when(rewardState) {
                        3 -> { showAlert(this@TasksActivity, null, getString(R.string.unknown_error, getString(R.string.loading_video)), false) }
                        1 -> { showAlert(this@TasksActivity, null, getString(R.string.loading), true) }
                        2 -> {
                            // The ad must be shown on the UI thread, because this runs on the
                            // bridge thread.
                            runOnUiThread {
                                rewardedAd.show()
                            }
                        }
                    }
                }
                "first_pay" -> {
                    startPayment(this@TasksActivity)
                }
                "invite" -> {
                    // Shares the same statement as "share" but does not set shareTaskId. The !!
                    // throws if no notification has been loaded.
                    shareText(Global.notification.value!!.sharing_statement)
                }
                "share" -> {
                    shareTaskId = param.get("id").toString()
                    shareText(Global.notification.value!!.sharing_statement)
                }
            }
        }

        @JavascriptInterface
        fun notify(msg: Any, handler: CompletionHandler<Any>) {
            // The JSON must hold a "message" and a boolean "ok"; any other type for "ok" makes the
            // cast throw.
            showAlert(this@TasksActivity, null, JSONObject(msg.toString()).get("message").toString(), JSONObject(msg.toString()).get("ok") as Boolean)
        }
    }

    fun loadRewardedAd() {
        rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build())
    }

    fun shareText(text: String) {
        var sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every share.
        val pi = PendingIntent.getBroadcast(this, 0, Intent(this, ShareDoneReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        // The chooser overload that takes an IntentSender needs API 22. Below that, the plain send
        // intent starts with no completion broadcast.
        if (Build.VERSION.SDK_INT >= 22) {
            sendIntent = Intent.createChooser(sendIntent, "Share", pi.intentSender)
        }

        startActivity(sendIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rewardedAd = MobileAds.getRewardedVideoAdInstance(this)
        rewardedAd.setRewardedVideoAdListener(object : RewardedVideoAdListener {
            override fun onRewardedVideoAdOpened() {

            }

            // Reports the last requested watch task id to the page. Nothing is reported if no
            // "watch_ads" request arrived.
            override fun onRewardedVideoCompleted() {
                showAlert(this@TasksActivity, null, getString(R.string.task_completed), true)
                if (watchTaskId != null) {
                    findViewById<DWebView>(R.id.dwebview).callHandler("handleTask", arrayOf(watchTaskId))
                }
            }

            // Starts loading the next ad right away, so a later "watch_ads" sees state 1 until it
            // loads.
            override fun onRewardedVideoAdClosed() {
                loadRewardedAd()
                rewardState = 1
                adState = 0
            }

            override fun onRewardedVideoStarted() {
            }

            override fun onRewardedVideoAdLoaded() {
                rewardState = 2
                adState = 0
            }

            override fun onRewarded(reward: RewardItem) {
            }

            // From state 3, a "watch_ads" request only shows an error. No reload is started here.
            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                rewardState = 3
            }

            override fun onRewardedVideoAdLeftApplication() {
            }
        })
        loadRewardedAd()

        // Any non-empty value counts as a finished share for the stored shareTaskId.
        Global.chosenAppToShare.observe(this, Observer<String> { app ->
            if (app != "") {
                findViewById<DWebView>(R.id.dwebview).callHandler("handleTask", arrayOf(shareTaskId))
            }
        })

        // Marks the ad as loading once loadRewardedAd has been called above.
        rewardState = 1
    }

    override fun onDestroy() {
        // Releases the ad instance before the activity is torn down.
        rewardedAd.destroy(this)
        super.onDestroy()
    }
}
