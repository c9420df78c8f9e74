// Stand-in for Google Play services' MessageApi (not usable here: see README).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface MessageApi {
    /** Sends to the paired node with that id: the request id, or -1 when it was not sent. */
    PendingResult<Integer> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data);
}
