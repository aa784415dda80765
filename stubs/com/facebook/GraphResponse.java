/* Stand-in for the Facebook SDK's GraphResponse (com.facebook): the answer handed to a
   GraphRequest.Callback, holding the data that was sent. */
package com.facebook;

import android.os.Bundle;

public class GraphResponse {
    private final Bundle data;

    public GraphResponse(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
