/*
 * Builds a full-width dialog that shows a long, fixed privacy policy in a scrollable TextView,
 * with a close control and an accept control whose listeners the caller attaches after
 * construction. Construction inflates the layout before it configures the window and the text, so
 * the view lookups in both setters find their targets whenever they are called later. The accept
 * path runs the caller's listener, dismisses the dialog and stores the preference flag. The close
 * path only forwards to the caller's listener, which may be null, and does not dismiss the dialog
 * itself.
 */
package com.github.shadowsocks.widget

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.github.shadowsocks.ViewIds
import com.github.shadowsocks.utils.getDefaultPreferences
import net.sodavpn.android.R

class PrivacyPolicyDialog(context: Context) : Dialog(context, R.style.Theme_Dialog) {
    init {
        // The layout must be set before setupWindow runs, because setupWindow looks up
        // ViewIds.title_text with findViewById; without the layout that lookup returns null and
        // the call on it throws.
        setContentView(R.layout.show_agremeent)
        setupWindow()
    }

    /**
     * Widens the dialog to the screen width and fills in the policy text; the text is set in code,
     * so it replaces whatever the layout gives that view.
     */
    private fun setupWindow() {
        val window = window
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Changing the width on the attributes object alone does not reach the window; assigning
        // it back is what makes the window apply the new width.
        window?.attributes = params

        // A scrolling movement method lets the TextView scroll its own content by touch, so the
        // long policy can be read without a surrounding ScrollView; scrolling happens only when
        // the text is taller than the view.
        findViewById<TextView>(ViewIds.title_text).movementMethod =
                ScrollingMovementMethod.getInstance()
        // The whole policy is a single string joined from literals with embedded newlines, and a
        // double newline marks the gap between sections. It is not read from a string resource, so
        // changing the wording means editing this literal.
        findViewById<TextView>(ViewIds.title_text).setText(
                "Soda VPN Privacy Policy\n" +
                        "\n" +
                        "We believe keeping private data secured without censorship is essential for individuals. " +
                        "For this reason, we published Soda VPN with NO Sign in, No Data Collection, but With Patented Network Protocols to keep you anonymous.\n\n"+
                        "Please read this Privacy Policy carefully since this document " +
                        "forms part of our Terms of Service and is legally binding when you use our Website and Services. Please do not use our Website and Services, " +
                        "if you do not agree with the Privacy Policy.\n" +
                        "\n" +
                        "If you have any questions, comments or requests regarding this Privacy Policy, please address them to privacy@mail.example.\n" +
                        "\n" +
                        "Key privacy features of Soda VPN\n" +
                        "No logs. We do not collect information that would allow us to trace Internet usage on our VPN back to individual users.\n" +
                        "\n" +
                        "Anonymity. When you use Soda VPN no information, which could identify what you browse, view or do online, is stored.\n" +
                        "\n" +
                        "Encryption. All data sent using Soda VPN is encrypted.\n" +
                        "\n" +
                        "Collected information\n" +
                        "We are no-logs VPN: we do not collect your real IP address and we do not store any information that identifies what you browse, view, or do online via that VPN connection. The only information collected is basic analytics, to ensure great service to all our users. This also means that we do not have any data to share with law enforcement and government agencies who make requests for information about what you were doing through a VPN connection.\n" +
                        "\n" +
                        "User’s e-mail address and encrypted password. We need your email address to create and manage your account, to provide customer service, whether it’s responding to a request or following up on an order, and to market products and Services that may be of interest to you.\n" +
                        "\n" +
                        "Basic billing information and order history. We collect only the basic billing information (e. g. payment amount, currency, date of the payment) and order history to process your orders and to comply with applicable legal requirements. We also support anonymous payment methods (you can purchase the Services with cryptocurrency). If you make payments using our third-party payment service providers, all payment data you provide will rest with them. To understand what personal information the payment service providers collect and store, please refer to the respective provider’s terms and privacy policy.\n" +
                        "\n" +
                        "Data needed for the provision of our Services. We use a random identifier, which we generate for you, and a signed token that is held by your device. This limited technical data sometimes could be regarded as personal data. We may ask you to verify your email address as an additional measure in certain cases (for example, in order to avoid abuses). We handle this data based on a contract between you and Soda VPN as described in our Terms of Service.\n" +
                        "\n" +
                        "User’s e-mail address and encrypted password. We need your email address to create and manage your account, to provide customer service, " +
                        "whether it’s responding to a request or following up on an order, and to market products and Services that may be of interest to you. " +
                        "Basic billing information and order history. We collect only the basic billing information (e. g. payment amount, currency, date of the payment) " +
                        "and order history to process your orders and to comply with applicable legal requirements. We also support anonymous payment methods (you can purchase " +
                        "the Services with cryptocurrency). If you make payments using our third-party payment service providers, all payment data you provide will rest with " +
                        "them. To understand what personal information the payment service providers collect and store, please refer to the respective provider’s terms and privacy policy.\n" +
                        "\n" +
                        "Data needed in order for you to receive our paid Services. You may have to provide us with your email address so that we could create an account for you. " +
                        "In addition to that, our third-party payment processors handle basic billing information for payment processing (e. g. time and date of purchase, amount paid, " +
                        "currency, country of the store used when paid via Google Play or Apple App Store).\n" +
                        "\n" +
                        "Communication data. When you contact us we process your email address based on our legitimate interest in answering your requests. We may also use your email address " +
                        "in order to reach out to you when we have other legal basis for doing that. However, you can always unsubscribe.\n" +
                        "\n" +
                        "How can you edit or delete your information?\n" +
                        "If you would like to edit your information or permanently delete your account, you can email us at privacy@mail.example.\n" +
                        "\n" +
                        "Data retention\n" +
                        "You can always ask us to delete your information by contacting us at privacy@mail.example. " +
                        "We retain the data as long as you have an account with us. We may also retain the data for a period that is required for the fulfillment of " +
                        "our obligations (e. g. record-keeping) and for us to be able to establish a claim or defend ourselves from one.\n" +
                        "\n" +
                        "Data disclosure\n" +
                        "We do not disclose your data to third parties except for our third-party service providers and as needed for legal purposes.\n" +
                        "\n" +
                        "We do comply with the laws of the USA, but, in any case, we have very little data to share with anyone because of our no-logs policy.\n" +
                        "\n" +
                        "If you choose to verify your email address for data breaches, your email address will be sent to haveibeenpwned.com to check. " +
                        "In this case please refer to their privacy policy for information about the use of your email.\n" +
                        "\n" +
                        "We use third-party service providers in order to manage and automate our Services: payment processors, email providers, storage ad " +
                        "infrastructure and ads service providers for the delivery of targeted advertising to the Website visitors, live chat and support service " +
                        "providers, security service providers and others.\n" +
                        "\n" +
                        "We select our third-party providers with great care and the disclosure is limited to only what is needed so that they could perform their functions.\n" +
                        "\n" +
                        "Information security measures\n" +
                        "We have implemented various information security measures, including SSL/TLS encryption for data transfers, hashed passwords, firewalls, and regular audits. We take all steps reasonably necessary to ensure that your data is treated securely. Nonetheless, you should be aware that 100% security is not always possible. By using our Website and Services, you expressly acknowledge and agree that we cannot guarantee the security of any data provided to or received by us through the Website and Services and that any general information, other data or information received from you through our Website or our Services is provided at your own responsibility.\n" +
                        "\n" +
                        "Information for users from the European Economic Area (EEA)\n" +
                        "We are based outside the EEA and we may have third-party service providers that are based outside the EEA as well. These locations may have different data protection rules compared to your place of residence. Nonetheless, we use suitable safeguards to make sure that your personal data remains protected according to our Privacy Policy.\n" +
                        "\n" +
                        "You might also have some additional rights to request for a copy of your personal data that we have and to restrict, or object to, the processing of your personal data.\n" +
                        "\n" +
                        "You could also contact the applicable authorities regarding our processing of your personal data. However, we believe that together we could solve any issues that may arise, " +
                        "so we would be very grateful, if you contact us at privacy@mail.example first.\n" +
                        "\n" +
                        "Information for users from California\n" +
                        "You have an additional right to once per 12 months ask of us to provide you with a copy of your data handled by us.\n" +
                        "\n" +
                        "Please note that we do not sell your personal data.\n" +
                        "\n" +
                        "Do Not Track (DNT)\n" +
                        "DNT is the concept that has been promoted by regulatory authorities, in particular the U.S. Federal Trade Commission (FTC), for the Internet industry to develop and implement a mechanism for allowing Internet users to control the tracking of their online activities across websites. Currently, we do not respond to DNT signals because no DNT standard has been adopted yet.\n" +
                        "\n"+
                        "Other terms\n" +
                        "The Privacy Policy is governed by and shall be construed in accordance with the laws stated in Soda VPN Terms of Service.\n" +
                        "\n" +
                        "You may not assign or transfer your rights or obligations under this Privacy Policy to any third party."
        )

    }

