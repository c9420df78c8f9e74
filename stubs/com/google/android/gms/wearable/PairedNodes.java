// Part of the stand-in for Google Play services' Wearable (not usable here: see README).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The transport: the paired nodes, and this side's listeners that hear of new peers. */
final class PairedNodes implements NodeApi, MessageApi {
    private final List<Node> nodes = new CopyOnWriteArrayList<>();
    private final List<WearableListenerService> listeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger requestIds = new AtomicInteger();

    Node pair(Node node) {
        nodes.add(node);
        for (WearableListenerService listener : listeners) {
            if (listener != node.listener) {
                listener.onPeerConnected(node);
            }
        }
        return node;
    }

    void unpairAll() {
        nodes.clear();
    }

    void listen(WearableListenerService listener) {
        listeners.add(listener);
    }

    void stopListening(WearableListenerService listener) {
        listeners.remove(listener);
    }

    @Override
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        List<Node> connected = client.isConnected() ? new ArrayList<>(nodes) : new ArrayList<>();
        return new PendingResult<GetConnectedNodesResult>(() -> connected);
    }

    /** Hands the node's listener the message, one at a time as the real service does. */
    @Override
    public PendingResult<Integer> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        for (Node node : client.isConnected() ? nodes : new ArrayList<Node>()) {
            if (node.getId().equals(nodeId)) {
                synchronized (node.listener) {
                    node.listener.onMessageReceived(new MessageEvent(path, data));
                }
                return new PendingResult<>(requestIds.incrementAndGet());
            }
        }
        return new PendingResult<>(-1);
    }
}
