/* Stand-in for the Facebook SDK's GraphRequest (com.facebook): only its Callback type, answered
   with a GraphResponse. No request leaves the device. */
package com.facebook;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
