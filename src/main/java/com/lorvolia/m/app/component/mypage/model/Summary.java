package com.lorvolia.m.app.component.mypage.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Desc : 예약 구간(여정) 요약. One leg of a booking: where it leaves from and arrives at (name and
 * airport code), when, and whether the leg is domestic.
 */
@ToString
public class Summary {
    @Getter
    @Setter
    private String departureName = "";
    @Getter
    @Setter
    private String departureCd = "";
    @Getter
    @Setter
    private String arrivalName = "";
    @Getter
    @Setter
    private String arrivalCd = "";
    /** 출발일시 */
    @Getter
    @Setter
    private String departureDateTime = "";
    /** 도착일시 */
    @Getter
    @Setter
    private String arrivalDateTime = "";
    /** 국내선 여부 */
    @Getter
    @Setter
    private boolean domestic;
}
