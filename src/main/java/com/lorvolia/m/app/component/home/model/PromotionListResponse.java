package com.lorvolia.m.app.component.home.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Banners for the home pager. A reply without "promotions" reads as an empty list.
 */
@ToString(callSuper = true)
public class PromotionListResponse extends BaseResponse {
    @Getter
    @Setter
    private List<Promotion> promotions = new ArrayList<Promotion>();
}
