package com.lorvolia.m.app.component.group.listener;

/**
 * Receives the text produced when writing a new cast post.
 */
public interface CastBackListener {

    /**
     * 캐스트 새글 작성 결과.
     *
     * @param content
     */
    public abstract void onBackClick(String content);
}
