/*
 * Robolectric tests of the app's screens over the ApiServer. They cover the lines screen and its
 * round trip into MainActivity, the feedback screen, the native ad view, WebActivity, the tasks
 * page's JavaScript bridge, and the policy, title and web-error dialogs. main() marks the policy
 * as accepted so no dialog covers the screen. openLines keeps the request intent so the picked
 * line can be handed back with receiveResult. Bridge calls go by reflection to the object
 * registered as _dsbridge, with the argument wrapped the way the page would send it.
 */
package com.github.shadowsocks

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.preference.PreferenceStore
import com.github.shadowsocks.utils.fetchTunnelList
import com.github.shadowsocks.utils.getDefaultPreferences
import com.github.shadowsocks.utils.selectArea
import com.github.shadowsocks.utils.showTitleDialog
import com.github.shadowsocks.widget.IconedRecyclerView
import net.sodavpn.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {
    private fun main(): MainActivity {
        // AGREMENT false counts as accepted, so MainActivity shows no policy dialog.
        getDefaultPreferences().edit().putBoolean("AGREMENT", false).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun row(list: IconedRecyclerView, position: Int) =
        list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private lateinit var linesRequest: Intent

    private fun openLines(main: MainActivity): LineActivity {
        main.findViewById<View>(R.id.lines).performClick()
        // Taken from the started-for-result intents and kept so receiveResult can match the answer
        // to this request.
        linesRequest = shadowOf(main).nextStartedActivityForResult.intent
        // The extra looper pass lets the list fill before the test reads it.
        return Robolectric.buildActivity(LineActivity::class.java, linesRequest).setup().get().also { idleUntil { true } }
    }

    private fun lines(activity: LineActivity) = activity.findViewById<IconedRecyclerView>(R.id.line_view)

    /**
     * The most recently created dialog, whether it is showing or not.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    /** Calls a JS bridge method as the page would. */
    private fun callBridge(activity: TasksActivity, method: String, data: String) {
        val bridge = shadowOf(activity.findViewById<WebView>(R.id.dwebview)).getJavascriptInterface("_dsbridge")
        // call is looked up and made accessible by reflection, then given the argument JSON as
        // {"data": ...}.
        bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, method, """{"data":$data}""")
    }

    @Test
    fun pickedLineIsSelectedSavedAndShown() {
        signIn()
        // The tunnel list is fetched first so the lines screen has three rows.
        onMain { fetchTunnelList() }
        idleUntil { Global.tunnelList.value!!.isNotEmpty() }
        val main = main()
        val lineActivity = openLines(main)
        assertEquals(3, lines(lineActivity).recyclerView.adapter!!.itemCount)
        assertEquals(listOf("Tokyo", ""), texts(row(lines(lineActivity), 0)))
        // Tapping row 1 sets the result to the second tunnel right away.
        row(lines(lineActivity), 1).performClick()
        val picked = shadowOf(lineActivity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(lineActivity).resultCode)
        // Hands the result back under the captured request; MainActivity then runs selectArea on a
        // coroutine.
        shadowOf(main).receiveResult(linesRequest, Activity.RESULT_OK, picked)
        // currentProfile is set only after a successful selection, in the same step that sets the
        // shown name.
        idleUntil { App.app.currentProfile != null }
        assertEquals("Singapore", main.findViewById<TextView>(R.id.line_name).text)
        // The selection stored a row under the picked line's area code.
        assertEquals("sg", ProfileManager.getProfileByArea("sg")!!.areaCode)
        // Opening the lines again marks the chosen one.
        val again = lines(openLines(main))
        // subIcon marks the line that MainActivity passed back in; the other rows keep it
        // invisible.
        assertEquals(View.VISIBLE, row(again, 1).findViewById<View>(R.id.subIcon).visibility)
        assertEquals(View.INVISIBLE, row(again, 0).findViewById<View>(R.id.subIcon).visibility)
    }

    @Test
    fun emptyTunnelListShowsNoLines() {
        // Without signing in or fetching, Global.tunnelList stays empty as AppTest reset it, and
        // the screen stays open with no rows.
        val lineActivity = openLines(main())
        assertEquals(0, lines(lineActivity).recyclerView.adapter!!.itemCount)
        assertFalse(lineActivity.isFinishing)
    }

    @Test
    fun feedbackIsPostedAndThanked() {
        signIn()
        // A real selection gives the feedback screen a current profile whose host it shows.
        App.app.currentProfile = onMain { selectArea(Robolectric.buildActivity(Activity::class.java).setup().get(), "jp-tokyo", "") }
        val intent = Intent(App.app, AssessActivity::class.java).putExtra("name", "Tokyo").putExtra("time", "10:30")
        val assess = Robolectric.buildActivity(AssessActivity::class.java, intent).setup().get()
        // The server field shows the host without the port; the name and time come from the extras
        // as passed.
        assertEquals(listOf("IP : tokyo.line.example", "Line : Tokyo", "10:30"),
            listOf(R.id.server, R.id.country, R.id.hours).map { assess.findViewById<TextView>(it).text.toString() })
        assess.findViewById<RatingBar>(R.id.start).rating = 4f
        assess.findViewById<View>(R.id.confirm).performClick()
        // Waiting for the thank-you AlertDialog means the post has been answered.
        idleUntil { dialog() is AlertDialog }
        assertEquals("4", api.feedback.single().getString("rating"))
        // The posted id is the CONNECTIONID that the selection stored.
        assertEquals(getDefaultPreferences().getString("CONNECTIONID", ""), api.feedback.single().getString("id"))
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog's positive button closes the feedback screen.
        idleUntil { assess.isFinishing }
    }

    @Test
    fun refusedFeedbackLeavesScreenOpen() {
        signIn()
        val assess = Robolectric.buildActivity(AssessActivity::class.java).setup().get()
        // With no extras and no current profile, the server field reads "IP : null".
        assertEquals("IP : null", assess.findViewById<TextView>(R.id.server).text)
        assess.findViewById<View>(R.id.confirm).performClick()
        // A dialog opened and closed again while nothing was recorded: the refused post shows no
        // thank-you and keeps the screen open.
        idleUntil { dialog() != null && !dialog().isShowing }
        assertTrue(api.feedback.isEmpty())
        assertFalse(dialog() is AlertDialog)
        assertFalse(assess.isFinishing)
    }

    @Test
    fun nativeAdFillsTheAdView() {
        val first = Robolectric.buildActivity(AssessActivity::class.java).setup().get()
        // The ad view turns visible once a loaded ad has been put into it.
        idleUntil { first.findViewById<View>(R.id.native_ad_view).visibility == View.VISIBLE }
        val headline = first.findViewById<TextView>(R.id.tv_header_line).text.toString()
        assertTrue(headline.startsWith("Ad "))
        assertTrue(first.findViewById<TextView>(R.id.tv_desc).text.startsWith("Native ad"))
        // A second screen takes the next ad from the cache at once.
        val second = Robolectric.buildActivity(AssessActivity::class.java).setup().get()
        // The second screen shows an ad without any wait, and not the same one.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.native_ad_view).visibility)
        assertTrue(second.findViewById<TextView>(R.id.tv_header_line).text.toString() != headline)
    }

    @Test
    fun webPageLoadsWithTokenAndBackGoesBackInPage() {
        signIn()
        val web = Robolectric.buildActivity(WebActivity::class.java,
            Intent(App.app, WebActivity::class.java).putExtra("url", api.url + "pages/tasks")).setup().get()
        val view = web.findViewById<WebView>(R.id.dwebview)
        // The stored token is appended as a token query parameter.
        assertEquals(api.url + "pages/tasks?token=" + PreferenceStore.authToken, shadowOf(view).lastLoadedUrl)
        val spinner = web.findViewById<View>(R.id.spin_kit)
        // Page start shows the spinner and page finish hides it.
        shadowOf(view).webViewClient.onPageStarted(view, api.url, null)
        assertEquals(View.VISIBLE, spinner.visibility)
        shadowOf(view).webViewClient.onPageFinished(view, api.url)
        assertEquals(View.GONE, spinner.visibility)
        shadowOf(view).setCanGoBack(true)
        web.onBackPressed()
        // With history, back goes back in the page and leaves the activity open.
        assertEquals(1, shadowOf(view).goBackInvocations)
        assertFalse(web.isFinishing)
        shadowOf(view).setCanGoBack(false)
        web.onBackPressed()
        // Without history, back finishes the activity.
        assertTrue(web.isFinishing)
    }

    @Test
    fun tasksPageBridgeRunsTasks() {
        signIn()
        idleUntil { Global.notification.value!!.ok }
        val main = main()
        main.findViewById<View>(R.id.tasks).performClick()
        // The tasks button's intent opens TasksActivity, which loads the tasks page with the
        // token.
        val tasks = Robolectric.buildActivity(TasksActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = shadowOf(tasks.findViewById<WebView>(R.id.dwebview))
        assertTrue(web.lastLoadedUrl.startsWith(api.url + "pages/tasks?token="))
        idleUntil { true } // the rewarded video loads
        // watch_ads with id 7 ends with the page's handleTask called with that id as a JSON
        // string, and a completion message on screen.
        callBridge(tasks, "doTask", """{"tag":"watch_ads","id":"7"}""")
        idleUntil { web.lastEvaluatedJavascript != null }
        assertEquals("handleTask.apply(null, [\"7\"])", web.lastEvaluatedJavascript)
        assertTrue(screen(tasks).contains("Task completed"))

        callBridge(tasks, "doTask", """{"tag":"share","id":"9"}""")
        // share opens a chooser around a text intent that holds the notification's sharing
        // statement.
        val chooser = shadowOf(tasks).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Global.notification.value!!.sharing_statement, share.getStringExtra(Intent.EXTRA_TEXT))
        val chosen = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "Share"))
        // Delivers what the system sends once an app is chosen; the receiver then reports task 9
        // to the page.
        com.github.shadowsocks.utils.ShareDoneReceiver().onReceive(App.app, chosen)
        idleUntil { web.lastEvaluatedJavascript.contains("9") }

        // notify puts its message on screen.
        callBridge(tasks, "notify", """{"message":"Reward saved","ok":true}""")
        assertTrue(screen(tasks).contains("Reward saved"))
        // first_pay opens the native payment screen.
        callBridge(tasks, "doTask", """{"tag":"first_pay"}""")
        assertEquals(PaymentActivity::class.java.name, shadowOf(tasks).nextStartedActivity.component!!.className)
        // A tag the bridge does not know does nothing.
        val before = screen(tasks)
        callBridge(tasks, "doTask", """{"tag":"dance","id":"1"}""")
        // An unknown tag starts no activity and changes no text.
        assertEquals(null, shadowOf(tasks).nextStartedActivity)
        assertEquals(before, screen(tasks))

        // Offline the video fails to load, and the watch task says so instead of loading forever.
        shadowOf(App.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.tasks).performClick()
        // A new tasks screen is built while offline, so its video load fails.
        val offline = Robolectric.buildActivity(TasksActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { true }
        callBridge(offline, "doTask", """{"tag":"watch_ads","id":"8"}""")
        assertTrue(screen(offline).contains("Could not load the video, please try again later"))
    }

    @Test
    fun dialogs() {
        // The privacy policy shows until accepted; accepting clears AGREMENT.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val policy = dialog()
        // The policy opens on its own, since AGREMENT has not been set.
        assertTrue(policy.findViewById<TextView>(ViewIds.title_text).text.startsWith("Soda VPN Privacy Policy"))
        // Tapping entry accepts the policy: the dialog closes, AGREMENT turns false and the screen
        // stays open.
        policy.findViewById<View>(ViewIds.entry).performClick()
        assertFalse(policy.isShowing)
        assertFalse(getDefaultPreferences().getBoolean("AGREMENT", true))
        assertFalse(first.isFinishing)
        // Closing it without accepting closes the app.
        getDefaultPreferences().edit().putBoolean("AGREMENT", true).commit()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The close view of an unaccepted policy finishes MainActivity.
        dialog().findViewById<View>(ViewIds.close).performClick()
        assertTrue(second.isFinishing)

        // A title dialog with the given string and a Close button that dismisses it.
        showTitleDialog(first, R.string.network_failure, null)
        val title = dialog()
        assertEquals(first.getString(R.string.network_failure), title.findViewById<TextView>(ViewIds.title_text).text)
        title.findViewById<TextView>(ViewIds.title_entry).apply { assertEquals("Close", text) }.performClick()
        assertFalse(title.isShowing)

        val view = WebView(first)
        // An error code and description reported to ErrorWebViewClient open an AlertDialog that
        // shows the description.
        com.github.shadowsocks.widget.ErrorWebViewClient(first, null).onReceivedError(view, -2, "host lookup failed", "u")
        val error = dialog() as AlertDialog
        assertTrue(texts(error.window!!.decorView).contains("host lookup failed"))
        // The positive button dismisses it.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { !error.isShowing }
    }
}
