// Stand-in for Google Play services' PendingResult (not usable here: see README).
package com.google.android.gms.common.api;

/** The result of a call; the stand-in's calls finish at once, so await() never blocks. */
public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
