// Stand-in for Crashlytics' core, a crash-reporting service that is not served (see README).
package com.crashlytics.android.core;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Keeps the keys and logs each exception with them instead of reporting it. */
public class CrashlyticsCore {
    private final Map<String, String> keys = new TreeMap<>();

    public synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void logException(Throwable throwable) {
        Log.e("CrashlyticsCore", "Exception with keys " + keys, throwable);
    }
}
