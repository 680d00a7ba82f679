package com.lorvolia.m.app.common.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.exception.BaseApplicationException;
import com.lorvolia.m.app.common.util.LoggingUtils;
import com.lorvolia.m.app.common.view.WebViewFragment;

public class ErrorCodeHelper {

    public static void handleErrorCode(final BaseActivity activity, BaseApplicationException exception) {
        // Ends the whole process on any button. It is used for codes 3, 14 and 27.
        DialogInterface.OnClickListener onExitApplication = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        };

        // The message is resolved before the switch, so every branch below sees the same text,
        // except case 28.
        int errorCode = exception.getErrorCode();
        LoggingUtils.error(ErrorCodeHelper.class.getName(), "error code : " + errorCode);
        String errorMessage;
        // 600 and 404 get English fallbacks when their localized string is empty. Every other code
        // looks up a key equal to its decimal value; for example, code 17 uses key "17".
        if (errorCode == BaseApplicationException.NO_NETWORK_CONNECTION) {

            errorMessage = activity.getLocalizedString("alert_global_no_network_connection");
            if (TextUtils.isEmpty(errorMessage)) errorMessage = "No network connection, please check your settings.";
        }
        else if (errorCode == BaseApplicationException.NETWORK_CONNECTION_ERROR) {

            errorMessage = activity.getLocalizedString("alert_global_connection_error");
            if (TextUtils.isEmpty(errorMessage)) errorMessage = "The server may be busy or network connection may not be good. Please try again later.";
        }
        else {
            // There is no fallback on this path. The message may be empty or null, and only the
            // default branch checks for null.
            errorMessage = activity.getLocalizedString(String.valueOf(errorCode));
        }
        switch (exception.getErrorCode()) {
            // Code 0 shows no dialog at all.
            case 0:	//exited because of a shut-down (ex: api will be off for specific time)
                break;
            case 1:	//confirm ID errors (enters email and password doesn't exist)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 2:	//let the users automatically logged out because his password never be wrong
                activity.showAlertInformDialog(errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session is cleared only on the positive button; any other button
                        // just closes the dialog.
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            LorvoliaApplicaiton lorvoliaApplicaiton	= activity.getLorvoliaApplicaiton();
                            lorvoliaApplicaiton.setSessionToken("");
                            lorvoliaApplicaiton.setUserId("");
                            // The stored token is wiped only when auto-save is "Y". Otherwise
                            // nothing was saved to clear.
                            if (activity.getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "").equals("Y")) {
                                activity.getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", "");
                            }
                            // The current screen is popped first, then the login web view is added
                            // on top.
                            activity.onBackPressed();
                            goToLogin(activity);
                        }
                    }
                });
                break;
            case 3: // exited because of server error.
                activity.showAlertInformDialog(errorMessage, onExitApplication);
                break;
            case 4:	//신청 가능 인원 초과 errors (When selected options are limited and exceed the limit. Yet even the quotas are full)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 5:	//고객님께서 신청한 서비스의 유효기간이 만료 errors (expired period of the services of applicants)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 6:	//중복탑승 신청 errors (When the customer who ride on the aircraft for overlapping border crossings)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 7://중복서비스 신청 errors (digital survey of all services (priority boarding, 수화물 간편 이용... etc)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 8://듀티대상여부 errors (duty errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 9://이메일이 존재하지 않는경우 (try login with not verified email ID)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 10://프리보딩 신청 마감시간 초과 errors
                activity.showAlertInformDialog(errorMessage);
                break;
            case 11://FFP가 누락된 경우 (although customer has ffp data already,)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 12://성인탑승객과 동행하지 않은경우 (adult travelers who haven't accompanied)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 13://고객님께서  티웨이회원이 아님 (You are not lorvolia member errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 14://유효하지 않은 예약번호( PNR corresponding error to the date )
                activity.showAlertInformDialog(errorMessage,onExitApplication);
                break;
            case 15://본인탑승 시 서비스 신청 불가errors ( When passengers each applied for his respective search; issued, verified in front of each server. )
                activity.showAlertInformDialog(errorMessage);
                break;
            case 16://유효하지 않은 ffp카드번호 (Invalid ffp card number)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 17://일치하지 않은 성명 (inconsistent name )
                activity.showAlertInformDialog(errorMessage);
                break;
            case 18://중복 로그인 errors (duplicate login errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 19://사용 중인 이메일 (e-mail in use errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 20://신청 가능 시간이 아닐 때 (not a possible time to apply errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 21://수하물별송 신청시간 마감이 지난 error (baggage report check errors after the time available filed )
                activity.showAlertInformDialog(errorMessage);
                break;
            case 22://등급코드 정보가 없음 (DATABASE errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 23://발권계정 정보가 없음 (DATABASE errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 24://FFP 소속 등급 정보가 없음 (DATABASE errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 25://존재하지 않는 ffp 카드번호 errors (DATABASE errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 26://잘못된 회원 error (DATABASE errors)
                activity.showAlertInformDialog(errorMessage);
                break;
            case 27://Could not handle the request properly.
                activity.showAlertInformDialog(errorMessage, onExitApplication);
                break;
            case 28: //기간 한도 초과
                // Ignores the resolved message and always uses this fixed key.
                activity.showAlertInformDialog(activity.getLocalizedString("alert_confirm_occurrence_duration_overflow"));
                break;
            case 29: // the PNR is occupied
                activity.showAlertInformDialog(errorMessage);
                break;
            case 30: // booking network error
                activity.showAlertInformDialog(errorMessage);
                break;
            case 31: // Do not tamper with the packet
                // The empty listener closes the dialog without exiting, unlike code 3.
                activity.showAlertInformDialog(errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // DO NOT EXIT THE APP - SIMPLY DISPLAY ERROR DIALOG
                    }
                });
                break;
            case 37: // seat map
                activity.showAlertInformDialog(errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity only on the positive button.
                        if (activity != null && which == DialogInterface.BUTTON_POSITIVE) {
                            activity.finish();
                        }
                    }
                });
                break;
            case 38: // side effect when changing the seat detail
                activity.showAlertInformDialog(errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // TRY TO NOT LEAVE THE CURRENT VIEW
                    }
                });
                break;
            case 39:
                activity.showAlertInformDialog(errorMessage);
                break;
            // Reached with the fallback text already set above, so the message is never empty
            // here.
            case BaseApplicationException.NETWORK_CONNECTION_ERROR:

                activity.showAlertInformDialog(errorMessage);
                break;
            case BaseApplicationException.NO_NETWORK_CONNECTION:

                activity.showAlertInformDialog(errorMessage);
                break;
            // Codes 32–36 and any unknown code land here. They show a dialog only when the lookup
            // gave a non-null string.
            default:
                if (errorMessage != null) activity.showAlertInformDialog(errorMessage);
                break;
        }
    }

    /**
     * The caller must pass a BaseActivity, or the cast throws ClassCastException.
     */
    static void goToLogin(Activity fromActivity) {

        WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
        showLinkOnWebViewFragment.setUrl("https://m.airline.example/member/login.do");
        ((BaseActivity) fromActivity).addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
    }


    /**
     * Static helper only; it is never instantiated.
     */
    private ErrorCodeHelper() {}
}
