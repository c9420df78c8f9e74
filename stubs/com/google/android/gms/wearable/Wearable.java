// Stand-in for Google Play services' Wearable (not usable here: see README).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/**
 * Entry point of the watch link. The host (a test, the start) pairs nodes with pair(): each has
 * an id, a nearby flag and the WearableListenerService that receives what is sent to it.
 */
public final class Wearable {
    public static final Api API = new Api("Wearable.API");

    static final PairedNodes NODES = new PairedNodes();
    public static final NodeApi NodeApi = NODES;
    public static final MessageApi MessageApi = NODES;

    private Wearable() {
    }

    /** Pairs a node and tells the created listeners of this side that it connected. */
    public static Node pair(String id, boolean nearby, WearableListenerService listener) {
        return NODES.pair(new Node(id, nearby, listener));
    }

    public static void unpairAll() {
        NODES.unpairAll();
    }
}
