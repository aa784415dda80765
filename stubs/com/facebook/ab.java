/* Stand-in for the Facebook SDK's GraphResponse (com.facebook.ab): the answer handed to a
   GraphRequest callback, holding the data that was sent. */
package com.facebook;

import android.os.Bundle;

public class ab {
    private final Bundle data;

    public ab(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
