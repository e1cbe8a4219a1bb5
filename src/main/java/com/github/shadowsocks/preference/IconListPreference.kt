/*
 * Extends ListPreference so a summary format and an optional icon follow the selected entry. The
 * selected index is the position of value in entryValues, and both icon lookup and summary choice
 * depend on it. The init block installs the only real change listener on the superclass. The
 * overridden setter merely stores the caller's listener, which is asked first.
 */
package com.github.shadowsocks.preference

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.preference.ListPreference
import androidx.preference.Preference

class IconListPreference(context: Context, attrs: AttributeSet?) :
  ListPreference(context, attrs) {
  var iconDrawables: Array<Drawable>? = null
  var iconValues: Array<String>? = null
  var summaryFormat: String? = null
  private var onChangeListener: Preference.OnPreferenceChangeListener? = null

  fun updateSummary() {
    // An unknown value (index -1) is formatted into summaryFormat; otherwise "%s" lets
    // ListPreference show the selected entry.
    summaryFormat?.let { summary = if (getSelectedIndex() < 0) String.format(it, value) else "%s" }
  }

  fun getCurrentIcon(): Drawable? {
    // Returns null when the value is unknown or iconDrawables is shorter than entryValues.
    return iconDrawables?.getOrNull(getSelectedIndex())
  }

  fun getSelectedIndex(): Int {
    return entryValues.indexOf(value)
  }

  override fun setOnPreferenceChangeListener(listener: Preference.OnPreferenceChangeListener?) {
    // Deliberately skips super so the listener from init stays installed.
    onChangeListener = listener
  }

  init {
    // Applies the new value, summary and icon unless the custom listener rejects the change.
    super.setOnPreferenceChangeListener { preference, newValue ->
      val handled = onChangeListener?.onPreferenceChange(preference, newValue) ?: true
      if (handled) {
        value = newValue.toString()
        updateSummary()
        iconDrawables?.let {
          // An unknown value clears the icon, because getCurrentIcon returns null.
          this@IconListPreference.setIcon(getCurrentIcon())
        }
        true
      } else false
    }
  }
}
