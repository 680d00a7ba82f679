/*
 * Drives the member page screen. Once the activity exists it binds every view. On each resume it
 * picks a logged-in or logged-out layout, and when logged in it starts two network jobs, one for
 * the profile detail and one for the page summary. Their results arrive as EventBuses.EventConfig
 * events in onEventMainThread, which fills in the name, nickname and photo and shows the first
 * booking, a low-fare offer or neither. The parsed bookings, low fare, user, departure times and
 * domestic flags are kept in fields so later clicks can choose which web page, dialog or call to
 * start. A nested Replacer class does regex replacement and keeps the spans of a Spannable
 * replacement.
 */
package com.lorvolia.m.app.component.mypage.faragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import androidx.core.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.helper.SmartDateFormat;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.CircleImageView;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.mypage.job.MyPageJob;
import com.lorvolia.m.app.component.mypage.job.ProfileDetailJob;
import com.lorvolia.m.app.component.mypage.model.BookingList;
import com.lorvolia.m.app.component.mypage.model.LowFare;
import com.lorvolia.m.app.component.mypage.model.MyPageResponse;
import com.lorvolia.m.app.component.mypage.model.Profile;
import com.lorvolia.m.app.component.mypage.model.ProfileDetailResponse;
import com.lorvolia.m.app.component.mypage.model.Summary;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Methods called here without a definition, such as getSessionToken, getLocalizedString,
 * addFragment and the loading bar helpers, are inherited from BaseFragment; click handling goes
 * through this class's own onClick.
 */
