package com.example.npmstudent.beancam;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client (prevents redirection to external web browser)
 */
class CameraCountWebViewClient extends WebViewClient {

    final CameraCountActivity activity;

    //construct using a reference to the activity
    CameraCountWebViewClient(CameraCountActivity activity){
        this.activity = activity;
    }

    /**
     * Loads every link inside the same view and returns true so the system does not open it in
     * another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
