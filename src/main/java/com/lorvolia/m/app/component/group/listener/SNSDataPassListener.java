package com.lorvolia.m.app.component.group.listener;

/**
 * Receives the data to share as one string.
 */
public interface SNSDataPassListener {

    /**
     * 공유하기 결과.
     *
     * @param snsData
     */
    void onSNSPass(String snsData);
}
