/*
 * WebView client that keeps each link the user follows inside the same WebView, rather than
 * letting the system open it elsewhere.
 */
package com.example.npmstudent.beancam;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingWebViewClient extends WebViewClient {
    final InitialSelectionActivity activity;

    UrlLoadingWebViewClient(InitialSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning true tells WebView the host has handled the URL, so this loadUrl call is the
        // only load that happens.
        view.loadUrl(url);
        return true;
    }
}
