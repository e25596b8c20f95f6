package com.bykv.vk.openvk;

/** Stand-in for the Pangle SDK's reward-video callbacks as the novel reader's chapter ad names them. */
public class TTRdVideoObject {

    public interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean verify, int amount, String name);

        void onRdVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
