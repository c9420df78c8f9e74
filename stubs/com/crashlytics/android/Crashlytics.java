// Stand-in for Crashlytics, a crash-reporting service that is not served (see README).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

/** The kit that Fabric.with starts; its keys go with each exception logged. */
public class Crashlytics {
    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void setBool(String key, boolean value) {
        getInstance().core.setString(key, Boolean.toString(value));
    }

    public static void setString(String key, String value) {
        getInstance().core.setString(key, value);
    }
}
