package com.lorvolia.m.app.component.setting.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * State of the about screen's version check: the installed version name, whether a comparison
 * has run (versionCheck) and whether it found a newer version (update).
 */
@ToString
public class Version {
    @Getter
    @Setter
    private String version = "";
    @Getter
    @Setter
    private boolean update;
    @Getter
    @Setter
    private boolean versionCheck;
}