public class MyPageFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Request code passed to requestPermissions for the call permission;
     * onRequestPermissionsResult handles only results carrying this code and passes any other to
     * the superclass.
     */
    public static final int REQUEST_CALL_PHONE_RESULT = 1;
    public static final String TAG = MyPageFragment.class.getName();

    private CircleImageView profileImage;
    private TextView profileName;
    private TextView profileDesc;
    private TextView profileWelcome;
    private ImageView	profileEdit,profileHome;

    private LinearLayout profileSecondRowLogin;
    private LinearLayout profileLoginClick;
    private LinearLayout profileLoginRegisterClick;
    private TextView profileLoginTitle,profileHomeLogout;
    private TextView profileLoginRegisterTitle;

    private LinearLayout profileSecondRowDirection;
    private TextView profileDirectionTopic;
    private TextView profileDirectionDepartureCountry;
    private TextView profileDirectionTitle,profileDirectionTitleTwo;
    private TextView profileDirectionDesc,profileDirectionDesc2;
    private ImageView profileDirectionMyArrowIcon;
    private ImageView profileDirectionImage;
    private TextView profileDirectionOneWay;
    private TextView profileDirectionOneWayTwo;

    private LinearLayout profileSecondRowMyAir;
    private TextView profileMyAirTopic;
    private TextView profileMyAirCalTitle;
    private TextView profileMyAirCalTitle2;
    private TextView profileMyAirCalTitle3;
    private TextView profileMyAirCalDesc;
    private TextView profileMyAirUpTitle;
    private TextView profileMyAirUpDesc;
    private TextView profileMyAirDownTitle;
    private TextView profileMyAirDownDesc;
    private ImageView profileMyCalImage1;
    private TextView profileMyAirSelection1,profileMyAirSelection2,profileMyAirSelection3;

    private TextView profileMyTwayTopic;
    private TextView profileMyTwayMyCoupon,profileMyTwayUsingCoupon,profileMyTwayUsingCouponCount;
    private TextView profileMyTwayOrder;
    private TextView profileMyTwayOrderAirlineTicket,profileMyTwayOrderAirtel;
    private TextView profileMyTwayInformationMember,profileMyTwayInformationPrivate,profileMyTwayInformationPassanger;
    private TextView profileMyTwayHistoryParticipation,profileMyTwayHistoryU,profileMyTwayHistoryQuestion,profileMyTwayHistoryCompliment,profileMyTwayHistoryImproving;
    private TextView profileMyTwayTwayCast,profileMyTwayTwaycastMyPost,profileMyTwayTwaycastUncheckedPost;
    private LinearLayout profileMyTwayTwaycastUncheckedPostLay;
    private TextView profileMyTwayTwaycastUncheckedPostCount;

    private TextView profileServiceCenter,profileServiceContact,profileServiceContact2;

    /**
     * Nickname from the last profile detail response; onClick hands it to the HomeFragment opened
     * from the cast list link.
     */
    String nickName;
    /**
     * Bookings from the last page summary response. They are kept so onFragmentResume can decide,
     * before a fresh response arrives, whether the booking and low-fare rows stay hidden.
     */
    private List<BookingList> bookingList;
    /**
     * Low-fare offer from the last page summary response; onFragmentResume reads it, and so does
     * the low-fare row click, which takes its departure and arrival codes.
     */
    private LowFare lowFare;
    /**
     * Language used for request parameters and for the name format. It is set in initView and
     * reloaded in loadProfileDetail, falling back to Language.getAlternativeLanguage() when none
     * is selected.
     */
    private Language lang;

    /**
     * Thumbnail last delivered by the image loader in onEventMainThread; it stays null until a
     * profile with a thumbnail has loaded.
     */
    private Bitmap mBitmap;

    /**
     * Domestic flags of the outbound and return leg of the shown booking, set by
     * bookingListLayout. Only when both are true does the third selection read as web check-in and
     * react to clicks; with a single leg the second flag copies the first.
     */
    private boolean departureDomestic = false;
    private boolean arrivalDomestic = false;
    /**
     * Departure date strings of the two legs, parsed with new Date(String) by the day-count
     * checks. They are empty until bookingListLayout fills them, and with a single leg the second
     * copies the first.
     */
    private String departureTimeUp = "";
    private String departureTimeDown = "";

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<BookingList> getBookingList() {
        return bookingList;
    }

    public void setBookingList(List<BookingList> bookingList) {
        this.bookingList = bookingList;
    }

    public LowFare getLowFare() {
        return lowFare;
    }

    public void setLowFare(LowFare lowFare) {
        this.lowFare = lowFare;
    }

    private ImageLoader imageLoader;
    /**
     * User from the last profile detail response; the edit click passes it to MyPageEditFragment,
     * so it is null there if no response with a user has arrived yet.
     */
    private Profile mUser;

    private SmartDateFormat mSmartDateFormat;
    /**
     * Display options built in initView. options uses the no-profile image as stub and for empty
     * URIs; optionsImage uses the popup back image and is the one the low-fare banner is shown
     * with.
     */
    private DisplayImageOptions options,optionsImage;

    /**
     * Device key sent with both requests; it stays empty if AndroidDevice.getDeviceId throws
     * IOException in initView.
     */
    private String mDeviceId = "";

    @Override public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only inflates the layout; the views are looked up later in initView through getView(),
        // so that lookup has to run after this method has returned.
        return inflater.inflate(R.layout.fragment_mypage, container, false);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        // The action bar is hidden as soon as the fragment is created, and onFragmentResume and
        // updateActionBar hide it again later.
        getBaseActivity().getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registering lets the bus deliver EventConfig results to onEventMainThread, and initView
        // then binds the views those handlers write into. onDestroyView undoes the registration.
        EventBuses.BUS_COMPONENTS.register(this);
        initView();
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override public void onDestroyView()
    {
        // Unregistering before the view goes away keeps onEventMainThread from writing into the
        // views of a destroyed layout; onActivityCreated registers again when a new view is built.
        EventBuses.BUS_COMPONENTS.unregister(this);
        super.onDestroyView();
    }

    @Override public void onFragmentResume()
    {
        super.onFragmentResume();
        // The floating buttons and the action bar are hidden again every time this page resumes.
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
        getBaseActivity().getSupportActionBar().hide();

        // Logged in means both the session token and the user id are non-empty; if either one is
        // empty the logged-out layout below is used.
        if(!StringUtils.isEmpty(getSessionToken()) && !StringUtils.isEmpty(getUserId()))//로그인되어있는 경우.
         {
            profileWelcome.setVisibility(View.GONE);
            profileName.setVisibility(View.VISIBLE);
            profileDesc.setVisibility(View.VISIBLE);
            profileSecondRowLogin.setVisibility(View.GONE);
            profileEdit.setVisibility(View.VISIBLE);

             profileHomeLogout.setVisibility(View.VISIBLE);

            //예약이 없는경우. //마이페이지 뷰 끄기.
            if ((getBookingList() == null && getLowFare() == null) || getLowFare() != null && (StringUtils.isEmpty(getLowFare().getArrivalName()) || StringUtils.isEmpty(getLowFare().getDepartureName())))
            {
                // The condition groups as (no bookings and no fare) or (a fare missing either city
                // name). It uses values cached from the previous response, because loadMyPage
                // below has not returned yet; the fresh response redraws the rows in
                // onEventMainThread.
                profileSecondRowDirection.setVisibility(View.GONE);
                profileSecondRowMyAir.setVisibility(View.GONE);
                profileSecondRowLogin.setVisibility(View.GONE);
                profileMyTwayUsingCouponCount.setVisibility(View.GONE);
                profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.GONE);
            }

            // The nickname line is capped by an InputFilter.LengthFilter, which TextView also
            // applies to setText. The cap is 7 characters when the language's country code is "kr"
            // in any case and 14 otherwise, so a 10-character nickname shows its first 7 under
            // "kr" and in full elsewhere.
            int maxLength = 0;
            // Depends on lang having been set by initView, which runs in onActivityCreated.
            String countryCodeLower = lang.getCountryCode().toLowerCase();
            if(countryCodeLower.equals("kr"))
                maxLength = 7;
            else
                maxLength = 14;

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);

            profileDesc.setFilters(FilterArray);

            // The detail request goes first because loadProfileDetail refreshes lang, and
            // loadMyPage reads lang.getLanguageCode() for its own request.
            loadProfileDetail();
            loadMyPage();
        }
        else//로그인 안되어 있는 경우.
        {
            // Logged-out layout: the welcome text and the login/join row are shown, the info rows,
            // edit icon and both count badges are hidden, and the default symbol image is shown.
            // logout() repeats these settings, so a change here has to be made there as well.
            profileSecondRowDirection.setVisibility(View.GONE);
            profileSecondRowMyAir.setVisibility(View.GONE);

            profileSecondRowLogin.setVisibility(View.VISIBLE);
            profileEdit.setVisibility(View.GONE);

            profileWelcome.setVisibility(View.VISIBLE);
            profileWelcome.setText(getLocalizedString("info_welcome_message"));
            profileName.setVisibility(View.GONE);
            profileDesc.setVisibility(View.GONE);
            profileImage.setImageDrawable(getResources().getDrawable(R.drawable.img_my_simbol));

            profileMyTwayUsingCouponCount.setVisibility(View.GONE);
            profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.GONE);

            profileHomeLogout.setVisibility(View.GONE);
        }
    }

    // 프로파일 동작, 로그아웃시키기
    private void logout(){
        // Clears the session held by the application object, then the stored token, login id and
        // password; the auto-save flag is set to "N" rather than emptied.
        LorvoliaApplicaiton app = getLorvoliaApplicaiton();
        app.setSessionToken("");
        app.setUserId("");

        //로그아웃시 프리퍼런스매니저 싹 비워주기.
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", "");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", "");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "N");
        getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", "");

        // After the login flag is reset, updateActionBar and sessionLogin(false) update the
        // activity side. The view changes below mirror the logged-out branch of onFragmentResume.
        setLoginChk(false);

        updateActionBar();
        getBaseActivity().sessionLogin(false);

        profileSecondRowDirection.setVisibility(View.GONE);
        profileSecondRowMyAir.setVisibility(View.GONE);
        profileSecondRowLogin.setVisibility(View.VISIBLE);

        profileEdit.setVisibility(View.GONE);

        profileWelcome.setVisibility(View.VISIBLE);
        profileWelcome.setText(getLocalizedString("info_welcome_message"));
        profileDesc.setVisibility(View.GONE);
        profileName.setVisibility(View.GONE);
        profileImage.setImageDrawable(getResources().getDrawable(R.drawable.img_my_simbol));
        profileMyTwayUsingCouponCount.setVisibility(View.GONE);
        profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.GONE);

        profileHomeLogout.setVisibility(View.GONE);
    }

    @Override public void onFragmentStop()
    {
        super.onFragmentStop();
    }


    @Override
    public void updateActionBar() {
        // Hides the toolbar and every custom title, action and floating view by id, then asks the
        // base activity to hide as well; logout calls this right after the login flag is reset.
        updateCustomActionVisibility(R.id.my_awesome_toolbar, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);

        getBaseActivity().hide();
    }


    // 프로파일 상세 받기.
    private void loadProfileDetail()
    {
        // lang is read again on every detail load, so a language selected since initView is used
        // for langCd and for the name format in onEventMainThread.
        lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null)
        {
            lang = Language.getAlternativeLanguage();
        }

        // Both requests send the same three parameters: deviceKey, the session token and the
        // language code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("langCd", lang.getLanguageCode());

        // The loading bar shown here is dismissed in onEventMainThread when the page summary
        // result (config type 4131) arrives, not when the detail result arrives.
        showLoadingBar();
        ProfileDetailJob myPageJob = new ProfileDetailJob(getApplicationContext(),
                getRequestUrl(R.string.url_profile_detail), params);

        // ProfileDetailResponse results are handled in onEventMainThread under config type 4132.
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), myPageJob);
    }

    // 마이페이지 받기.
    private void loadMyPage()
    {
        // Reuses the lang that loadProfileDetail has just refreshed, so this must be called after
        // it; MyPageResponse results are handled in onEventMainThread under config type 4131.
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("langCd", lang.getLanguageCode());

        MyPageJob myPageJob = new MyPageJob(getApplicationContext(),
                getRequestUrl(R.string.url_profile_mypage_info), params);

        JobRunner.runIfConnectedToNetwork(getApplicationContext(), myPageJob);
    }

    /**
     * Dispatches on each event's config type. 4131 is parsed as a page summary and 4132 as a
     * profile detail, both from the event's response through JSONParser, and other types are
     * ignored. Every branch updates views, so this relies on running on the main thread.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventBuses.EventConfig event)
    {
        switch (event.getConfigType())
        {
            case 4131: {//마이페이지
                dismissLoadingBar();

                MyPageResponse myPageResp = JSONParser.parse(event.getResponse(), MyPageResponse.class);

                // The bookings and the low fare are cached before any branching, so
                // onFragmentResume and the click handlers see the latest response even when
                // neither layout is shown.
                setBookingList(myPageResp.getBookingList());
                setLowFare(myPageResp.getLowFare());

                // Bookings take priority: a non-null list shows the booking row even if a low fare
                // came too, and the low fare is used only when both of its city names are present.
                if (myPageResp.getBookingList() != null)
                {
                    bookingListLayout(myPageResp);
                }
                else if (myPageResp.getLowFare() != null && !StringUtils.isEmpty(myPageResp.getLowFare().getArrivalName()) && !StringUtils.isEmpty(myPageResp.getLowFare().getDepartureName()))// 로우페어 레이아웃 
                {
                    lowFareLayout(myPageResp);
                }
                else// 예약이없음.
                {
                    // There is neither a booking nor a usable fare, so both info rows, the login
                    // row and both count badges are hidden.
                    profileSecondRowDirection.setVisibility(View.GONE);
                    profileSecondRowMyAir.setVisibility(View.GONE);
                    profileSecondRowLogin.setVisibility(View.GONE);
                    profileMyTwayUsingCouponCount.setVisibility(View.GONE);
                    profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.GONE);
                }
                break;
            }
            case 4132: {// 상세 로컬리티, 닉네임, 이미지 보여주기.
                // Only a response that carries a user updates the name, nickname and photo.
                ProfileDetailResponse profileDetailResp = JSONParser.parse(event.getResponse(), ProfileDetailResponse.class);

                if (profileDetailResp.getUser() != null)
                {
                    mUser = profileDetailResp.getUser();
                    String korFirstName = mUser.getKorFirstName();
                    String korLastName = mUser.getKorLastName();

                    String engFirstName = mUser.getEngFirstName();
                    String engLastName = mUser.getEngLastName();

                    // Choosing the name: language code "ko" uses the Korean last name plus first
                    // name with no space. Other languages use the English "last first" with a
                    // space, and fall back to the Korean form only when both English parts are
                    // empty. For example, Korean "A"/"B" gives "AB" and English "C"/"D" gives "C
                    // D".
                    String finalName = korLastName+korFirstName;

                    if(lang.getLanguageCode().equals("ko"))
                        finalName = korLastName+korFirstName;
                    else
                    {
                        if (StringUtils.isEmpty(engLastName) && StringUtils.isEmpty(engFirstName))
                            finalName = korLastName+korFirstName;
                        else
                            finalName = engLastName + " " +engFirstName;
                    }

                    // The nickname also fills the description line, which the filter set in
                    // onFragmentResume limits in length.
                    nickName = mUser.getNickname();
                    setNickName(nickName);
                    profileName.setVisibility(View.VISIBLE);
                    profileName.setText(finalName);
                    profileWelcome.setVisibility(View.GONE);

                    profileDesc.setVisibility(View.VISIBLE);
                    profileDesc.setText(nickName);

                    // A non-empty thumbnail URI is fetched asynchronously. Only onLoadingComplete
                    // acts, so after a failure or a cancel the image already shown stays.
                    if(mUser.getThumb()!=null && !mUser.getThumb().equals(""))
                    {
                        imageLoader.loadImage(mUser.getThumb(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // The bitmap is stored so getmBitmap can expose it, then shown in
                                // the circle view.
                                setmBitmap(bitmap);

                                profileImage.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }else{
                        // A profile without a thumbnail gets the no-profile image.
                        profileImage.setImageDrawable(getResources().getDrawable(R.drawable.img_no_profile));
                    }
                }
                else
                {
                    // Without a user in the response, the nickname line is hidden and the
                    // no-profile image is shown; the name and welcome views keep whatever
                    // visibility they had.
                    profileDesc.setVisibility(View.GONE);
                    profileImage.setImageDrawable(getResources().getDrawable(R.drawable.img_no_profile));
                }
                break;
            }
            default:
                break;
        }
    }

    private void bookingListLayout(MyPageResponse myPageResp)
    {//예약 있는 경우.
        // Shows only the first booking. It assumes getBookingList() has at least one entry and
        // that this booking's getPnrSummaryList() has at least one: index 0 fills the "Up" rows
        // and index 1, when present, fills the "Down" rows. With only one summary the "Down"
        // rows are cleared and that leg's domestic flag is used for both.
        BookingList bookingList = myPageResp.getBookingList().get(0);

        // The booking row replaces the low-fare row; lowFareLayout does the opposite, so the two
        // methods never leave both rows visible.
        profileSecondRowMyAir.setVisibility(View.VISIBLE);
        profileSecondRowDirection.setVisibility(View.GONE);
        // The d-day value is turned into text here for styling and again inside the replace below,
        // so both produce the same text.
        String day = bookingList.getDDay()+"";//d-day(날짜)만 인식.

        String location = ((Summary)bookingList.getPnrSummaryList().get(0)).getDepartureName();

        // The localized template's {day} and {location} placeholders are filled in. formatStyle
        // then styles the first occurrence of the day text with style0 and the first occurrence of
        // the departure name with style1.
        String education_sessionStartFormart = getLocalizedString("info_flight_schedule").replace("{day}",bookingList.getDDay()+"");
        education_sessionStartFormart = education_sessionStartFormart.replace("{location}",location);

        SpannableString ss = formatStyle(education_sessionStartFormart, day, location, R.style.style0, R.style.style1);

        profileMyAirTopic.setText(ss);//title

        // showReservationDetail later reads this text back as the pnrNumber parameter, so this
        // view must hold only the PNR.
        profileMyAirCalTitle.setText(bookingList.getPnrNumber());

        // The title row reads as PNR, then the passenger label, then the seat count with the
        // persons label, split over three views.
        profileMyAirCalTitle2.setText(", " + getLocalizedString("label_passenger_number") + ", ");
        profileMyAirCalTitle3.setText(bookingList.getNumberOfSeat()+getLocalizedString("label_persons"));

        // The reservation time is passed to the Date constructor and formatted with the default
        // locale as "yyyy. MM. dd(EEE)", so the weekday abbreviation follows the device language.
        Date reservDate = new Date(bookingList.getReservationDateTime());
        String reservationDate = new SimpleDateFormat("yyyy. MM. dd(EEE)").format(reservDate.getTime());

        profileMyAirCalDesc.setText(getLocalizedString("label_reservation_date") + ": " + reservationDate);

        // The first summary is the outbound leg; its domestic flag and departure time go into
        // fields that the click handlers read later.
        departureDomestic = ((Summary)bookingList.getPnrSummaryList().get(0)).isDomestic();
        String departureNameUp = ((Summary)bookingList.getPnrSummaryList().get(0)).getDepartureName();
        String departureCdUp = ((Summary)bookingList.getPnrSummaryList().get(0)).getDepartureCd();
        String arrivalNameUp = ((Summary)bookingList.getPnrSummaryList().get(0)).getArrivalName();
        String arrivalCdUp = ((Summary)bookingList.getPnrSummaryList().get(0)).getArrivalCd();

        // Builds "Name(CODE)~Name(CODE)"; for example, departure "X" with code "AAA" and arrival
        // "Y" with code "BBB" give "X(AAA)~Y(BBB)".
        String upTextUp = departureNameUp + "(" +departureCdUp+ ")" + "~" +arrivalNameUp + "("+arrivalCdUp+")";

        profileMyAirUpTitle.setText(upTextUp);

        departureTimeUp = ((Summary)bookingList.getPnrSummaryList().get(0)).getDepartureDateTime();
        String arivalTimeUp = ((Summary)bookingList.getPnrSummaryList().get(0)).getArrivalDateTime();
        // getDepartureDateTime and getArrivalDateTime produce the same format; see them for the
        // layout.
        profileMyAirUpDesc.setText(getDepartureDateTime(departureTimeUp, arivalTimeUp));

        //현지 도착.
        if (bookingList.getPnrSummaryList().size() > 1)
        {
            // The second summary, when present, is the return leg and fills the lower rows in the
            // same way.
            arrivalDomestic = ((Summary)bookingList.getPnrSummaryList().get(1)).isDomestic();

            String departureNameDown = ((Summary)bookingList.getPnrSummaryList().get(1)).getDepartureName();
            String departureCDown = ((Summary)bookingList.getPnrSummaryList().get(1)).getDepartureCd();
            String arrivalNameDown = ((Summary)bookingList.getPnrSummaryList().get(1)).getArrivalName();
            String arrivalCdDown = ((Summary)bookingList.getPnrSummaryList().get(1)).getArrivalCd();

            String upTextDown = departureNameDown + "(" +departureCDown+ ")" + "~" +arrivalNameDown + "("+arrivalCdDown+")";

            profileMyAirDownTitle.setText(upTextDown);

            departureTimeDown = ((Summary)bookingList.getPnrSummaryList().get(1)).getDepartureDateTime();
            String arrivalTimeDown = ((Summary)bookingList.getPnrSummaryList().get(1)).getArrivalDateTime();
            profileMyAirDownDesc.setText(getArrivalDateTime(departureTimeDown, arrivalTimeDown));
        }
        else
        {
            // With a single leg the lower rows are blanked, and the outbound flag and time stand
            // in for the second leg, so the domestic check and the day counts act on the outbound
            // leg alone.
            arrivalDomestic = departureDomestic;
            departureTimeDown = departureTimeUp;
            profileMyAirDownTitle.setText("");
            profileMyAirDownDesc.setText("");
        }

        // Only "Y" shows the schedule-change icon and only "N" hides it; any other value leaves
        // the icon's visibility as it was.
        String isScheduleChanged = bookingList.getIsScheduleChanged();

        if(isScheduleChanged.equals("Y"))
            profileMyCalImage1.setVisibility(View.VISIBLE);
        else if(isScheduleChanged.equals("N"))
            profileMyCalImage1.setVisibility(View.GONE);
        // 출발국가 도착국가 둘다 현지인 경우
        if (departureDomestic && arrivalDomestic == true)
        {
            // If both legs are domestic the label is web check-in; otherwise it is the passport
            // info label, and onClick then does nothing for this selection.
            profileMyAirSelection3.setText(getLocalizedString("label_web_check_in"));//웹 체크인
        }
        else
        {
            profileMyAirSelection3.setText(getLocalizedString("label_passport_info"));//비자&여권 정보
        }

        profileMyAirSelection2.setText(getLocalizedString("label_select_meal"));//기내식 선택
        profileMyAirSelection1.setText(getLocalizedString("label_select_seat"));//좌석 선택

        // The coupon badge is always shown with the raw count string; the unread badge appears
        // only when its count is non-null and not the string "0".
        profileMyTwayUsingCouponCount.setVisibility(View.VISIBLE);

        String availCouponCount = myPageResp.getAvailCouponCount();
        String unreadCommentCount = myPageResp.getUnreadCommentCount();

        profileMyTwayUsingCouponCount.setText(availCouponCount);
        if (unreadCommentCount != null && !unreadCommentCount.equals("0"))
        {
            profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.VISIBLE);
            profileMyTwayTwaycastUncheckedPostCount.setText(unreadCommentCount);
        }
        else
            profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.GONE);
    }

    /* 3자리 마다 , */
    public static String customFormat(String pattern, double value)
    {
        // Formats value with a DecimalFormat pattern in the default locale and prints the input,
        // pattern and output to standard output. With "###,###.###", 1234567.5 gives "1,234,567.5"
        // and 1000.0 gives "1,000". Digits past the third decimal are rounded, and the separators
        // follow the default locale.
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        String output = myFormatter.format(value);
        System.out.println(value + "  " + pattern + "  " + output);
        return output;
    }

    private void lowFareLayout(MyPageResponse myPageResp)
    {//로우페어.
        // This is the mirror of bookingListLayout: the low-fare row is shown and the booking row
        // hidden.
        profileSecondRowMyAir.setVisibility(View.GONE);
        profileSecondRowDirection.setVisibility(View.VISIBLE);

        String departureName = myPageResp.getLowFare().getDepartureName();// 출발도시.
        String arrivalName = myPageResp.getLowFare().getArrivalName(); // 도착도시.

        
        String dispAmt = myPageResp.getLowFare().getDispAmt();
        String regDateTime = myPageResp.getLowFare().getRegDateTime();
        String availCouponCount = myPageResp.getAvailCouponCount();
        String unreadCommentCount = myPageResp.getUnreadCommentCount();
        myPageResp.getLowFare().getTravTypeCode();
        String bannerImage = myPageResp.getLowFare().getBannerImage();
        
        // The banner uses optionsImage, so the popup back image stands in while it loads or when
        // the URI is empty.
        imageLoader.displayImage(bannerImage, profileDirectionImage,optionsImage);
        
        profileSecondRowLogin.setVisibility(View.GONE);

        // The template's {destination} is filled with the arrival name, and the first occurrence
        // of that name gets style3.
        String direction = getLocalizedString("info_low_fare").replace("{destination}", arrivalName);
        SpannableString ss = formatStyle(direction, arrivalName, R.style.style3, R.style.style3);
        profileDirectionDepartureCountry.setText(ss);//도시 이름

        profileDirectionTitle.setText(departureName+"~"+arrivalName);//이름

        profileDirectionTitleTwo.setText(getLocalizedString("label_low_fare"));//로우페어 타이틀
        profileDirectionOneWayTwo.setText(getLocalizedString("label_oneway_trip"));//타이틀


        // Fills the date view only when regDateTime is non-empty; otherwise the view keeps its
        // previous text.
        setUpTimeOfReservation(regDateTime);

        // {count} is filled with the fixed text "1".
        String limit = getLocalizedString("info_applicable_limit").replace("{count}", "1");
        profileDirectionDesc2.setText(", " + limit);

        // dispAmt is parsed as a double, so it must be plain numeric text. For example, "123456"
        // becomes "123,456 KRW" and "9900.5" becomes "9,900.5 KRW".
        String numberAmt = customFormat("###,###.###", Double.parseDouble(dispAmt));
        profileDirectionOneWay.setText(numberAmt + " KRW");
        
        // Both badges are made visible first; the unread badge is hidden again below when its
        // count is null or "0".
        profileMyTwayUsingCouponCount.setVisibility(View.VISIBLE);
        profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.VISIBLE);
        
        profileMyTwayUsingCouponCount.setText(availCouponCount);
        
        if (unreadCommentCount != null && !unreadCommentCount.equals("0"))
        {
            profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.VISIBLE);
            profileMyTwayTwaycastUncheckedPostCount.setText(unreadCommentCount);
        }
        else
            profileMyTwayTwaycastUncheckedPostCount.setVisibility(View.GONE);
    }

    private void setUpTimeOfReservation(String regDateTime)
    {
        if (!StringUtils.isEmpty(regDateTime))
        {
            LanguagePackManager langMgr = LanguagePackManager.getInstance(getActivity());
            Language mLanguage = langMgr.getSelectedLanguage();
            if (mLanguage == null)
            {
                mLanguage = Language.getAlternativeLanguage();
            }
            // The string is parsed by the Date(String) constructor, so it must be in a format that
            // constructor accepts.
            Date regDate = new Date(regDateTime);
            String reservationDate = null;

            String languageCode = mLanguage.getLanguageCode();

            // The branches differ only in locale, so only the weekday abbreviation in "(EEE)"
            // changes with the language. "zt" maps to traditional Chinese, and any code not listed
            // falls back to Korean.
            SimpleDateFormat dateFormat;
            if (languageCode.equals("en"))
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", Locale.ENGLISH);
            else if (languageCode.equals("ko"))
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", Locale.KOREAN);
            else if (languageCode.equals("ja"))
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", Locale.JAPANESE);
            else if (languageCode.equals("th"))
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", new Locale("th"));
            else if (languageCode.equals("zh"))
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", Locale.CHINESE);
            else if (languageCode.equals("zt"))
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", Locale.TRADITIONAL_CHINESE);
            else
                dateFormat = new SimpleDateFormat("yyyy. MM. dd(EEE)", Locale.KOREAN);

            reservationDate = dateFormat.format(regDate);

            profileDirectionDesc.setText(reservationDate);
        }
    }

    /**
     * Returns a Calendar in the default time zone set to midnight of the given date's day;
     * daysBetween compares these so clock times do not affect the count.
     */
    public static Calendar getDatePart(Date date){
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);                          // set cal to date
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }

    /**
     * Counts whole calendar days from startDate's day to endDate's day by stepping one day at a
     * time, and returns 0 when the end day is the same or earlier. For example, 23:00 on one day
     * to 01:00 two days later gives 2, and 01:00 to 23:00 on the same day gives 0.
     */
    public static long daysBetween(Date startDate, Date endDate)
    {
        Calendar sDate = getDatePart(startDate);
        Calendar eDate = getDatePart(endDate);

        long daysBetween = 0;
        // Adding one calendar day per pass keeps every step at midnight even across
        // daylight-saving changes; the cost is one loop pass per day.
        while (sDate.before(eDate))
        {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    /**
     * Returns the leading run of digits when amt starts with a digit, and amt unchanged otherwise;
     * empty input gives "". For example, "12,000" gives "12", "500 KRW" gives "500", and "KRW 500"
     * is returned as it is.
     */
    private String getAmt(String amt)
    {
        if (StringUtils.isEmpty(amt))
        {
            return "";
        }
        else
        {
            char c = amt.charAt(0);
            if (!(c < '0' || c > '9'))
            {//숫자면.
                String ret = "";
                boolean isNumber = true;
                // isNumber is part of the loop condition, so the loop stops at the first
                // non-digit.
                for (int i = 0; isNumber && i < amt.length(); ++i)
                {
                    c = amt.charAt(i);
                    if (c < '0' || c > '9')
                    {
                        isNumber = false;
                    }
                    else
                    {
                        ret += c;
                    }
                }

                amt = ret;
            }
            else
            { return amt; }
        }

        return amt;
    }

    /**
     * Formats "yyyy.MM.dd(EEE) HH:mm ~ HH:mm" in the default locale, taking the date and time from
     * the departure and only the clock time from the arrival. A 09:05 departure with an 11:40
     * arrival ends in "09:05 ~ 11:40", even if the arrival falls on the next day.
     */
    private String getArrivalDateTime(String departureTimeUp, String arivalTimeUp)
    {
        Date departureDate = new Date(departureTimeUp);
        Date arrivalDate = new Date(arivalTimeUp);

        String departureTime = new SimpleDateFormat("yyyy.MM.dd(EEE)").format(departureDate.getTime());
        String depHour = new SimpleDateFormat("HH:mm").format(departureDate.getTime());

        String arrHour = new SimpleDateFormat("HH:mm").format(arrivalDate.getTime());
        String finalTime = departureTime + " " + depHour +" ~ " + arrHour;
        return finalTime;
    }

    /**
     * Measures the days from today to the departure date of the first leg. It returns
     * true for 0, 1 or 2 days, and the caller then shows the block dialog instead of opening the
     * reservation detail.
     */
    private boolean selectSeatDayCount(String departureTimeUp, String departureTimeDown)
    {
        // daysBetween counts from today's day, so a departure two calendar days ahead returns true
        // at any hour, and a departure already in the past counts as 0 and also returns true.
        Date departureDate = new Date(departureTimeUp);
        Date today = new Date();

        long diffDay = daysBetween(today, departureDate);
        //비행기 좌석일.
        if (diffDay <= 2)
        {
            //2일 이내일 경우 알림 팝업
            return true;
        }
        return false;
    }

    /**
     * The same check as selectSeatDayCount with a wider window: true when the outbound leg departs
     * within 0 to 5 calendar days or has already departed, which makes onClick show the meal block
     * dialog. A departure 5 days ahead gives true and 6 days ahead gives false.
     */
    private boolean selectPositionDayCount(String departureTimeUp, String departureTimeDown)
    {
        Date departureDate = new Date(departureTimeUp);
        Date today = new Date();

        long diffDay = daysBetween(today, departureDate);
        //비행기 탑승일.
        if (diffDay <= 5)
        {
            //5일 이내일 경우 알림 팝업
            return true;
        }
        return false;
    }

    /**
     * Same layout as getArrivalDateTime; bookingListLayout uses this one for the outbound row and
     * the other for the return row.
     */
    private String getDepartureDateTime(String departureTimeUp, String arivalTimeUp)
    {
        Date departureDate = new Date(departureTimeUp);
        Date arrivalDate = new Date(arivalTimeUp);

        String departureTime = new SimpleDateFormat("yyyy.MM.dd(EEE)").format(departureDate.getTime());
        String depHour = new SimpleDateFormat("HH:mm").format(departureDate.getTime());

        String arrHour = new SimpleDateFormat("HH:mm").format(arrivalDate.getTime());
        String finalTime = departureTime + " " + depHour + " ~ " + arrHour;
        return finalTime;
    }

    /**
     * Styles two substrings of value: the first occurrence of day gets style0 and the first
     * occurrence of location gets style1. Both must occur in value, because indexOf supplies each
     * span's start. For example, value "5 days to X" with day "5" and location "X" gives spans
     * over 0–1 and 10–11.
     */
    private SpannableString formatStyle(String value, String day, String location, int style0, int style1)
    {
        String tag0 = day;
        int startLocation0 = value.indexOf(tag0);

        String tag1 = location;
        int startLocation1 = value.indexOf(tag1);

        SpannableString styledText = new SpannableString(value);

        styledText.setSpan(new TextAppearanceSpan(getApplicationContext(), style0), startLocation0, startLocation0 + tag0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(getApplicationContext(), style1), startLocation1, startLocation1 + tag1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;
    }

    /**
     * One-tag version: the first occurrence of country gets style0, and for the same reason that
     * text must occur in value.
     */
    private SpannableString formatStyle(String value, String country, int style0, int style1)
    {
        String tag0 = country;
        int startLocation0 = value.indexOf(tag0);

        SpannableString styledText = new SpannableString(value);

        styledText.setSpan(new TextAppearanceSpan(getApplicationContext(), style0), startLocation0, startLocation0 + tag0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;
    }

    private void initView()
    {
        // lang is set before anything else so that onFragmentResume's country code check has a
        // language even before any load has run.
        lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null)
        {
            lang = Language.getAlternativeLanguage();
        }

        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_no_profile)			// 로딩중 이미지
                .showImageForEmptyUri(R.drawable.img_no_profile)	// 빈 이미지
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        optionsImage = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_popup_back)			// 로딩중 이미지
                .showImageForEmptyUri(R.drawable.ic_popup_back)	// 빈 이미지
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        new AndroidDevice();

        // A failed device id lookup is only printed, and the requests then go out with an empty
        // deviceKey.
        try
        {
            mDeviceId = AndroidDevice.getDeviceId(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every lookup goes through getView(), so initView works only after onCreateView has
        // returned the layout; onActivityCreated is that point.
        profileImage = (CircleImageView) getView().findViewById(R.id.profile_image);
        profileName = (TextView) getView().findViewById(R.id.profile_name);
        profileWelcome = (TextView) getView().findViewById(R.id.profile_welcome);
        profileDesc = (TextView) getView().findViewById(R.id.profile_desc);
        profileEdit = (ImageView) getView().findViewById(R.id.profile_edit);
        profileHome = (ImageView)getView().findViewById(R.id.profile_home);
        profileHomeLogout = (TextView)getView().findViewById(R.id.profile_home_logout);
        // Each clickable view registers this fragment as its listener, and onClick tells them
        // apart by view id.
        profileHomeLogout.setOnClickListener(this);
        profileHomeLogout.setText(getLocalizedString("label_log_out"));
        profileEdit.setOnClickListener(this);
        profileHome.setOnClickListener(this);

        profileSecondRowLogin = (LinearLayout) getView().findViewById(R.id.profile_second_row_login);
        profileLoginClick = (LinearLayout) getView().findViewById(R.id.profile_login_click);
        profileLoginClick.setOnClickListener(this);
        profileLoginTitle = (TextView) getView().findViewById(R.id.profile_login_title);
        profileLoginRegisterClick = (LinearLayout) getView().findViewById(R.id.profile_login_register_click);
        profileLoginRegisterClick.setOnClickListener(this);
        profileLoginRegisterTitle = (TextView) getView().findViewById(R.id.profile_login_register_title);

        profileSecondRowDirection = (LinearLayout) getView().findViewById(R.id.profile_second_row_direction);
        // The whole low-fare row is clickable; onClick opens the fare search for the cached fare.
        profileSecondRowDirection.setOnClickListener(this);
        profileDirectionTopic = (TextView) getView().findViewById(R.id.profile_direction_topic);
        profileDirectionDepartureCountry = (TextView) getView().findViewById(R.id.profile_direction_departure_country);
        profileDirectionTitle = (TextView) getView().findViewById(R.id.profile_direction_title);
        profileDirectionTitleTwo = (TextView) getView().findViewById(R.id.profile_direction_title_two);
        profileDirectionDesc = (TextView) getView().findViewById(R.id.profile_direction_desc);
        profileDirectionDesc2 = (TextView) getView().findViewById(R.id.profile_direction_desc2);
        profileDirectionMyArrowIcon = (ImageView) getView().findViewById(R.id.profile_direction_my_arrow_icon);
        profileDirectionImage = (ImageView) getView().findViewById(R.id.profile_direction_image);
        profileDirectionOneWay = (TextView) getView().findViewById(R.id.profile_direction_one_way);
        profileDirectionOneWayTwo = (TextView) getView().findViewById(R.id.profile_direction_one_way_two);

        profileSecondRowMyAir = (LinearLayout) getView().findViewById(R.id.profile_second_row_my_air);
        profileMyAirTopic = (TextView) getView().findViewById(R.id.profile_my_air_topic);
        profileMyAirCalTitle = (TextView) getView().findViewById(R.id.profile_my_air_cal_title);
        profileMyAirCalTitle2 = (TextView) getView().findViewById(R.id.profile_my_air_cal_title2);
        profileMyAirCalTitle3 = (TextView) getView().findViewById(R.id.profile_my_air_cal_title3);
        profileMyAirCalDesc = (TextView) getView().findViewById(R.id.profile_my_air_cal_desc);
        profileMyAirUpTitle = (TextView) getView().findViewById(R.id.profile_my_air_up_title);
        profileMyAirUpDesc = (TextView) getView().findViewById(R.id.profile_my_air_up_desc);
        profileMyAirDownTitle = (TextView) getView().findViewById(R.id.profile_my_air_down_title);
        profileMyAirDownDesc = (TextView) getView().findViewById(R.id.profile_my_air_down_desc);

        profileMyCalImage1 = (ImageView) getView().findViewById(R.id.profile_my_cal_image_1);

        profileMyAirSelection1 = (TextView) getView().findViewById(R.id.profile_my_air_selection1);
        profileMyAirSelection1.setOnClickListener(this);
        profileMyAirSelection2 = (TextView) getView().findViewById(R.id.profile_my_air_selection2);
        profileMyAirSelection2.setOnClickListener(this);
        profileMyAirSelection3 = (TextView) getView().findViewById(R.id.profile_my_air_selection3);
        profileMyAirSelection3.setOnClickListener(this);

        profileMyTwayTopic = (TextView) getView().findViewById(R.id.profile_my_tway_topic);

        profileMyTwayMyCoupon = (TextView) getView().findViewById(R.id.profile_my_tway_my_coupon);
        profileMyTwayMyCoupon.setOnClickListener(this);
        profileMyTwayUsingCoupon = (TextView) getView().findViewById(R.id.profile_my_tway_using_coupon);
        profileMyTwayUsingCoupon.setOnClickListener(this);
        profileMyTwayUsingCouponCount = (TextView) getView().findViewById(R.id.profile_my_tway_using_coupon_count);

        profileMyTwayOrder = (TextView) getView().findViewById(R.id.profile_my_tway_order);
        profileMyTwayOrderAirlineTicket = (TextView) getView().findViewById(R.id.profile_my_tway_order_airline_ticket);
        profileMyTwayOrderAirlineTicket.setOnClickListener(this);
        profileMyTwayOrderAirtel = (TextView) getView().findViewById(R.id.profile_my_tway_order_airtel);
        profileMyTwayOrderAirtel.setOnClickListener(this);

        profileMyTwayInformationMember = (TextView) getView().findViewById(R.id.profile_my_tway_information_member);
        profileMyTwayInformationPrivate = (TextView) getView().findViewById(R.id.profile_my_tway_information_private);
        profileMyTwayInformationPrivate.setOnClickListener(this);
        profileMyTwayInformationPassanger = (TextView) getView().findViewById(R.id.profile_my_tway_information_passanger);
        profileMyTwayInformationPassanger.setOnClickListener(this);

        profileMyTwayHistoryParticipation = (TextView) getView().findViewById(R.id.profile_my_tway_history_participation);
        profileMyTwayHistoryU = (TextView) getView().findViewById(R.id.profile_my_tway_history_u);
        profileMyTwayHistoryU.setOnClickListener(this);
        profileMyTwayHistoryQuestion = (TextView) getView().findViewById(R.id.profile_my_tway_history_question);
        profileMyTwayHistoryQuestion.setOnClickListener(this);
        profileMyTwayHistoryCompliment = (TextView) getView().findViewById(R.id.profile_my_tway_history_compliment);
        profileMyTwayHistoryCompliment.setOnClickListener(this);
        profileMyTwayHistoryImproving = (TextView) getView().findViewById(R.id.profile_my_tway_history_improving);
        profileMyTwayHistoryImproving.setOnClickListener(this);

        profileMyTwayTwayCast = (TextView) getView().findViewById(R.id.profile_my_tway_twaycast);
        profileMyTwayTwaycastMyPost = (TextView) getView().findViewById(R.id.profile_my_tway_twaycast_my_post);
        profileMyTwayTwaycastMyPost.setOnClickListener(this);
        profileMyTwayTwaycastUncheckedPost = (TextView) getView().findViewById(R.id.profile_my_tway_twaycast_unchecked_post);
        profileMyTwayTwaycastUncheckedPostLay = (LinearLayout) getView().findViewById(R.id.profile_my_tway_twaycast_unchecked_post_lay);
        profileMyTwayTwaycastUncheckedPostLay.setOnClickListener(this);
        profileMyTwayTwaycastUncheckedPost.setOnClickListener(this);

        profileMyTwayTwaycastUncheckedPostCount = (TextView) getView().findViewById(R.id.profile_my_tway_twaycast_unchecked_post_count);

        profileServiceCenter = (TextView) getView().findViewById(R.id.profile_service_center);
        profileServiceContact = (TextView) getView().findViewById(R.id.profile_service_contact);
        profileServiceContact.setOnClickListener(this);
        profileServiceContact2 = (TextView) getView().findViewById(R.id.profile_service_contact2);

        // The fixed labels are localized once here; the dynamic texts are set by the layout
        // methods when responses arrive.
        profileLoginTitle.setText(getLocalizedString("label_log_in"));
        profileLoginRegisterTitle.setText(getLocalizedString("label_join"));
        profileMyTwayTopic.setText(getLocalizedString("label_my_tway"));
        profileMyTwayMyCoupon.setText(getLocalizedString("label_my_coupon"));
        profileMyTwayUsingCoupon.setText(getLocalizedString("label_avail_coupon"));

        profileMyTwayOrder.setText(getLocalizedString("label_my_reservation"));
        profileMyTwayOrderAirlineTicket.setText(getLocalizedString("label_my_ticket"));
        profileMyTwayOrderAirtel.setText(getLocalizedString("label_my_airtel"));

        profileMyTwayInformationMember.setText(getLocalizedString("label_member_info"));
        profileMyTwayInformationPrivate.setText(getLocalizedString("label_personal_info"));
        profileMyTwayInformationPassanger.setText(getLocalizedString("label_passenger_info"));

        profileMyTwayHistoryParticipation.setText(getLocalizedString("label_participation_info"));
        profileMyTwayHistoryU.setText(getLocalizedString("label_ustory"));
        profileMyTwayHistoryQuestion.setText(getLocalizedString("label_qna"));
        profileMyTwayHistoryCompliment.setText(getLocalizedString("label_compliment"));
        profileMyTwayHistoryImproving.setText(getLocalizedString("label_improvement"));

        profileMyTwayTwayCast.setText(getLocalizedString("label_tway_cast_manage"));
        profileMyTwayTwaycastMyPost.setText(getLocalizedString("label_my_cast_list"));
        profileMyTwayTwaycastUncheckedPost.setText(getLocalizedString("label_my_unread_comment"));

        profileServiceCenter.setText(getLocalizedString("label_reserve_ticket") + " / " + getLocalizedString("label_customer_service_center"));
        // The number shown here is the same one callPhone dials, so the two have to be changed
        // together.
        profileServiceContact.setText("1500-0000");
        profileServiceContact2.setText("("+getLocalizedString("label_monday")+"-"+getLocalizedString("label_sunday")+ "07:00~21:00)");
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the view id; ids without their own case go to the base class's
        // onControlClick.
        switch (view.getId())
        {
            case R.id.profile_home_logout://로그아웃
            {
                // The confirm dialog appears only while the login flag is set; the positive button
                // logs out and the negative button just closes the dialog.
                if(isLoginChk())
                {
                    showAlertConfirmDialog(getLocalizedString("alert_confirm_log_out", "로그아웃 하시겠습니까?"),
                                           getLocalizedString("btn_verification", "확인"),
                                           getLocalizedString("btn_cancel", "취소"),
                                           new DialogInterface.OnClickListener()
                    {
                        @Override public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which)
                            {
                                case DialogInterface.BUTTON_POSITIVE:
                                    showShortToast(getLocalizedString("", "로그아웃 되었습니다."));
                                    logout();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
                }
            }

            break;
            // These ids are listed but take no action.
            case R.id.profile_name:
            case R.id.profile_desc:
            case R.id.profile_direction_my_arrow_icon:
                break;
            case R.id.profile_edit:
                MyPageEditFragment editFragment = new MyPageEditFragment();
                // mUser may still be null if no detail response with a user has arrived.
                editFragment.setUser(mUser);
                addFragment(editFragment, MyPageEditFragment.TAG);

                break;
            case R.id.profile_home:
                finish();
                break;
            case R.id.profile_login_click:// 로그인
                // Only what userLoginChkAlertDialog does itself matters here, since both outcomes
                // fall through to the break.
                if(!userLoginChkAlertDialog())
                {
                }
                break;
            case R.id.profile_login_register_click:// 회원가입

                // Opens the join page in an external activity through ACTION_VIEW rather than in
                // an in-app web view.
                Uri regi = Uri.parse("https://m.airline.example/member/join.do");
                Intent intent = new Intent(Intent.ACTION_VIEW, regi);
                startActivity(intent);
                break;
            case R.id.profile_second_row_direction:// 로우페어 받아오기.

                    // This row becomes visible only after lowFareLayout has run, and that run also
                    // cached the fare read here. The fare's codes are posted as
                    // "origin=AAA&destination=BBB".
                    WebViewFragment row_direction = new WebViewFragment();
                String destinationCode = getLowFare().getArrivalCd();
                String originCode = getLowFare().getDepartureCd();
                row_direction.setUrl("https://m.airline.example/booking/availabilityList.do");
                row_direction.setPostData("origin="+originCode+"&destination="+destinationCode);

                addFragment(row_direction, WebViewFragment.TAG);

                break;
            case R.id.profile_my_air_selection1://좌석
                // Uses the departure times saved by bookingListLayout; inside the 2-day window a
                // notice dialog is shown instead of the detail page.
                if(selectSeatDayCount(departureTimeUp, departureTimeDown))
                    showReservationDialog(getLocalizedString("alert_block_in_3_days"));
                else
                {
                    showReservationDetail();
                }
                break;
            case R.id.profile_my_air_selection2://기내식
                // Same as the seat case, using the 5-day window for meal selection.
                if(selectPositionDayCount(departureTimeUp, departureTimeDown))
                    showReservationDialog(getLocalizedString("alert_block_in_5_days"));
                else
                {
                    showReservationDetail();
                }
                break;
            case R.id.profile_my_air_selection3://웹체크인 or 비자&여권 정보(vms)
                // Opens the detail page only when both legs are domestic; for other bookings the
                // click has no effect.
                if (departureDomestic && arrivalDomestic)
                {
                    showReservationDetail();
                }

                break;
            case R.id.profile_my_tway_my_coupon://마이홈페이지.
                // Both coupon links open the same coupon list page in an in-app web view.
                WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                showLinkOnWebViewFragment.setUrl("https://m.airline.example/mypage/mycoupon/listMyCoupon.do");
                addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_using_coupon://사용가능.
                WebViewFragment using_coupon = new WebViewFragment();
                using_coupon.setUrl("https://m.airline.example/mypage/mycoupon/listMyCoupon.do");
                addFragment(using_coupon, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_order_airline_ticket://항공권 예약.
                WebViewFragment airline_ticket = new WebViewFragment();
                airline_ticket.setUrl("https://m.airline.example/mypage/reservationList.do");
                addFragment(airline_ticket, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_order_airtel://에어텔 예약.
                WebViewFragment order_airtel = new WebViewFragment();
                order_airtel.setUrl("https://m.airline.example/travel/artl/artlMain.do");
                addFragment(order_airtel, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_information_private://내정보 개인정보관리.
                WebViewFragment information_private = new WebViewFragment();
                information_private.setUrl("https://m.airline.example/mypage/memberInfo/myInfo.do");
                addFragment(information_private, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_information_passanger://내정보 회원관리.
                WebViewFragment information_passanger = new WebViewFragment();
                information_passanger.setUrl("https://m.airline.example/mypage/memberInfo/listPassengerInfo.do");
                addFragment(information_passanger, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_history_u://참여기록. 우 하나
                WebViewFragment history_u = new WebViewFragment();
                history_u.setUrl("https://m.airline.example/mypage/myustory/listMyUstory.do");
                addFragment(history_u, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_history_question://참여기록 질문.
                WebViewFragment history_question = new WebViewFragment();
                history_question.setUrl("https://m.airline.example/mypage/myinquiry/listMyInquiry.do");
                addFragment(history_question, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_history_compliment://참여기록 칭찬글.
                WebViewFragment history_compliment = new WebViewFragment();
                history_compliment.setUrl("https://m.airline.example/mypage/mycompliment/listMyCompliments.do");
                addFragment(history_compliment, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_history_improving://참여기록 개선 제안.
                WebViewFragment history_improving = new WebViewFragment();
                history_improving.setUrl("https://m.airline.example/mypage/mysuggestion/listMySuggestions.do");
                addFragment(history_improving, WebViewFragment.TAG);
                break;
            case R.id.profile_my_tway_twaycast_my_post:
                // Opens HomeFragment carrying the nickname from the last detail response.
                HomeFragment homeFragment = new HomeFragment();

                homeFragment.setNickName(getNickName());

                addFragment(homeFragment, HomeFragment.TAG);
                break;
            case R.id.profile_my_tway_twaycast_unchecked_post_lay:// unChecked된 경우.
                // The unread-comment row and its label behave the same way: once
                // userLoginChkAlertDialog returns true, the action bar is hidden and
                // UnCheckedPostFragment is added.
                if (userLoginChkAlertDialog())
                {
                    getBaseActivity().getSupportActionBar().hide();

                    UnCheckedPostFragment unCheckedPost = new UnCheckedPostFragment();
                    addFragment(unCheckedPost, UnCheckedPostFragment.TAG);
                }
                break;
            case R.id.profile_my_tway_twaycast_unchecked_post:// unChecked된 경우.
                if (userLoginChkAlertDialog())
                {
                    getBaseActivity().getSupportActionBar().hide();

                    UnCheckedPostFragment unCheckedPost = new UnCheckedPostFragment();
                    addFragment(unCheckedPost, UnCheckedPostFragment.TAG);
                }
                break;
            case R.id.profile_service_contact:
                // SDK levels above 22 mean API 23 and up, where CALL_PHONE must be granted at
                // runtime; older versions call directly.
                if (Build.VERSION.SDK_INT > 22)
                {//마쉬멜로
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                    {
                        callPhone();
                    }
                    else
                    {
                        // The rationale check has no visible effect; the request below runs either
                        // way.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE))
                        {
                            Log.d("", "");
                        }

                        // The fragment's own requestPermissions sends the answer back to this
                        // fragment's onRequestPermissionsResult with REQUEST_CALL_PHONE_RESULT.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE_RESULT);
                    }
                }
                else
                {
                    callPhone();
                }

                break;
            default:
                super.onControlClick(view);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // A denied or empty result is only logged, so the user has to tap the contact again to
        // retry.
        if (requestCode == REQUEST_CALL_PHONE_RESULT)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {// granted.
                callPhone();
            }
            else
            {
                Log.d("", "External write has not been granted...!!!");
            }
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void callPhone()
    {
        // ACTION_CALL places the call directly and needs CALL_PHONE, which onClick obtains first
        // on API 23 and up; the intent also carries FLAG_ACTIVITY_NEW_TASK.
        Uri uri = Uri.parse("tel:1500-0000");
        if(null!=uri)
        {
            Intent sIntent = new Intent(Intent.ACTION_CALL, uri);
            sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sIntent);
        }
    }

    /**
     * Shows message as the single item of a list dialog in the Holo light theme; the dialog has no
     * buttons, and tapping the item dismisses it.
     */
    public void showReservationDialog(String message)
    {
        String[] items = { message };

        //  Create a alert dialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);

        //  Set the items to alert dialog.
        builder.setItems
                        (
                                items, new DialogInterface.OnClickListener()
                                {
                                    @Override public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                }
                        );


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showReservationDetail()
    {//pnr번호. 
        LorvoliaApplicaiton app1 = getLorvoliaApplicaiton();

        // The login page is shown only when both the session token and the second user id are
        // empty; if either is set, the reservation detail for the shown PNR opens.
        if (StringUtils.isEmpty(app1.getSessionToken()) && StringUtils.isEmpty(app1.getUserId_2()))
        {
            WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
            showLinkOnWebViewFragment.setUrl("https://m.airline.example/member/login.do");
            addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
        }
        else
        {
            WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
            // The PNR comes from the title view text that bookingListLayout set.
            showLinkOnWebViewFragment.setUrl("https://m.airline.example/mypage/reservationDetail.do?pnrNumber="+profileMyAirCalTitle.getText());
            addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
        }
    }

    /**
     * Replaces every regex match in a CharSequence with a fixed replacement and returns a
     * SpannableStringBuilder; a single Matcher consumes the matches in order.
     */
    public static class Replacer
    {
        private final CharSequence mSource;
        private final CharSequence mReplacement;
        private final Matcher mMatcher;

        private int mAppendPosition;

        private final boolean mIsSpannable;

        /**
         * @see Replacer#replace(CharSequence, String, CharSequence)
         */
        public static CharSequence replace(CharSequence source, String regex,
                                           CharSequence replacement)
        {
            // The pattern is compiled on every call. For example, source "1-2-3" with regex "-"
            // and replacement "+" gives "1+2+3", and with no match the result is the whole source.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(source);
            return new Replacer(source, matcher, replacement).doReplace();
        }

        /**
         * <b>Note</b>: If the replacement is a {@link Spannable},
         * its spans will be preserved, such that the spans of the matched group
         * will be copied to the respective part of the replaced text.
         *
         * <p/>
         *
         * Do not reuse the instance once its doReplace() method has been called.
         */
        private Replacer(CharSequence source, Matcher matcher, CharSequence replacement)
        {
            mSource = source;
            mReplacement = replacement;
            mMatcher = matcher;

            mAppendPosition = 0;

            // Whether the replacement is Spannable is checked once; the copy itself is made for
            // each match.
            mIsSpannable = replacement instanceof Spannable;
        }

        /**
         * Each find() is followed by appendReplacement, which needs that match's start and end;
         * appendTail then adds the text after the last match.
         */
        private CharSequence doReplace()
        {
            SpannableStringBuilder buffer = new SpannableStringBuilder();

            while (mMatcher.find())
            {
                appendReplacement(buffer);
            }

            return appendTail(buffer);
        }

        /**
         * Copies the source text from the end of the previous match to the start of this one, then
         * the replacement, and moves the append position to this match's end. For "1-2-3", the
         * first match at 1–2 appends "1" and "+" and leaves the position at 2.
         */
        private void appendReplacement(SpannableStringBuilder buffer)
        {
            buffer.append(mSource.subSequence(mAppendPosition, mMatcher.start()));
            buffer.append(mIsSpannable ? copyCharSequenceWithSpans(mReplacement) : mReplacement);
            mAppendPosition = mMatcher.end();
        }

        /**
         * Public, but meaningful only after doReplace has advanced mAppendPosition; in "1-2-3" the
         * second match leaves position 4, so this appends "3".
         */
        public SpannableStringBuilder appendTail(SpannableStringBuilder buffer)
        {
            buffer.append(mSource.subSequence(mAppendPosition, mSource.length()));
            return buffer;
        }

        /**
         * A Parcel round trip through TextUtils builds a new CharSequence for each match, so the
         * inserted copies do not share span objects. Spans that TextUtils.writeToParcel cannot
         * write are not carried over.
         */
        private CharSequence copyCharSequenceWithSpans(CharSequence string)
        {
            Parcel parcel = Parcel.obtain();

            try
            {
                TextUtils.writeToParcel(string, parcel, 0);
                parcel.setDataPosition(0);
                return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            }
            finally
            {
                // The parcel is recycled in finally, so it goes back to the pool even when reading
                // from it fails.
                parcel.recycle();
            }
        }
    }
}
