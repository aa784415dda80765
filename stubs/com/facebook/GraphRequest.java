/* Stand-in for the Facebook SDK's GraphRequest (com.facebook): only its callback type b, answered
   with a response (com.facebook.ab). No request leaves the device. */
package com.facebook;

public class GraphRequest {

    public interface b {
        void a(ab response);
    }
}