    /**
     * The wrapper leaves a click handler that does nothing when the argument is null. Unlike the
     * entry button, a close click does not dismiss the dialog here, so the caller's listener must
     * do that if it is wanted. Calling this again replaces the earlier listener.
     */
    fun setCloseListener(listener: View.OnClickListener?) {
        findViewById<TextView>(ViewIds.close).setOnClickListener(NullSafeClickListener(listener))
    }

    /**
     * The caller's listener runs first, while the dialog is still showing, and then the dialog is
     * dismissed and the flag is stored. A null listener still dismisses and stores the flag.
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    fun setEntryListener(listener: View.OnClickListener?) {
        findViewById<TextView>(ViewIds.entry).setOnClickListener { view ->
            listener?.onClick(view)
            dismiss()
            // Clears the "AGREMENT" flag once the user accepts
            getDefaultPreferences().edit().putBoolean("AGREMENT",false).apply()
        }
    }

    /**
     * Forwards clicks to the wrapped listener and ignores them when it is null, so
     * setCloseListener can accept null without a branch of its own.
     */
    private class NullSafeClickListener : View.OnClickListener {
        val listener: View.OnClickListener?

        constructor(listener: View.OnClickListener?) {
            this.listener = listener
        }

        override fun onClick(v: View?) {
            listener?.onClick(v)
        }
    }
}
