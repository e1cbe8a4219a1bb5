package com.github.shadowsocks

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.model.Notification
import com.github.shadowsocks.model.SystemData
import com.github.shadowsocks.preference.PreferenceStore
import com.github.shadowsocks.utils.getDefaultPreferences
import com.github.shadowsocks.utils.loginWithUuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/**
 * Starts the API stand-in for each test and points the app's API_URL setting at it.
 */
abstract class AppTest {
    lateinit var api: ApiServer

    @Before
    fun startApi() {
        api = ApiServer.start()
        getDefaultPreferences().edit().putString("API_URL", api.url).commit()
        // These Global values live for the whole process. Resetting them keeps lines, notification
        // or settings from one test out of the next.
        Global.tunnelList.value = arrayListOf()
        Global.notification.value = Notification()
        Global.systemData.value = SystemData()
    }

    @After
    fun stopApi() = api.stop()

    /** Runs the main looper until [condition] holds; background work goes on meanwhile. */
    fun idleUntil(condition: () -> Boolean) {
        // After 10 seconds a condition that never holds fails with "timed out" rather than hanging
        // the run.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives background threads time to post their results between looper
            // passes.
            Thread.sleep(5)
        }
    }

    /** Runs [block] on the main dispatcher, as the screens do, and gives its result. */
    fun <T> onMain(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.Main) { block() }
        idleUntil { job.isCompleted }
        // The job has already completed here, so await() returns its value at once or rethrows its
        // failure.
        return runBlocking { job.await() }
    }

    fun signIn() {
        loginWithUuid(null)
        // An empty auth token means not signed in, so the first non-empty token marks the end of
        // sign-in.
        idleUntil { PreferenceStore.authToken.isNotEmpty() }
    }

    /** The texts of every TextView under [view], in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView)
}
