/*
 * Tests of the API jobs in the utils package against the ApiServer that AppTest starts. They cover
 * sign-in with the notification fetch it sets off, the tunnel list, area selection and its stored
 * profile, a refused token, and an answer without ok. Suspending jobs run on the main dispatcher
 * through onMain, and idleUntil pumps the main looper while results land in Global and the default
 * preferences.
 */
package com.github.shadowsocks

import android.app.Activity
import com.androidnetworking.error.ANError
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.PreferenceStore
import com.github.shadowsocks.utils.BroadcastActions
import com.github.shadowsocks.utils.UnauthorizedException
import com.github.shadowsocks.utils.buildApiUrl
import com.github.shadowsocks.utils.fetchTunnelList
import com.github.shadowsocks.utils.getDefaultPreferences
import com.github.shadowsocks.utils.getJson
import com.github.shadowsocks.utils.selectArea
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApiJobsTest : AppTest() {
    /**
     * A plain started Activity, used as the context that selectArea needs for its dialogs and
     * messages.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun signInStoresTokenAndFetchesNotification() {
        signIn()
        // signIn returns once the token is stored, but the notification fetch that follows it
        // finishes later.
        idleUntil { Global.notification.value!!.ok }
        assertTrue(Global.notification.value!!.sharing_statement.startsWith("Soda VPN: private and fast"))
        val settings = Global.systemData.value!!.settings
        assertEquals(api.url + "pages/tasks", settings.app_pages!!["tasks"])
        assertTrue(settings.use_native_payment)
        assertTrue(shadowOf(App.app).broadcastIntents.any { it.action == BroadcastActions.notification })
    }

    @Test
    fun fetchTunnelListFillsGlobalList() {
        signIn()
        onMain { fetchTunnelList() }
        idleUntil { Global.tunnelList.value!!.isNotEmpty() }
        assertEquals(listOf("Tokyo", "Singapore", "Los Angeles"), Global.tunnelList.value!!.map { it.Name })
        assertEquals("jp-tokyo", Global.tunnelList.value!![0].Area)
    }

    @Test
    fun selectAreaStoresConnectionAndProfile() {
        signIn()
        val activity = activity()
        val profile = onMain { selectArea(activity, "jp-tokyo", "") }!!
        assertEquals("tokyo.line.example:8388", profile.host)
        assertEquals("JP", profile.countryCode)
        assertEquals("SS", profile.protocolType)
        assertTrue(profile.expiration > 0)
        assertTrue(getDefaultPreferences().getString("CONNECTIONID", "")!!.isNotEmpty())
        // A dialog was opened during the request and is closed again by the time selectArea
        // returns.
        assertTrue(ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing)
        // The same area again updates the stored row instead of adding one.
        val again = onMain { selectArea(activity, "jp-tokyo", "") }!!
        val stored = ProfileManager.getAllProfiles()!!
        assertEquals(1, stored.size)
        assertEquals(profile.id, again.id)
        assertEquals(again.password, stored[0].password)
        // A changed password under the same id shows that the one row was rewritten with the
        // second answer.
        assertNotEquals(profile.password, again.password)
    }

    @Test
    fun unknownAreaShowsTheApiMessage() {
        signIn()
        val activity = activity()
        // An unknown area gives null, puts the API's message on screen and stores no profile.
        assertNull(onMain { selectArea(activity, "mars", "") })
        assertTrue(screen(activity).contains("unknown area: mars"))
        assertTrue(ProfileManager.getAllProfiles()!!.isEmpty())
    }

    @Test
    fun refusedTokenIsClearedAndDeviceSignsInAgain() {
        signIn()
        // Replaces the valid token with one the server refuses.
        PreferenceStore.authToken = "stale"
        // The notifications path needs a token even if the sign-in's own fetch, refused too, has cleared it meanwhile.
        val error = runCatching { runBlocking { getJson(buildApiUrl("")) } }.exceptionOrNull()
        // The refusal reaches the caller as an ANError whose cause is UnauthorizedException.
        assertTrue(error is ANError && error.cause is UnauthorizedException)
        // Meanwhile the refused token is cleared and a new sign-in stores a different one, which
        // the tunnel list request then uses.
        idleUntil { PreferenceStore.authToken.isNotEmpty() }
        assertNotEquals("stale", PreferenceStore.authToken)
        onMain { fetchTunnelList() }
        idleUntil { Global.tunnelList.value!!.size == 3 }
    }

    @Test
    fun answerWithoutOkIsShownAsFailure() {
        // Port 0 takes any free loopback port; the server answers every path with 200 and the body
        // {}.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("{}".toByteArray()) } }
        server.start()
        try {
            getDefaultPreferences().edit().putString("API_URL", "http://127.0.0.1:${server.address.port}/").commit()
            val activity = activity()
            assertNull(onMain { selectArea(activity, "jp-tokyo", "") })
            // The message shown is the JSON parser's error for the missing ok key.
            assertTrue(screen(activity).contains("No value for ok"))
        } finally {
            // Stopped in finally so the server goes away even when an assertion fails.
            server.stop(0)
        }
    }
}
