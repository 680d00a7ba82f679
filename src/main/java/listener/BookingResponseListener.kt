package listener

import com.lorvolia.m.app.beans.user.UserInfo

/** Told when the stored user logs in or out (UserInfo.add), so my booking shows the customer or the guest tab. */
interface BookingResponseListener {
    fun onUserInfoChanged(userInfo: UserInfo?)
}
