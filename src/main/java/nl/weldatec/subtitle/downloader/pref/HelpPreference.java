/*
 * Opens the help pages in a WebView inside a dialog when the preference is clicked. The page loads
 * with JavaScript and DOM storage enabled. If loading reports an error, the failure is logged and
 * a bundled FAQ asset is shown instead. Every link the page tries to follow is intercepted and
 * routed by scheme to mail, the dialer, the app store or an external viewer, so the WebView itself
 * never follows a link.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import nl.weldatec.subtitle.downloader.util.DialogCreator;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;
import nl.weldatec.subtitle.downloader.util.MailSender;
import nl.weldatec.subtitle.downloader.util.MarketUtility;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public class HelpPreference extends Preference {

    public HelpPreference(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public HelpPreference(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
    }

    @Override
    protected void onClick() {
        showDialog();
    }

    protected void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        WebView webView = new WebView(getContext());
        // The current time is appended as a query value, so each opening requests a distinct URL.
        webView.loadUrl("https://www.subtitlehelp.example?timestamp=" + System.currentTimeMillis());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request-based onReceivedError can fire for any failing resource of the page,
                // not only the main document, and each call replaces the page with the bundled
                // FAQ.
                FirebaseUtility.logMessage("Could not open faq", "HelpPreference");
                FirebaseUtility.logError(new IllegalStateException("Could not open FAQ"), "", "HelpPreference");
                // fall back to the bundled FAQ
                view.loadUrl("file:///android_asset/faq.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                proceedUrl(view, request.getUrl());
                // Returning true stops the WebView from loading the URL itself; proceedUrl alone
                // decides what happens.
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                proceedUrl(view, Uri.parse(url));
                return true;
            }

            private void proceedUrl(WebView view, Uri url) {
                // Prefixes are checked in order: mailto, tel, market, then anything else. A mailto
                // link does not use the address in the link; it opens the developer contact flow
                // with the stored user id.
                if (url.toString().startsWith("mailto:")) {
                    MailSender.contactDev(getContext(), PrefUtils.getInstance().getUserId());
                } else if (url.toString().startsWith("tel:")) {
                    try {
                        // The tel URI goes to the dialer unchanged, and a missing handler is
                        // ignored without feedback.
                        getContext().startActivity(new Intent(Intent.ACTION_DIAL, url));
                    } catch (ActivityNotFoundException e) {
                        // no app on this device can handle the link
                    }
                } else if (url.toString().startsWith("market://")) {
                    // Only the scheme prefix is removed, and the rest of the link is handed to the
                    // market helper.
                    MarketUtility.openMarket(getContext(), url.toString().replace("market://", ""));
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(url);
                    try {
                        getContext().startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // no app on this device can handle the link
                    }
                }
            }
        });
        builder.setView(webView);
        builder.setPositiveButton("Close", (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        DialogCreator.styleButtons(alertDialog, getContext()).show();
    }
}
