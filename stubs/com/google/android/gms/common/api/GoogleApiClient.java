// Stand-in for Google Play services' GoogleApiClient (not usable here: see README).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client of the APIs added to it. Connecting succeeds when at least one API was added and is
 * reported to the callbacks; otherwise the failed listeners get API_UNAVAILABLE.
 */
public class GoogleApiClient {
    private final List<Api> apis;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private volatile boolean connected;

    GoogleApiClient(Builder builder) {
        apis = builder.apis;
        callbacks = builder.callbacks;
        failedListeners = builder.failedListeners;
    }

    /**
     * Runs synchronously here, so the callbacks fire before connect returns; the real connect
     * returns at once and reports later.
     */
    public void connect() {
        blockingConnect();
    }

    public ConnectionResult blockingConnect() {
        ConnectionResult result = new ConnectionResult(
                apis.isEmpty() ? ConnectionResult.API_UNAVAILABLE : ConnectionResult.SUCCESS);
        connected = result.isSuccess();
        if (connected) {
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        } else {
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
        }
        return result;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        /**
         * The context is ignored in this stub.
         */
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * Builds even with no API; the real build() rejects that with IllegalArgumentException, so
         * here connect fails instead.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
