/*
 * Response body listing the available languages, in addition to whatever BaseResponse carries.
 */
package com.lorvolia.m.app.common.model;

import com.lorvolia.m.app.common.model.LanguageListItem;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class LanguageListResponse extends BaseResponse {
    @Getter
    @Setter
    List<LanguageListItem> languages;

}
