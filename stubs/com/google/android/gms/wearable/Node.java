// Stand-in for Google Play services' Node (not usable here: see README).
package com.google.android.gms.wearable;

/** A paired device, and the listener that receives what is sent to it. */
public final class Node {
    private final String id;
    private final boolean nearby;
    final WearableListenerService listener;

    Node(String id, boolean nearby, WearableListenerService listener) {
        this.id = id;
        this.nearby = nearby;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public boolean isNearby() {
        return nearby;
    }
}
