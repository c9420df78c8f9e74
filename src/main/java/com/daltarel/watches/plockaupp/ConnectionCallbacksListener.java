/*
 * Receives connection and suspension callbacks for the GoogleApiClient built by MobileConnect and
 * only logs them under the MobileConnect tag; the stored connection is not read here.
 */
package com.daltarel.watches.plockaupp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionCallbacksListener implements GoogleApiClient.ConnectionCallbacks{
    final MobileConnect connection;
    ConnectionCallbacksListener(MobileConnect connection){
        this.connection = connection;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i("MobileConnect", "onConnected: " + connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("MobileConnect", "onConnectionSuspended: " + cause);
    }
}
