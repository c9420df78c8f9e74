/*
 * Holds one Google Analytics tracker in an enum singleton, so any class can report screen views
 * and events through Analytics.INSTANCE. initialize must run before either send method, because
 * both use the tracker field and it stays null until then; MobileApplication calls it at startup.
 */
package com.daltarel.watches.plockaupp;

import android.content.Context;
import android.util.Log;

public enum Analytics {
    INSTANCE;
    private final String tag = "Analytics";
    private com.google.android.gms.analytics.Tracker tracker;

    public void initialize(Context context){
        Log.d(tag, "Initialized");
        com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.app_tracker);
    }

    public void sendScreenView(String screenName){
        // The screen name is set on the tracker first, so the screen-view hit built next carries
        // that name.
        tracker.setScreenName(screenName);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEvent(String category, String action, String label, int value){
        tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }
}
