package com.lorvolia.m.app.component.mypage.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Desc : 로그인 사용자 프로필. Names are kept in Korean and English parts; the screens join them
 * as last+first (Korean) or "last first" (English). thumb is the address of the profile picture,
 * empty when the user has none.
 */
@ToString
public class Profile {
    @Getter
    @Setter
    private String loginId = "";
    @Getter
    @Setter
    private String nickname = "";
    @Getter
    @Setter
    private String korFirstName = "";
    @Getter
    @Setter
    private String korLastName = "";
    @Getter
    @Setter
    private String engFirstName = "";
    @Getter
    @Setter
    private String engLastName = "";
    @Getter
    @Setter
    private String thumb = "";
}
