package com.lorvolia.m.app.model;

/**
 * Base of the watch's list reply model (model.CastListResponse). The reply head (resultCode,
 * isOK) is the one every watch reply shares, kept in response.BaseResponse.
 */
public class BaseResponse extends com.lorvolia.m.app.response.BaseResponse {
}
