package com.xm.ark.privacyAgreement;

public interface PrivacyStateListener {
    void onStateChanged(int newState);

    void onCompleted();
}
