package com.lorvolia.m.app.component.setting.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Latest app version for the platform asked: the version name (major.minor.patch), where to get
 * it (a web address or a package name) and a message shown with the update dialog.
 */
@ToString(callSuper = true)
public class VersionCheckResponse extends BaseResponse {
    @Getter
    @Setter
    private String androidVersion = "";
    @Getter
    @Setter
    private String appUrl = "";
    @Getter
    @Setter
    private String message = "";
}
