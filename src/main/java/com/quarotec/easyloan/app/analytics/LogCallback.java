package com.quarotec.easyloan.app.analytics;

import com.facebook.GraphRequest;
import com.facebook.ab;

/**
 * The empty body ignores every response, including failures.
 */
final class LogCallback implements GraphRequest.b {

    @Override
    public void a(ab response) {
    }
}
