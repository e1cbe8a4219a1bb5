/*
 * Ties a WebView's page loads to the app's UI: the optional loading view is shown when a page
 * starts and hidden when it finishes, load errors appear as a toast and an alert dialog, and SSL
 * errors are answered through a dialog. Followed links load back into the same WebView.
 */
package com.github.shadowsocks.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import net.sodavpn.android.R

class ErrorWebViewClient(
        private val context: Context,
        private val loadingView: View?
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        loadingView?.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadingView?.visibility = View.VISIBLE
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                                 failingUrl: String) {
        // Any exception from building or showing the toast or dialog is dropped, so this callback
        // always returns normally.
        try {
            Toast.makeText(context, description, Toast.LENGTH_SHORT).show()
            val alertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle("Error")
            alertDialog.setMessage(description)
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", dismissClickListener)
            alertDialog.show()
        } catch (e: Exception) { }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        try {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.ssl_error_alert)
            builder.setNegativeButton(R.string.cancel_browse,
                    CancelClickListener(handler))
            // Backing out of the dialog also cancels the request, as its one button does and the
            // catch below does if the dialog cannot be shown.
            builder.setOnCancelListener { handler?.cancel() }
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            handler?.cancel()
        }
    }

    /**
     * Returning true marks the navigation as handled here, and loading the URL in this view keeps
     * followed links inside it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }


    private class CancelClickListener(private val handler: SslErrorHandler?) :
            DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            handler?.cancel()
        }
    }

    private companion object {
        /**
         * It holds no state, so every error dialog shares this one instance, which only dismisses
         * the dialog.
         */
        val dismissClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }
}
