package com.xlx.speech.voicereadsdk.entrance;

/** Stand-in for the XLX voice-ad SDK's status check callbacks. */
public interface CheckAdStatusListener {
    void onVerifySuccess();

    void onError(int code);
}
