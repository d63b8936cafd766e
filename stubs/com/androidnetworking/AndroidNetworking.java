/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only the
 * chain this app calls. A real form-encoded HTTP POST off the main thread; the listener is called on
 * the main thread.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
