/*
 * Main screen of buttons for lines, tasks, feedback, payment and chat support. On start it signs
 * in through loginWithUuid when no token is stored, and otherwise fetches the notification; it
 * also shows the privacy policy while AGREMENT is true. A line picked on LineActivity comes back
 * through onActivityResult, where selectArea turns its area into a Profile. Only after that
 * succeeds do App.app.currentProfile, tunnel, chosenAt and the shown name change, so the lines and
 * feedback screens get the last line that was selected.
 */
package com.github.shadowsocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.shadowsocks.model.TunnelList
import com.github.shadowsocks.preference.PreferenceStore
import com.github.shadowsocks.utils.fetchNotification
import com.github.shadowsocks.utils.getDefaultPreferences
import com.github.shadowsocks.utils.loginWithUuid
import com.github.shadowsocks.utils.openAppPage
import com.github.shadowsocks.utils.openChatSupport
import com.github.shadowsocks.utils.selectArea
import com.github.shadowsocks.utils.showPrivacyPolicy
import com.github.shadowsocks.utils.startPayment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sodavpn.android.R
import java.text.DateFormat
import java.util.Date

class MainActivity : AppCompatActivity() {
    private lateinit var lineName: TextView
    /**
     * The last successfully selected line; while it is null, the lines screen gets null under
     * LINE_KEY and feedback gets a null name.
     */
    private var tunnel: TunnelList? = null
    private var chosenAt = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_main)
        lineName = findViewById(R.id.line_name)

        findViewById<View>(R.id.lines).setOnClickListener {
            // The current line goes along so LineActivity can mark it; the picked one comes back
            // under the same key.
            startActivityForResult(Intent(this, LineActivity::class.java).putExtra("LINE_KEY", tunnel), REQUEST_LINE)
        }
        findViewById<View>(R.id.tasks).setOnClickListener { openAppPage(this, "tasks", TasksActivity::class.java) }
        findViewById<View>(R.id.feedback).setOnClickListener {
            startActivity(Intent(this, AssessActivity::class.java).putExtra("name", tunnel?.Name).putExtra("time", chosenAt))
        }
        findViewById<View>(R.id.pay).setOnClickListener { startPayment(this) }
        findViewById<View>(R.id.support).setOnClickListener { openChatSupport(this) }

        if (PreferenceStore.authToken.isEmpty()) {
            loginWithUuid(this)
        } else {
            GlobalScope.launch(Dispatchers.Main) { fetchNotification() }
        }
        // Stays true until the user accepts the privacy policy; closing it closes the app.
        if (getDefaultPreferences().getBoolean("AGREMENT", true)) {
            showPrivacyPolicy(this, { finish() }, null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result carrying no TunnelList under LINE_KEY, such as a cancel without data, is
        // ignored.
        val picked = data?.getSerializableExtra("LINE_KEY") as? TunnelList
        if (requestCode != REQUEST_LINE || resultCode != Activity.RESULT_OK || picked == null) return
        GlobalScope.launch(Dispatchers.Main) {
            // On a null profile nothing below runs, so the previous line stays in place; a missing
            // Area is sent as an empty string.
            val profile = selectArea(this@MainActivity, picked.Area ?: "", "") ?: return@launch
            App.app.currentProfile = profile
            tunnel = picked
            chosenAt = DateFormat.getDateTimeInstance().format(Date())
            lineName.text = picked.Name
        }
    }

    companion object {
        private const val REQUEST_LINE = 1
    }
}
