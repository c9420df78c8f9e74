/*
 * Application start-up. It installs Crashlytics through Fabric, initializes MobileConnect, starts
 * BatteryPhoneService and initializes Analytics. All of this runs in Application.onCreate, before
 * any activity, service or receiver of the app is created.
 */
package com.daltarel.watches.plockaupp;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MobileApplication extends Application {
    public void onCreate(){
        super.onCreate();
        Log.d("MobileApplication", "Created");

        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with(this, crashlyticsKit);

        MobileConnect.INSTANCE.initialize(this);

        Intent batteryService = new Intent(getApplicationContext(), BatteryPhoneService.class);
        startService(batteryService);

        Analytics.INSTANCE.initialize(this);
    }
}
