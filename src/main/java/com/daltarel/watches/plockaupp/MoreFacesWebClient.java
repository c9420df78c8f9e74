/*
 * Turns each URL the web view would navigate to into an analytics event and an ACTION_VIEW intent
 * started from the fragment, so the link opens in another app.
 */
package com.daltarel.watches.plockaupp;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MoreFacesWebClient extends WebViewClient{
    final MoreFacesFragment fragment;

    MoreFacesWebClient(MoreFacesFragment mff){
        fragment = mff;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Analytics.INSTANCE.sendEvent("Mobile", "More Faces", url, 1);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        fragment.startActivity(i);
        // Returning true keeps the WebView on its current page.
        return true;
    }
}
