/*
 * Builds a full-width dialog with a title set by the caller and one entry button. The layout is
 * inflated in the constructor before the window is widened, so setTitleText and setEntryButton
 * work at any time after construction.
 */
package com.github.shadowsocks.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.github.shadowsocks.ViewIds
import net.sodavpn.android.R

class TitleDialog (context: Context) : Dialog(context, R.style.Theme_Dialog) {
    init {
        setContentView(R.layout.layout_title_dialog)

        setupWindow()
    }

    private fun setupWindow() {
        val window = window
        val params : WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.setAttributes(params)
    }

    fun setEntryButton(text: String,listener: View.OnClickListener?) {
        findViewById<TextView>(ViewIds.title_entry).setText(text)
        // The caller's listener runs before the dialog is dismissed, and a null listener still
        // dismisses it.
        findViewById<TextView>(ViewIds.title_entry).setOnClickListener { view ->
            listener?.onClick(view)
            dismiss()
        }
    }

    fun setTitleText(title: String) {
        findViewById<TextView>(ViewIds.title_text).setText(title)
    }
}
