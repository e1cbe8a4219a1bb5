/*
 * Shows a full-screen splash animation (frames 0 to 140) once, then opens MainActivity and closes
 * itself when the animation ends. While the animation plays, it turns on analytics collection and
 * starts fetchTunnelList in a GlobalScope coroutine, which is not tied to this activity's
 * lifetime. onDestroy stops the animation and removes its listeners.
 */
package com.github.shadowsocks

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.github.shadowsocks.utils.fetchTunnelList
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sodavpn.android.R

class SplashActivity : Activity() {

    private lateinit var splashLottie : LottieAnimationView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.layout_splash)

        splashLottie = findViewById<LottieAnimationView>(R.id.splashLottie)
        // Limits playback to frames 0 to 140, so onAnimationEnd fires after that range instead of
        // at the end of the whole file.
        splashLottie.setMinAndMaxFrame(0,140)
        splashLottie.speed = 1.0f
        splashLottie.playAnimation()
        splashLottie.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationStart(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                // finish() follows so that Back from MainActivity does not return to the splash.
                startActivity(Intent(this@SplashActivity,MainActivity::class.java))
                finish()
            }
        })


        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        GlobalScope.launch {
            launch {
                fetchTunnelList()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and removing the listeners keeps the animation from running, or calling back
        // into this activity, after it is destroyed.
        splashLottie.cancelAnimation()
        splashLottie.removeAllAnimatorListeners()
    }

}
