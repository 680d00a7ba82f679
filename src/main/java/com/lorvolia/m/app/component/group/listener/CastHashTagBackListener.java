package com.lorvolia.m.app.component.group.listener;

/**
 * Receives the title of the hashtag the user picked.
 */
public interface CastHashTagBackListener {

    /**
     * 해시태그 선택 결과.
     * @param hashTagTitle
     */
    public abstract void onHashTagClick(String hashTagTitle);
}
