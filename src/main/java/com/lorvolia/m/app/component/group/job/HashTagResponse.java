/*
 * A BaseResponse that also carries a list of HashTag entries.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.component.group.model.HashTag;

import java.util.ArrayList;

public class HashTagResponse extends BaseResponse {
    /**
     * No initializer, so the list stays null until set.
     */
    private ArrayList<HashTag> hashtagList;

    public ArrayList<HashTag> getHashtagList() {
        return hashtagList;
    }

    public void setHashtagList(ArrayList<HashTag> hashtagList) {
        this.hashtagList = hashtagList;
    }
}
