/*
 * Response holding one Like in castLikeVo, which starts as a new Like, so the getter returns null
 * only after it is set to null.
 */
package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.common.model.BaseResponse;

public class LikeResponse extends BaseResponse {

	Like castLikeVo = new Like(); 

	public Like getCastLikeVo() {
		return castLikeVo;
	}

	public void setCastLikeVo(Like castLikeVo) {
		this.castLikeVo = castLikeVo;
	}
}
