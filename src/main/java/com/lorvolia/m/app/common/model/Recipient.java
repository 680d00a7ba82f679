package com.lorvolia.m.app.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A recipient typed into a recipient field: its address and the position in the field's text just
 * after it.
 */
@ToString
public class Recipient {
    @Getter
    @Setter
    private String email;
    @Getter
    @Setter
    private int endIndex;
}
