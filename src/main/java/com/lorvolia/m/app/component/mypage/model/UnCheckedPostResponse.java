package com.lorvolia.m.app.component.mypage.model;

import com.lorvolia.m.app.common.model.BaseResponse;

/**
 * Adds no fields and carries only what BaseResponse holds.
 */
public class UnCheckedPostResponse extends BaseResponse {

	/**
	 * 질문 게시글 읽지 않은 최신 데이터 Response Object, BaseResponse만 상속 받음
	 */

}
