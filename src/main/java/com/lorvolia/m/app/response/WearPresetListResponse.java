package com.lorvolia.m.app.response;

import com.lorvolia.m.app.model.Preset;

import java.util.ArrayList;

/**
 * WearPresetListResponse class
 * 즐겨 찾는 메시지,이동지시용 응답 객체
 */
public class WearPresetListResponse extends BaseResponse {
    /**
     * Has no initial value. getMessageUser returns null until it is set, so callers must check for
     * null before iterating.
     */
    ArrayList<Preset> messageUser;

    /**
     * 메시지 사용자 정보 응답 받기
     *
     * @return 메시지 사용자 정보
     */
    public ArrayList<Preset> getMessageUser() {
        return messageUser;
    }

    /**
     * 메시지 사용자 정보 세팅
     *
     * @param messageUser 메시지 사용자 정보
     */
    public void setMessageUser(ArrayList<Preset> messageUser) {
        this.messageUser = messageUser;
    }
}
