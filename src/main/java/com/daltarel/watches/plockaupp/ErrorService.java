package com.daltarel.watches.plockaupp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.wearable.l;
import com.google.android.gms.wearable.q;
import com.google.android.gms.wearable.s;
import com.google.android.gms.wearable.v;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs once per crash report: serializes the Throwable passed in the "exception" extra and sends
 * it with build details to the first connected node under "/wear/wear_error".
 */
public class ErrorService extends IntentService {

    public ErrorService() {
        super("ErrorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.d("Error Service", "Exception intent received");

        final n client =
                new o(this)
                        .a(v.l)
                        .b();

        client.c();

        // Throws IndexOutOfBoundsException at the get(0) below when no node is connected; that is
        // not an IOException, so the catch does not handle it.
        List nodes = getNodeIds(client);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(bos);
            // The extra is written as-is; any non-serializable object in its cause chain makes
            // writeObject throw and nothing is sent.
            Serializable exception = intent.getSerializableExtra("exception");
            out.writeObject(exception);
            // Taken only after writeObject, so the array holds the complete serialized exception.
            byte[] data = bos.toByteArray();
            l error = new l();
            error.a("board", Build.BOARD);
            error.a("fingerprint", Build.FINGERPRINT);
            error.a("model", Build.MODEL);
            error.a("manufacturer", Build.MANUFACTURER);
            error.a("product", Build.PRODUCT);
            error.a("exception", data);
            v.c
                    .a(client, (String) nodes.get(0),
                            "/wear/wear_error", error.a()
                    );
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Each stream is closed in its own try so a failure closing one still lets the other
            // close.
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
        }
    }

    /**
     * Returns the ids of the connected nodes in the order the result lists them; empty when none
     * are connected.
     */
    private List getNodeIds(n client) {
        List nodeList = new ArrayList<>();
        s result = v.d.a(client).a();
        for (q node : result.b()) {
            nodeList.add(node.a());
        }
        return nodeList;
    }
}
