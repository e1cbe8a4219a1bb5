/*
 * Robolectric tests for the app's custom widgets and for how a plugin provider is described.
 * IconedRecyclerView is built from a hand-made attribute set, filled with two items, laid out and
 * clicked. AutoHeightViewPager is measured under two height limits, and IconListPreference is
 * driven through callChangeListener. ResolvedProvider is fed a ResolveInfo plus packages faked in
 * the shadow PackageManager. Every check looks at a visible result: layout manager, text, padding,
 * icons, measured height, summary, value or trust.
 */
package com.github.shadowsocks

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.shadowsocks.plugin.DefaultProvider
import com.github.shadowsocks.plugin.ResolvedProvider
import com.github.shadowsocks.preference.IconListPreference
import com.github.shadowsocks.widget.AutoHeightViewPager
import com.github.shadowsocks.widget.IconedRecyclerView
import net.sodavpn.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest : AppTest() {
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun iconedRecyclerViewAppliesAttributesAndReportsClicks() {
        val activity = activity()
        // The set stands in for XML attributes: grid on, 20px white text, a row background, a sub
        // icon with tinting off, and 7px by 3px padding; each of these is checked below.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.irv_grid, "true").addAttribute(R.attr.irv_textSize, "20px")
            .addAttribute(R.attr.irv_textColor, "@android:color/white").addAttribute(R.attr.irv_itemBackground, "@drawable/line")
            .addAttribute(R.attr.irv_subIcon, "@drawable/alert_success").addAttribute(R.attr.irv_tintEnabled, "false")
            .addAttribute(R.attr.irv_paddingHorizontal, "7px").addAttribute(R.attr.irv_paddingVertical, "3px").build()
        val list = IconedRecyclerView(activity, attrs)
        activity.setContentView(list)
        val clicks = ArrayList<String>()
        list.setOnItemClickListener(object : IconedRecyclerView.OnItemClickListener {
            override fun onItemClick(item: IconedRecyclerView.Item, position: Int) { clicks += "${item.mainText}@$position" }
        })
        // The second item has an empty second text and a false flag; below, its sub icon is
        // invisible and its click is not reported.
        list.setDataSet(arrayOf(IconedRecyclerView.Item(R.drawable.flag_jp, "Tokyo", "fast", true, "lines"),
            IconedRecyclerView.Item(R.drawable.flag_us, "Off", "", false, "stop")))
        list.setDivider(R.drawable.line)
        // Rows bind only after a layout pass, so the test waits until the second row has a view
        // holder before reading any row.
        idleUntil { list.recyclerView.findViewHolderForAdapterPosition(1) != null }
        // With irv_grid set the list uses a three-column GridLayoutManager; without attributes,
        // the last check finds a LinearLayoutManager.
        assertEquals(3, (list.recyclerView.layoutManager as GridLayoutManager).spanCount)
        // setDivider adds exactly one item decoration.
        assertEquals(1, list.recyclerView.itemDecorationCount)
        val row = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val main = row.findViewById<TextView>(R.id.mainText)
        assertEquals(listOf("Tokyo", "fast"), texts(row))
        // textSize is in pixels, so "20px" reads back as 20f with no density scaling.
        assertEquals(20f, main.textSize)
        assertEquals(Color.WHITE, main.currentTextColor)
        assertTrue(row.isActivated && row.background != null)
        assertEquals(listOf(7, 3, 7, 3), listOf(row.paddingLeft, row.paddingTop, row.paddingRight, row.paddingBottom))
        val subIcon = row.findViewById<ImageView>(R.id.subIcon)
        // irv_tintEnabled=false leaves the sub icon's imageTintList null.
        assertTrue(subIcon.visibility == View.VISIBLE && subIcon.drawable != null && subIcon.imageTintList == null)
        // The flag drawable is waited for on its own rather than assumed to be set when the row
        // binds.
        idleUntil { row.findViewById<ImageView>(R.id.icon).drawable != null }
        val stop = list.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.INVISIBLE, stop.findViewById<View>(R.id.subIcon).visibility)
        row.performClick()
        stop.performClick()
        // Only the first row's click reaches the listener, with its position; the second row's
        // click is dropped.
        assertEquals(listOf("Tokyo@0"), clicks)
        assertTrue(IconedRecyclerView(activity, null).recyclerView.layoutManager is LinearLayoutManager)
    }

    @Test
    fun autoHeightPagerTakesItsTallestChildWhenThatFits() {
        val pager = AutoHeightViewPager(activity(), null)
        pager.addView(View(pager.context).apply { minimumHeight = 120 })
        pager.addView(View(pager.context).apply { minimumHeight = 80 })
        val width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        // With 500 px allowed, the pager takes its tallest child's 120 px, not the 80 px child and
        // not the whole limit.
        pager.measure(width, View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST))
        assertEquals(120, pager.measuredHeight)
        // Under AT_MOST 100 the 120 px child does not fit, so the height is capped at 100.
        pager.measure(width, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        assertEquals(100, pager.measuredHeight)
    }

    @Test
    fun iconListPreferenceAppliesValueSummaryAndIcon() {
        val preference = IconListPreference(activity(), null).apply {
            entries = arrayOf("Automatic", "Manual")
            entryValues = arrayOf("auto", "manual")
            iconDrawables = arrayOf(ColorDrawable(Color.RED), ColorDrawable(Color.BLUE))
            summaryFormat = "Custom: %s"
        }
        // "manual" is index 1 of entryValues, so the summary becomes entries[1] and the icon
        // iconDrawables[1]; the call returns true because no listener objects.
        assertTrue(preference.callChangeListener("manual"))
        assertEquals("manual", preference.value)
        assertEquals("Manual", preference.summary)
        assertSame(preference.iconDrawables!![1], preference.icon)
        // "other" matches no entry value, so the summary falls back to summaryFormat with the raw
        // value and the icon is cleared.
        preference.callChangeListener("other")
        assertEquals("Custom: other", preference.summary)
        assertNull(preference.icon)
        // A listener that returns false vetoes the change, so the value stays "other".
        preference.onPreferenceChangeListener = androidx.preference.Preference.OnPreferenceChangeListener { _, _ -> false }
        assertFalse(preference.callChangeListener("auto"))
        assertEquals("other", preference.value)
    }

    @Test
    fun resolvedProviderDescribesThePlugin() {
        val packages = shadowOf(App.app.packageManager)
        // The app's own package gets signature "cafe"; the two cases below show a plugin is
        // trusted only when its package carries that signature.
        packages.getInternalMutablePackageInfo(App.app.packageName).signatures = arrayOf(Signature("cafe"))
        // Installs a package with the given signature in the shadow PackageManager and wraps a
        // ResolveInfo whose provider meta-data holds the plugin id and default config.
        fun plugin(name: String, signature: String): ResolvedProvider {
            packages.installPackage(PackageInfo().apply { packageName = name; signatures = arrayOf(Signature(signature)) })
            return ResolvedProvider(ResolveInfo().apply {
                nonLocalizedLabel = "Obfs"
                providerInfo = ProviderInfo().apply {
                    packageName = name
                    metaData = Bundle().apply {
                        putString("com.github.shadowsocks.plugin.id", "obfs-local")
                        putString("com.github.shadowsocks.plugin.default_config", "obfs=http")
                    }
                }
            })
        }
        val trusted = plugin("com.example.obfs", "cafe")
        // id and defaultConfig come from the two meta-data keys, packageName from providerInfo and
        // the label from nonLocalizedLabel.
        assertEquals(listOf("obfs-local", "obfs=http", "com.example.obfs", "Obfs"),
            listOf(trusted.id, trusted.defaultConfig, trusted.packageName, trusted.label.toString()))
        assertTrue(trusted.trusted)
        assertFalse(plugin("com.example.other", "beef").trusted)
        // DefaultProvider reports an empty id and a null default config.
        assertEquals("" to null, DefaultProvider.id to DefaultProvider.defaultConfig)
    }
}
