/*
 * Stand-in for Fast Android Networking's error (com.androidnetworking.error.ANError): a failed
 * connection or a reply whose HTTP status is not 2xx.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
