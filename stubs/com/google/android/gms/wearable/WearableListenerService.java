// Stand-in for Google Play services' WearableListenerService (not usable here: see README).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Hears of peers while it is created, and receives the messages sent to its node. */
public abstract class WearableListenerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Wearable.NODES.listen(this);
    }

    @Override
    public void onDestroy() {
        Wearable.NODES.stopListening(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }
}
