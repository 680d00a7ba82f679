package com.lorvolia.m.app.component.mypage.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Reply of the login (device-user mapping) and profile detail requests: the user's profile and
 * whether the user has a booking.
 */
@ToString(callSuper = true)
public class ProfileDetailResponse extends BaseResponse {
    @Getter
    @Setter
    private Profile user;
    @Getter
    @Setter
    private boolean hasBooking;
}
