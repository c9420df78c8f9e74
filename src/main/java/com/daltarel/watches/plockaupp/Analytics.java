package com.daltarel.watches.plockaupp;

import android.content.Context;
import android.util.Log;

public enum Analytics {
    INSTANCE;
    private final String tag = "Analytics";
    private com.google.android.gms.analytics.v tracker;

    public void initialize(Context context){
        Log.d(tag, "Initialized");
        com.google.android.gms.analytics.l analytics = com.google.android.gms.analytics.l.a(context);
        tracker = analytics.a(R.xml.app_tracker);
    }

    public void sendScreenView(String screenName){
        tracker.a(screenName);
        tracker.a(new com.google.android.gms.analytics.s().a());
    }

    public void sendEvent(String category, String action, String label, int value){
        tracker.a(new com.google.android.gms.analytics.p().a(category).b(action).c(label).a(value).a());
    }
}
