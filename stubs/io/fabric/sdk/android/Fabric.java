// Stand-in for Fabric, which starts Crashlytics, a service that is not served (see README).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/** Holds the kits of the first with() call, as the real one keeps its first setup. */
public class Fabric {
    private static Fabric singleton;
    private final List<Object> kits;

    private Fabric(Object... kits) {
        this.kits = Arrays.asList(kits);
    }

    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }

    public static synchronized <T> T getKit(Class<T> type) {
        for (Object kit : singleton.kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
