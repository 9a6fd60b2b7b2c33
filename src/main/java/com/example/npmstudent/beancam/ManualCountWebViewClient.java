package com.example.npmstudent.beancam;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client (prevents redirection to external web browser)
 */
class ManualCountWebViewClient extends WebViewClient {

    //access to the manual count activity to which this client is attached
    final ManualCountActivity activity;

    //construct with a reference to the activity
    ManualCountWebViewClient(ManualCountActivity activity){
        this.activity = activity;
    }

    /**
     * Loads every link inside the same view and returns true so the system does not hand the link
     * to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The URL is loaded as given, with no check of scheme or host.
        view.loadUrl(url);
        return true;
    }
}
