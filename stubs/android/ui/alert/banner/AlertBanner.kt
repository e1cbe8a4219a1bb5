// Stand-in for the alert banner library, which no registry here serves: a strip with icon, title
// and text on a coloured background, shown over the top of the activity for a few seconds.
package ui.alert.banner

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AlertBanner private constructor(private val activity: Activity) {
    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var textAppearance = 0
    private var color = 0
    private var icon = 0

    companion object {
        @JvmStatic
        fun create(activity: Activity) = AlertBanner(activity)
    }

    fun setTitle(title: CharSequence) { this.title = title }
    fun setText(text: CharSequence) { this.text = text }
    fun setTextAppearance(resId: Int) { textAppearance = resId }
    fun setBackgroundColorInt(color: Int) { this.color = color }
    fun setIcon(resId: Int) { icon = resId }

    fun show() = activity.runOnUiThread {
        val banner = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(color)
            setPadding(24, 24, 24, 24)
            addView(ImageView(activity).apply { setImageResource(icon) })
            val lines = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            for (line in listOfNotNull(title, text)) lines.addView(TextView(activity).apply {
                if (textAppearance != 0) setTextAppearance(textAppearance)
                setText(line)
            })
            addView(lines)
        }
        val root = activity.window.decorView as ViewGroup
        root.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.postDelayed({ root.removeView(banner) }, 3000)
    }
}
