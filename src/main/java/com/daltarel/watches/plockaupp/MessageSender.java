/*
 * Sends one text message, on its own thread, to every connected wearable node that reports itself
 * nearby, using the app's message path; unlike DataSender it does nothing when no node is nearby.
 */
package com.daltarel.watches.plockaupp;

import android.util.Log;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class MessageSender extends Thread{
    final MobileConnect connection;
    final String message;

    MessageSender(MobileConnect m, String str){
        connection = m;
        message = str;
    }

    @Override
    public void run(){
        // await blocks, so this must not run on the main thread.
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(connection.client).await();

        for(Node node: nodes.getNodes()) {
            if (node.isNearby()) {
                Log.d("MobileConnect", "Sending message to wear: " + message);
                Wearable.MessageApi.sendMessage(connection.client, node.getId(), "/com.daltarel.watches.plockaupp", message.getBytes()).await();
            }
        }
    }
}
