/*
 * Callbacks pass their details as a map; page changes also give the position.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/** Stand-in for the content SDK's draw-widget callbacks; each does nothing unless overridden. */
public abstract class IDPDrawListener {
    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }
}
