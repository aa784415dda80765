/*
 * Callback for Graph requests that accepts the response and does nothing with it.
 */
package com.quarotec.easyloan.app.analytics;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

final class LogCallback implements GraphRequest.Callback {

    @Override
    public void onCompleted(GraphResponse response) {
    }
}
