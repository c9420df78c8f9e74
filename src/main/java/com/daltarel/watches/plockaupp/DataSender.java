/*
 * Sends one text message to every nearby connected wearable node on a background thread, and shows
 * the no-wearable dialog when no nearby node is found.
 */
package com.daltarel.watches.plockaupp;

import android.util.Log;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class DataSender extends Thread{
    final MobileConnect connection;
    final String message;

    DataSender(MobileConnect m, String str){
        connection = m;
        message = str;
    }

    @Override
    public void run(){
        // await blocks until the node list arrives, which is why this work runs on its own thread.
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(connection.client).await();
        boolean messageWasSentSuccesfully = false;
        for(Node node: nodes.getNodes()) {
            if (node.isNearby()) {
                Log.d("MobileConnect", "Sending data to wear connected listener: " + message);
                Wearable.MessageApi.sendMessage(connection.client, node.getId(), "/com.daltarel.watches.plockaupp", message.getBytes()).await();
                // The flag records only that a nearby node existed; the result returned by the
                // send's await is not inspected.
                messageWasSentSuccesfully = true;
            }
        }
        if (!messageWasSentSuccesfully){
            NoWearDialog.showNoWearDialog();
        }
    }
}
