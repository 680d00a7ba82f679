/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: the answers
 * UserManagement.requestMe can get.
 */
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public abstract class MeResponseCallback extends ApiResponseCallback<UserProfile> {
}
