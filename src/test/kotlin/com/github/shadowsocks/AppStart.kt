/*
 * A test that prints rather than asserts. The splash screen runs until it finishes, and the
 * activity it started is built from its intent. Once the notification is in, the main screen's
 * texts, any dialog still on top and the sharing statement are printed.
 */
package com.github.shadowsocks

import android.os.Looper
import android.widget.TextView
import com.github.shadowsocks.database.Global
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (see README): launches the app under Robolectric against the API stand-in,
 * follows the splash screen into the main screen and prints what that shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTest() {
    @Test
    fun start() {
        println("API stand-in at ${api.url}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil {
            // Each pass moves the looper clock 100 ms so the splash's delayed work can run;
            // idleUntil still stops after ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            splash.isFinishing
        }
        val next = shadowOf(App.app).nextStartedActivity
        println("Splash animation ended, starting ${next.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil { Global.notification.value!!.ok }
        println("Main screen shows: ${screen(main)}")
        // Only a dialog that is still showing is described: the first line of its title, then its
        // texts after the first.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            val title = dialog.findViewById<TextView>(ViewIds.title_text).text.lines().first()
            println("Over it, a dialog: \"$title\" with ${texts(dialog.window!!.decorView).drop(1)}")
        }
        println("Sharing statement from the API: ${Global.notification.value!!.sharing_statement}")
    }
}
