/*
 * Logs the result, under the MobileConnect tag, when the Google API client built in MobileConnect
 * cannot connect; it takes no other action and does not read the held connection.
 */
package com.daltarel.watches.plockaupp;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener{
    final MobileConnect connection;
    ConnectionFailedListener(MobileConnect connection){
        this.connection = connection;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("MobileConnect", "onConnectionFailed: " + connectionResult);
    }
}
