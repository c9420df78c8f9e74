/*
 * Holds one app-wide GoogleApiClient for the Wearable API as an enum singleton. initialize must be
 * called before sendMessage or sendData, because both start threads that read client. Each send
 * starts a new thread.
 */
package com.daltarel.watches.plockaupp;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public enum MobileConnect {
    INSTANCE;

    GoogleApiClient client;
    private Context context;

    private MobileConnect(){
        Log.d("MobileConnect", "Created");
    }

    public void initialize(Context context){
        Log.d("MobileConnect", "Initialized");
        this.context = context;
        client = new GoogleApiClient.Builder(this.context)
                .addConnectionCallbacks(new ConnectionCallbacksListener(this))
                .addOnConnectionFailedListener(new ConnectionFailedListener(this))
                .addApi(Wearable.API)
                .build();
        // connect returns at once; the connection finishes asynchronously and is reported to
        // ConnectionCallbacksListener.
        client.connect();
    }

    public void sendMessage(String message){
        new MessageSender(this, message).start();
    }

    public void sendData(String message){
        new DataSender(this, message).start();
    }

}
