/*
 * Sends a crash report to a connected wearable node as a message on path "/wear/wear_error". Each
 * start request runs on the IntentService worker thread: it connects a Wearable GoogleApiClient
 * synchronously, collects the connected node ids, serializes the "exception" extra with Java
 * serialization, and packs those bytes with several Build fields into a DataMap. Only the first
 * node listed gets the message, and the client is disconnected in the finally block whatever
 * happens.
 */
package com.daltarel.watches.plockaupp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorService extends IntentService {

    public ErrorService() {
        super("ErrorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.d("Error Service", "Exception intent received");

        final GoogleApiClient client =
                new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .build();

        // Blocks until the connection attempt ends; blocking is acceptable because onHandleIntent
        // runs off the main thread.
        client.blockingConnect();

        // Nothing is sent when no node is connected.
        List<String> nodes = getNodeIds(client);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(bos);
            // A missing extra yields null, which ObjectOutputStream writes as a null reference
            // rather than failing.
            Serializable exception = intent.getSerializableExtra("exception");
            out.writeObject(exception);
            byte[] data = bos.toByteArray();
            DataMap error = new DataMap();
            error.putString("board", Build.BOARD);
            error.putString("fingerprint", Build.FINGERPRINT);
            error.putString("model", Build.MODEL);
            error.putString("manufacturer", Build.MANUFACTURER);
            error.putString("product", Build.PRODUCT);
            error.putByteArray("exception", data);
            // The DataMap travels as raw bytes, so the receiver must rebuild it with
            // DataMap.fromByteArray before reading the fields.
            if (!nodes.isEmpty()) {
                Wearable.MessageApi
                        .sendMessage(client, nodes.get(0),
                                "/wear/wear_error", error.toByteArray()
                        );
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                // ignore close exception
            }
            try {
                bos.close();
            } catch (IOException ex) {
                // ignore close exception
            }
            // Disconnecting in finally releases the client even when serialization throws.
            client.disconnect();
        }
    }

    /**
     * Blocks on await() until the node query completes and returns the ids in the order reported,
     * or an empty list when no node is connected.
     */
    private List<String> getNodeIds(GoogleApiClient client) {
        List<String> nodeList = new ArrayList<>();
        NodeApi.GetConnectedNodesResult result = Wearable.NodeApi.getConnectedNodes(client).await();
        for (Node node : result.getNodes()) {
            nodeList.add(node.getId());
        }
        return nodeList;
    }
}
