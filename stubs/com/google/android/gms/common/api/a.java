/* Stand-in for Google Play services' Api (com.google.android.gms.common.api.a): names an API a
   GoogleApiClient is built with. */
package com.google.android.gms.common.api;

public final class a {
    private final String name;

    public a(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
