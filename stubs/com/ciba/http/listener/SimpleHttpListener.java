package com.ciba.http.listener;

/** Stand-in for the ciba HTTP library's callback that ignores the answer. */
public class SimpleHttpListener implements HttpListener {
    @Override
    public void onRequestSuccess(String response) {
    }

    @Override
    public void onRequestFailed(int status, String message) {
    }
}
