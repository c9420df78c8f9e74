/*
 * Shows a web page listing more watch faces in a WebView with JavaScript enabled. It hands the
 * page's link navigations to MoreFacesWebClient, which opens them outside the app. It also reports
 * a screen view each time the fragment becomes visible to the user.
 */
package com.daltarel.watches.plockaupp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MoreFacesFragment extends Fragment {

    private View rootView;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MoreFacesFragment", "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("MoreFacesFragment", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_morefaces, container, false);

        webView = (WebView) rootView.findViewById(R.id.webView1);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // MoreFacesWebClient takes over later navigations from this page instead of letting the
        // WebView load them.
        webView.loadUrl("https://studio.example/appconnect/watchlist.html");
        webView.setWebViewClient(new MoreFacesWebClient(this));

        return rootView;
    }

    /**
     * Keeps the visibility state in super, then logs and reports the screen view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that we are currently visible
        if (isVisibleToUser) {
            Log.d("MoreFacesFragment", "Fragment Visible");
            // Runs only when the pager reports this page as visible, so each switch to it sends
            // one screen view.
            Analytics.INSTANCE.sendScreenView("More Faces");
        }
    }

}
