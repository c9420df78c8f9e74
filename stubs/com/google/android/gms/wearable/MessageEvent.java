// Stand-in for Google Play services' MessageEvent (not usable here: see README).
package com.google.android.gms.wearable;

/** A message as the transport hands it to a listener: its path and bytes. */
public final class MessageEvent {
    private final String path;
    private final byte[] data;

    public MessageEvent(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }
}
