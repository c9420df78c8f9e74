// Stand-in for Google Play services' Api (not usable here: see README).
package com.google.android.gms.common.api;

/** Names an API that a GoogleApiClient connects to. */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
