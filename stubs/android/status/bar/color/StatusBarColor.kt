// Stand-in for the status bar colour helper, which no registry here serves.
package status.bar.color

import android.app.Activity

object StatusBarColor {
    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
