package com.ciba.http.listener;

/** Stand-in for the ciba HTTP library's callback: the answer's body, or its status and message. */
public interface HttpListener {
    void onRequestSuccess(String response);

    void onRequestFailed(int status, String message);
}
