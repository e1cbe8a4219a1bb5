package com.github.shadowsocks

import android.os.Looper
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
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val app = shadowOf(App.app)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            splash.isFinishing
        }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
