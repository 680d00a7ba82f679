/*
 * Stand-in for the Kakao SDK v1 (user management), which no registry serves: the logged-in user's
 * profile. The stand-in never has a logged-in user, so it never makes one; the app only prints it.
 */
package com.kakao.usermgmt.response.model;

public class UserProfile {
}
