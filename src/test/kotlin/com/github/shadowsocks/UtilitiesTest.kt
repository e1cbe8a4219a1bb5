/*
 * Robolectric tests for the small helpers in the utils package and for the device id. Each test
 * builds its own input, calls one helper and checks either the value it returns or the state it
 * leaves behind: stored profiles, shared preferences, view padding, the soft keyboard or a Sentry
 * event. Effects with no return value are observed through Robolectric shadows or through a Sentry
 * connection that only collects events. Tests that need a window, theme or display metrics get a
 * fresh, resumed Activity from activity().
 */
package com.github.shadowsocks

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.utils.DeviceIdentifier
import com.github.shadowsocks.utils.applyScreenWidthPadding
import com.github.shadowsocks.utils.asIterable
import com.github.shadowsocks.utils.getFlagResourceId
import com.github.shadowsocks.utils.getThemeResourceId
import com.github.shadowsocks.utils.hideKeyboard
import com.github.shadowsocks.utils.isLandscape
import com.github.shadowsocks.utils.isNumericAddress
import com.github.shadowsocks.utils.newThread
import com.github.shadowsocks.utils.parsePort
import com.github.shadowsocks.utils.saveLoginType
import com.github.shadowsocks.utils.setOnThrottleClickListener
import com.github.shadowsocks.utils.toInetAddress
import com.github.shadowsocks.utils.updateRouteMode
import io.sentry.Sentry
import io.sentry.SentryClient
import io.sentry.connection.Connection
import io.sentry.connection.EventSendCallback
import io.sentry.context.SingletonContextManager
import io.sentry.event.Event
import net.sodavpn.android.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest : AppTest() {
    /**
     * setup() creates, starts and resumes the activity, so its theme, display metrics and focus
     * handling are live; each call gives a new activity.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun throttledClickDropsASecondClickInsideTheDelay() {
        val view = View(App.app)
        var clicks = 0
        view.setOnThrottleClickListener(300) { clicks++ }
        view.performClick()
        // The second click comes at once, inside the 300 ms window, so it is dropped and clicks
        // stays 1.
        view.performClick()
        assertEquals(1, clicks)
        // Waiting 400 ms, longer than the 300 ms delay, lets the third click through.
        Thread.sleep(400)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun parsePortFallsBackOutsideItsRange() {
        assertEquals(8388, "8388".parsePort(1080))
        // 80 falls back to 1080 with the default bounds, yet is kept on the next line once the
        // lower bound is 1, so the default lower bound lies above 80.
        assertEquals(1080, "80".parsePort(1080))
        assertEquals(80, "80".parsePort(1080, 1))
        assertEquals(1080, "http".parsePort(1080))
    }

    @Test
    fun numericAddressesParseWithoutLookup() {
        assertArrayEquals(byteArrayOf(127, 0, 0, 1), "127.0.0.1".toInetAddress()!!.address)
        // The host name comes back as the literal that was given, so no reverse lookup replaced
        // it.
        assertEquals("::1", "::1".toInetAddress()!!.hostName)
        assertEquals(16, "2001:db8::ff00:42:8329".toInetAddress()!!.address.size)
        // An IPv4-mapped IPv6 literal yields a 4-byte IPv4 address, so hostAddress prints the
        // dotted form.
        assertEquals("127.0.0.1", "::ffff:127.0.0.1".toInetAddress()!!.hostAddress)
        // The rejected cases are a host name, an octet over 255, a leading zero, too few octets,
        // two "::", nine groups, a group of five hex digits, and empty text.
        for (bad in listOf("localhost", "256.0.0.1", "01.2.3.4", "1.2.3", "1::2::3", "1:2:3:4:5:6:7:8:9", "12345::", ""))
            assertFalse(bad, bad.isNumericAddress())
        // A name that is not numeric gives null instead of being resolved.
        assertNull("localhost".toInetAddress())
    }

    @Test
    fun sortedListIterableFollowsTheList() {
        // The callback has no adapter, so onInserted is overridden to do nothing; the base class
        // would notify that null adapter.
        val list = SortedList(Int::class.javaObjectType, object : SortedListAdapterCallback<Int>(null) {
            override fun compare(a: Int, b: Int) = a.compareTo(b)
            override fun areContentsTheSame(a: Int, b: Int) = a == b
            override fun areItemsTheSame(a: Int, b: Int) = a == b
            override fun onInserted(position: Int, count: Int) {}
        })
        // The iterable is taken before any item is added, and the later checks show it reads the
        // list live rather than a copy.
        val iterable = list.asIterable()
        list.addAll(3, 1, 2)
        assertEquals(listOf(1, 2, 3), iterable.toList())
        list.add(0)
        assertEquals(listOf(0, 1, 2, 3), iterable.toList())
        val iterator = iterable.iterator()
        repeat(4) { iterator.next() }
        // After all four items, next() must throw NoSuchElementException, as the Iterator contract
        // requires.
        assertTrue(runCatching { iterator.next() }.exceptionOrNull() is NoSuchElementException)
    }

    @Test
    fun uncaughtFailureOnNewThreadIsReported() {
        val events = ArrayList<Event>()
        // This Sentry client's connection only stores each event, so the test can see what would
        // have been sent.
        Sentry.setStoredClient(SentryClient(object : Connection {
            override fun send(event: Event) { events += event }
            override fun addEventSendCallback(callback: EventSendCallback) {}
            override fun close() {}
        }, SingletonContextManager()))
        // join() waits for the thread to end, so the uncaught exception has been handled before
        // the check runs.
        newThread("worker") { throw IllegalStateException("boom") }.join()
        // single() also fails if the failure is reported twice.
        assertEquals("boom", events.single().message)
    }

    @Test
    fun themeAttributeResolvesOrThrows() {
        val theme = activity().theme
        // A platform attribute that the default theme sets resolves to a nonzero resource id.
        assertNotEquals(0, theme.getThemeResourceId(android.R.attr.textAppearance))
        // irv_grid is not set by this theme, so the lookup throws Resources.NotFoundException
        // instead of returning 0.
        assertTrue(runCatching { theme.getThemeResourceId(R.attr.irv_grid) }.exceptionOrNull() is Resources.NotFoundException)
    }

    @Test
    fun deviceIdIsStableForTheSameDevice() {
        val id = DeviceIdentifier.getDeviceId(App.app)
        assertEquals(id, DeviceIdentifier.getDeviceId(App.app))
        // Changing ANDROID_ID changes the result, and the two equal calls before it show no random
        // part, so the id follows that setting.
        Settings.Secure.putString(App.app.contentResolver, Settings.Secure.ANDROID_ID, "another-device")
        assertNotEquals(id, DeviceIdentifier.getDeviceId(App.app))
    }

    @Test
    fun routeModeIsAppliedToEveryProfile() {
        // Two profiles are stored first, so the check shows that updateRouteMode rewrites every
        // stored profile, not only one.
        repeat(2) { ProfileManager.createProfile(Profile().apply { areaCode = "area$it" }) }
        updateRouteMode("bypass-lan")
        assertEquals(listOf("bypass-lan", "bypass-lan"), ProfileManager.getAllProfiles()!!.map { it.route })
    }

    @Test
    fun onlyUuidAndPasswordLoginTypesAreSaved() {
        val state = App.app.getSharedPreferences("loginState", Context.MODE_PRIVATE)
        saveLoginType("uuid", App.app)
        // A "wechat" login is ignored and leaves the stored "uuid" in place.
        saveLoginType("wechat", App.app)
        assertEquals("uuid", state.getString("loginType", null))
        saveLoginType("password", App.app)
        assertEquals("password", state.getString("loginType", null))
    }

    @Test
    fun landscapeScreensGetSidePadding() {
        val activity = activity()
        val view = View(activity)
        assertFalse(isLandscape(activity))
        applyScreenWidthPadding(activity, view, 0.1f)
        assertEquals(0, view.paddingLeft)
        // The "+land" qualifier switches the running configuration to landscape, and the same
        // activity then reports landscape.
        RuntimeEnvironment.setQualifiers("+land")
        assertTrue(isLandscape(activity))
        applyScreenWidthPadding(activity, view, 0.1f)
        // The padding is the width times the fraction, cut to Int: a 480-pixel width with 0.1f
        // gives 48.
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.1f).toInt(), view.paddingLeft)
    }

    @Test
    fun hideKeyboardHidesItForTheFocusedView() {
        val activity = activity()
        val input = EditText(activity)
        activity.setContentView(input)
        input.requestFocus()
        // Focus is also set on the activity's shadow, so currentFocus names the EditText for any
        // code that reads it.
        shadowOf(activity).setCurrentFocus(input)
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(input, 0)
        // The shadow InputMethodManager tracks soft-input visibility, so showing and hiding can be
        // observed without a real keyboard.
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        hideKeyboard(activity)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun flagResourceFollowsCountryCode() {
        assertEquals(R.drawable.flag_jp, getFlagResourceId(App.app, "JP"))
        // An unknown country code gives 0, not an exception.
        assertEquals(0, getFlagResourceId(App.app, "XX"))
    }
}
