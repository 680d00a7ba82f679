package com.lorvolia.m.app.component.setting.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Push notification setting of this device: status "Y" (receives pushes) or "N".
 */
@ToString(callSuper = true)
public class NotificationResponse extends BaseResponse {
    @Getter
    @Setter
    private String status = "";
}
