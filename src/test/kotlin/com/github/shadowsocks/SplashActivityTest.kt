/*
 * Checks on Robolectric that a splash screen opened with no saved auth token finishes itself,
 * starts MainActivity, and still fills Global.tunnelList with three named lines.
 */
package com.github.shadowsocks

import android.os.Looper
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.preference.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {
    @Test
    fun animationEndStartsMainScreen() {
        assertTrue(PreferenceStore.authToken.isEmpty())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val app = shadowOf(App.app)
        idleUntil {
            // Each pass moves the main looper's clock on by 100 ms so the splash's posted and
            // delayed work can run, until the activity is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            splash.isFinishing
        }
        // The application shadow records started intents instead of launching them, and
        // nextStartedActivity hands back the recorded one.
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
        // On a fresh install the splash's fetch, made before any sign-in, still fills the line list.
        idleUntil { Global.tunnelList.value!!.isNotEmpty() }
        assertEquals(listOf("Tokyo", "Singapore", "Los Angeles"), Global.tunnelList.value!!.map { it.Name })
    }
}
