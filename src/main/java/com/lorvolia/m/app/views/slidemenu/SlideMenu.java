/*
 * Builds and runs a sliding side menu. The constructor inflates the layout, binds the views and
 * injects dependencies. It then reads the localized texts, the stored menu and the menu versions
 * from Realm, and setupViews fills in the language, search and login state. setupViews either
 * draws the stored menu or requests a fresh list; the response is saved, given a one-hour expiry
 * and a version, and then drawn. renderMenu turns the stored items into a three-level tree for
 * SideMenuListAdapter, whose holders send taps to in-app pages, the browser or settings, or expand
 * a group. openMenu refreshes the ad area before sliding the layer in, and hideMenu slides it out.
 */
package com.lorvolia.m.app.views.slidemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.igaworks.v2.core.AdBrixRm;
import com.jaouan.compoundlayout.RadioLayout;
import com.jaouan.compoundlayout.RadioLayoutGroup;
import com.multilevelview.MultiLevelRecyclerView;
import com.lorvolia.m.app.BaseApplication;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.ad.AdConfig;
import com.lorvolia.m.app.ad.AdManager;
import com.lorvolia.m.app.adapter.BaseTreeAdapter;
import com.lorvolia.m.app.data.service.ApiService;
import com.lorvolia.m.app.common.helper.PermissionChecker;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.listener.LoginChangeListener;
import com.lorvolia.m.app.model.PushEvent;
import com.lorvolia.m.app.model.SettingModel;
import com.lorvolia.m.app.model.ad.AdEntity;
import com.lorvolia.m.app.model.banner.AdMenuItem;
import com.lorvolia.m.app.model.menu.LevelNode;
import com.lorvolia.m.app.model.menu.MenuItem;
import com.lorvolia.m.app.model.menu.MenuStore;
import com.lorvolia.m.app.model.text.StringResources;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.model.version.MenuVersion;
import com.lorvolia.m.app.network.UrlBuilder;
import com.lorvolia.m.app.utils.CommonUtils;
import com.lorvolia.m.app.utils.LoadingDialog;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.pixplicity.easyprefs.library.Prefs;
import com.wunderlist.slidinglayer.SlidingLayer;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import org.json.JSONObject;

/**
 * setupViews registers this class with the session as a login listener, so the header follows
 * logins made elsewhere.
 */
public class SlideMenu implements LoginChangeListener {
    @BindView(R.id.layoutSlide)
    ConstraintLayout layoutSlide;             // 슬라이드 메뉴 레이아웃
    @BindView(R.id.slidingLayer)
    SlidingLayer slidingLayer;                  // 슬라이딩 레이아웃 설정

    @BindView(R.id.imgCloseMenu)
    ImageView imgCloseMenu;
    @BindView(R.id.tvSlideCurrentLanguage)
    TextView tvSlideCurrentLanguage;
    @BindView(R.id.imgLoginNLogout)
    ImageView imgLoginNLogout;
    @BindView(R.id.tvUserName)
    TwayTextView tvUserName;
    @BindView(R.id.imgMyInfo)
    ImageView imgMyInfo;
    @BindView(R.id.layoutEditSearch)
    LinearLayout layoutEditSearch;
    @BindView(R.id.searchRadioGroup)
    RadioLayoutGroup searchRadioGroup;
    @BindView(R.id.layoutHomeContents)
    RadioLayout layoutHomeContents;
    @BindView(R.id.tvHomeContents)
    TextView tvHomeContents;
    @BindView(R.id.layoutDutyfreeContents)
    RadioLayout layoutDutyfreeContents;
    @BindView(R.id.tvDutyfreeContents)
    TextView tvDutyfreeContents;
    @BindView(R.id.spinnerSearchContents)
    Spinner spinnerSearchContents;
    /**
     * Duty-free category labels for the spinner, chosen by language in setupViews.
     * onClickSearchContent maps spinner positions to category codes, so the order of the entries
     * matters.
     */
    private String[] dutyfreeOptions;
    @BindView(R.id.editSearchContent)
    TwayEditText editSearchContent;
    @BindView(R.id.imgSearchContent)
    ImageButton imgSearchContent;
    @BindView(R.id.recyclerView)
    MultiLevelRecyclerView recyclerView;

    @BindView(R.id.layoutSlideMenuBot)
    RelativeLayout layoutSlideMenuBot;

    @Inject
    Context context;
    private MainActivity activity;              //액티비티
    private LoadingDialog progressDialog;       // 프로그래스 다이얼로그
    private LayoutInflater inflater;            //메뉴레이아웃 inflater init.
    private View rootView;                      //메뉴레이아웃 root view

    @Inject
    UserPreference session;                     // 사용자 설정값 session
    @Inject
    ApiService apiService;                      // ApiService
    @Inject
    UrlBuilder urlBuilder;                      // UrlBuilder
    @Inject
    RealmManager realm;                         // Realm 클래스
    private StringResources homeTexts;          // 사용자가 선택한 언어 home 문자열 설정
    private StringResources settingTexts;       // 사용자가 선택한 언어 setting 문자열 설정

    @Inject
    AdConfig adConfig;                          // 광고정보
    /**
     * A new instance is created on every populateAdMenu call, that is, each time the menu opens.
     */
    AdManager adManager;

    @Inject
    PermissionChecker permissionChecker;        // 권한체크 클래스

    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Managed Realm record that holds the menu list; persistMenulist replaces its list and writes
     * it back inside a transaction.
     */
    private MenuStore menuStore;                // 메뉴정보
    /**
     * When the settings record has no version entries, this is an empty list, so the later isEmpty
     * checks never see null.
     */
    private RealmList<MenuVersion> versionList;


    /**
     * SlideMenu Constructor
     *
     * @param context           getActivity
     * @param progressDialog    프로그래스 다이얼로그
     */
    public SlideMenu(MainActivity context, LoadingDialog progressDialog) {
        // Order matters here: views must be bound and fields injected before the Realm reads
        // below, which use the injected realm. Text groups 6 and 9 supply the home and setting
        // strings. If the record has fewer groups, the IndexOutOfBoundsException is logged and
        // setupViews is skipped, so the views stay unpopulated.
        this.activity = context;         //getActivity
        this.progressDialog = progressDialog;


        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the caller attaches the view it gets from getView.
        this.rootView = inflater.inflate(R.layout.slide_menu, null);
        ButterKnife.bind(this, rootView);                  //뷰바인딩
        BaseApplication.getInstance().getAppComponent().inject(this);   // 의존성 주입

        try {
            this.homeTexts = realm.findFirst(SettingModel.class).getTextGroups().get(6).getStrings();
            this.settingTexts = realm.findFirst(SettingModel.class).getTextGroups().get(9).getStrings();
            this.menuStore = realm.findFirst(MenuStore.class);  // 메뉴스토어 유지
            if (realm.findFirst(SettingModel.class).getMenuVersions().size() > 0) {
                this.versionList = realm.findFirst(SettingModel.class).getMenuVersions();
            } else {
                versionList = new RealmList<>();
            }

            setupViews();                   // view들 전처리
        } catch (IndexOutOfBoundsException e) {
            Logger.error(e);
        }
    }

    /**
     * 광고메뉴 설정
     *
     * @param mainAdList 불러온 광고 메뉴 DB
     */
    private void populateAdMenu(RealmList<AdEntity> mainAdList) {
        // Builds one AdMenuItem per stored ad. Both br tag forms become line breaks, and the dates
        // are joined as start~end, so "A" and "B" give "A~B". A null or empty list adds nothing
        // and leaves any earlier ad view in place.
        adManager = new AdManager(activity, adConfig, realm);               //adBanner로 초기화

        if (mainAdList != null && mainAdList.size() > 0) {

            try{
                //광고 객체 만들기
                ArrayList<AdMenuItem> adList = new ArrayList<>();
                for (AdEntity adEntity : mainAdList) {
                    AdMenuItem adMenuItem = new AdMenuItem();
                    adMenuItem.setTitle(adEntity.getTitle());

                    adMenuItem.setContent(adEntity.getContent().replace("<br/>", "\n").replace("<br>", "\n"));

                    adMenuItem.setImageUrl(adEntity.getImageUrl());
                    adMenuItem.setPeriod(adEntity.getStartDate() + "~" + adEntity.getEndDate());
                    adMenuItem.setLinkUrl(adEntity.getLinkUrl());

                    adList.add(adMenuItem);
                }

                adManager.setAdList(adList, "menu");               //광고 객체 넣기
                View adView = adManager.createAdView("ad");
                adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                // The tag lets the previous ad view be found and removed; without it, every
                // openMenu call would stack another ad view.
                View oldAdView = layoutSlideMenuBot.findViewWithTag("adMenuView");
                if (oldAdView != null) {
                    layoutSlideMenuBot.removeView(oldAdView);
                }
                adView.setTag("adMenuView");
                layoutSlideMenuBot.addView(adView);     //입력된 광고메뉴 item view

            }catch(NullPointerException e){
                // If a null value turns up while building or creating the view, it is logged and
                // the ad area keeps its old content.
                Logger.error(e);
            }
        }

    }


    /**
     * init views (현재 언어, item view의 text(home, search), sub Menu list)
     */
    private void setupViews() {
        // Registers for login changes first, then fills the header, search and login views. Last,
        // it decides whether the menu can be drawn from storage or must be fetched.
        session.addLoginChangeListener(this);

        tvSlideCurrentLanguage.setText(session.getCountryName() + " - " + session.getLanguageName());               // 현재 선택된 국가명 - 언어
        tvHomeContents.setText(homeTexts.getSearchHomeText());                                             // 검색 - 라디오 버튼 1
        editSearchContent.setHint(homeTexts.getSearchHint());                                          // 검색어 입력

        // Only ko-KR shows the duty-free search option. Other languages load the English category
        // list but hide the duty-free radio; INVISIBLE keeps its space in the layout.
        if (session.getLanguageCode().equals("ko-KR")) {          // spinnerText 언어별 설정
            this.dutyfreeOptions = context.getResources().getStringArray(R.array.dutyfree_KR);        // 면세품 분류 목록

            tvDutyfreeContents.setText(homeTexts.getSearchDutyfreeText());         // 검색 - 라디오 버튼 2
        } else {
            this.dutyfreeOptions = context.getResources().getStringArray(R.array.dutyfree_EN);

            layoutDutyfreeContents.setVisibility(View.INVISIBLE);
        }

        spinnerAdapter = new ArrayAdapter<>(context,
                R.layout.spinner_search_content_dropdown, dutyfreeOptions);                 // 면세품 relative layout spinner
        spinnerSearchContents.setAdapter(spinnerAdapter);

        // 검색 radio layout 선택 (홈 - > 면세품)
        searchRadioGroup.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                Logger.info("체크 몇번: " + checkedId);

                if (layoutHomeContents.getId() == checkedId) {
                    tvHomeContents.setTextColor(Color.BLACK);
                    tvDutyfreeContents.setTextColor(Color.GRAY);
                    spinnerSearchContents.setVisibility(View.GONE);
                } else if (layoutDutyfreeContents.getId() == checkedId) {
                    tvDutyfreeContents.setTextColor(Color.BLACK);
                    tvHomeContents.setTextColor(Color.GRAY);
                    spinnerSearchContents.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called after the listener is set, so the initial home selection gets the same colours
        // and the spinner is hidden.
        searchRadioGroup.check(layoutHomeContents.getId());             // home 체크로 시작


        // A missing name or a false login state shows only the login hint. Otherwise the name is
        // shown, either placed into the localized format at its (0) placeholder or as is. The
        // login icon is then selected, and customer users also get the my-info button.
        if (!CommonUtils.isNotEmpty(session.getUserName())
                || !CommonUtils.isTrue(session.getLoginState())) {
            tvUserName.setHint(homeTexts.getLoginHint());
        } else {
            if (session.useNameFormat()) {
                String userName = homeTexts.getUserNameFormat().replace("(0)", session.getUserName());
                tvUserName.setFormattedString(userName, 15, activity.getResources().getColor(R.color.black_1a), 1);
            }else{
                tvUserName.setFormattedString(session.getUserName(), 15, activity.getResources().getColor(R.color.black_1a), 1);
            }
            imgLoginNLogout.setSelected(true);

            // 고객 회원일 경우 내 정보 버튼 표시
            if (CommonUtils.isNotEmpty(session.getUserType())) {
                if (session.getUserType().equals("customer")) {
                    imgMyInfo.setVisibility(View.VISIBLE);
                }
            }
        }

        // Dragging is off, so the layer opens and closes only through openMenu and hideMenu.
        slidingLayer.setSlidingEnabled(false);      // 슬라이딩 기능 비활성화


        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        Logger.info("메뉴리스트: " + menuStore.getMenuList());

        // 메뉴 버전 확인
        int verUpdate = 1009;
        // The saved version defaults to 0 and the force flag to true, so the first run always
        // takes the forced fetch.
        int menuListVer = Prefs.getInt("menulist_version", 0);
        boolean menuUpdate = Prefs.getBoolean("update_3048", true);

        // With version entries present, verUpdate becomes the fifth entry's version with its dots
        // removed; for example "1.0.12" becomes 1012. Otherwise it keeps its default.
        if (!this.versionList.isEmpty()) {
            verUpdate = Integer.valueOf(versionList.get(4).getVersion().replace(".", ""));
        }


        // While the force flag is set, the menu is fetched whatever the cache state.
        // handleUpdatedMenu clears the flag, so later runs go through the cache checks.
        if(menuUpdate){           // 메뉴 강제 업데이트
            apiService.request(PushEvent.class, urlBuilder.getMenuListUrl(session.getCountryCode(), session.getLanguageCode()), ((requestId, status, response) -> {
                handleUpdatedMenu(requestId, status, response);
            }));

        }else{
            // 트리 메뉴 설정
            if (isMenuCacheValid() && menuStore.getMenuList() != null) {   // 만료되지 않았을 경우
                // A cache that has not reached its one-hour expiry lets the stored menu be drawn
                // without a request.
                this.renderMenu();

            } else if (verUpdate <= menuListVer && menuStore != null) {    // 저장된 메뉴 버전이 최신일 경우
                // A saved version at least as high as verUpdate also skips the request. For
                // example, saved 1012 against 1012 renders, while saved 0 against 1012 falls
                // through to the fetch.
                this.renderMenu();

            } else {
                // Both checks failed, so a fresh list is requested; handleFetchedMenu saves it and
                // leaves the force flag alone.
                apiService.request(PushEvent.class, urlBuilder.getMenuListUrl(session.getCountryCode(), session.getLanguageCode()), ((requestId, status, response) -> {
                    handleFetchedMenu(requestId, status, response);
                }));

            }
        }

    }

    /**
     * 만료되었나 아닌가 확인
     * @return
     */
    private boolean isMenuCacheValid() {
        // extendMenuCache stores the expiry as an epoch-millisecond string. Null or empty means
        // there is no cache, and the menu counts as valid only while the current time is strictly
        // earlier. A non-numeric value makes Long.valueOf throw NumberFormatException.
        String expiryTime = this.session.getMenuExpireTime();      // 만료시간 n 시간이 지나면 만료 처리
        if (expiryTime == null || expiryTime.length() <= 0) {
            return false;
        }

        long lon = Long.valueOf(expiryTime);
        return new Date().getTime() < lon;
    }

    /**
     * update된 menu item을 장치에 저장하고 메뉴 생성
     * @param requestId
     * @param status
     * @param resp
     */
    private void handleUpdatedMenu(int requestId, String status, PushEvent resp) {
        // Saves the response, records the current version and clears the force flag, then extends
        // the cache and draws the menu. The next setupViews therefore takes the normal cache path.
        realm.executeTransaction(e -> persistMenulist(resp, e));

        if (!this.versionList.isEmpty()) {
            // Stores the same dot-stripped number that setupViews compares against, so the next
            // run can skip the fetch when the versions match.
            Prefs.putInt("menulist_version", Integer.valueOf(versionList.get(4).getVersion().replace(".", "")));
        }

        Prefs.putBoolean("update_3048", false);
        this.extendMenuCache();

        this.renderMenu();
    }

    /**
     * 저장된 장치의 메뉴 item을 fetch 한 후 장치에 저장하고 메뉴 생성
     * @param requestId
     * @param status
     * @param resp
     */
    private void handleFetchedMenu(int requestId, String status, PushEvent resp) {
        // Same steps as handleUpdatedMenu, except that the force flag is left untouched.
        realm.executeTransaction(e -> persistMenulist(resp, e));

        if (!this.versionList.isEmpty()) {
            Prefs.putInt("menulist_version", Integer.valueOf(versionList.get(4).getVersion().replace(".", "")));
        }

        this.extendMenuCache();
        this.renderMenu();
    }

    /**
     * 캐시 만료시간을 현재부터 1시간 뒤로 설정
     */
    private void extendMenuCache() {
        // The expiry is now plus 3,600,000 ms, one hour; a current time of 1,000,000 ms stores
        // "4600000". The session is a Realm object, so the change and copyToRealmOrUpdate must run
        // inside a transaction.
        final long expires = new Date().getTime() + 3600000;    // 3600000ms = 1시간
        realm.executeTransaction((e)->{
            this.session.setMenuExpireTime(String.valueOf(expires));
            e.copyToRealmOrUpdate(this.session);
        });
    }

    /**
     * Realm 트랜잭션
     *
     * @param resp
     * @param e
     */
    private void persistMenulist(PushEvent resp, Realm e) {
        // Runs inside executeTransaction, which copyToRealm needs. Response items are unmanaged,
        // so each is copied into Realm and the managed copies replace them; an already managed
        // list is used as is.
        RealmList<MenuItem> menuPersist = resp.getResult().getMenuInfo().getMenuList();

        if (!menuPersist.isManaged()) {
            RealmList<MenuItem> managedList = new RealmList<MenuItem>();
            for (MenuItem item : menuPersist) {
                managedList.add(e.copyToRealm(item));
            }
            menuPersist = managedList;
        }

        this.menuStore.setMenuList(menuPersist);
        // Writing the store back makes the new list last across restarts and lets renderMenu read
        // it.
        e.copyToRealmOrUpdate(this.menuStore);
    }

    /**
     * 트리 메뉴 설정
     * @param list
     * @return
     */
    private RealmList<?> buildMenuTree(RealmList<MenuItem> list) {
        // Only type-4 items become nodes (level 1). Each one collects the run of type-5 items
        // right after it as level-2 children, skipping any whose hidden flag is not N. Example: [4
        // A, 5 a1, 5 a2 hidden, 4 B] gives A with child a1 and B with no children.
        RealmList tree = new RealmList();

        for (int i = 0; i < list.size(); ++i) {
            int type = list.get(i).getMenuType();
            if (type != 4) {      // 메뉴타입 4: 레벨 1, 그 외: 레벨 2
                type = 2;
            } else {
                type = 1;
            }

            MenuItem item = list.get(i);
            LevelNode node = new LevelNode(type);
            node.setItem(item);

            // Type-5 items are visited again by the outer loop after their run, but they add
            // nothing because only type-1 nodes are kept. A type-5 item before any type-4 item is
            // never used.
            if (type == 1) {
                RealmList<com.multilevelview.models.RecyclerViewItem> subList = new RealmList<>();

                int j = i + 1;
                while (j < list.size()
                        && list.get(j).getMenuType() == 5) {
                    LevelNode n = new LevelNode<>(2);
                    n.setItem(list.get(j));

                    if(list.get(j).getHiddenYn().equals("N")){
                        subList.add(n);
                    }
                    ++j;
                }

                node.addChildren(subList);        //addChildNode
                tree.add(node);
            }
        }

        return tree;
    }

    /**
     * 트리메뉴 처음부분 설정
     * @param list
     * @return
     */
    private RealmList<?> buildTopLevelItems(RealmList<MenuItem> list) {
        RealmList result = new RealmList();
        for (int i = 0; i < list.size(); ++i) {

            LevelNode node = new LevelNode<>(0);
            node.setItem(list.get(i));

            if(list.get(i).getHiddenYn().equals("N")){
                result.add(node);
            }
        }

        // 설정메뉴 추가
        MenuItem m = new MenuItem();
        m.setMenuType(3);
        m.setTitle(settingTexts.getSettingText());
        m.setUrl("app://setting");

        LevelNode node = new LevelNode<>(0);
        node.setItem(m);
        result.add(node);



        return result;
    }

    /**
     * 로그인 상태 변경 리스너 메서드
     * @param userPreference login user preference
     */
    @Override
    public void onLoginChanged(UserPreference userPreference) {
        // An empty user name counts as logged out: the icon is deselected, the name cleared and
        // my-info hidden. Otherwise the name is shown as in setupViews, so format "Hi (0)" with
        // name "guest" gives "Hi guest". Unlike setupViews, this also hides my-info again for
        // non-customer types.
        Logger.debug("SlideMenu login : " + userPreference.getUserName());
        if (!CommonUtils.isNotEmpty(userPreference.getUserName())) {
            imgLoginNLogout.setSelected(false);
            tvUserName.setText("");
            imgMyInfo.setVisibility(View.GONE);

        } else {
            imgLoginNLogout.setSelected(true);

            if (userPreference.useNameFormat()) {
                String userName = homeTexts.getUserNameFormat().replace("(0)", userPreference.getUserName());
                tvUserName.setFormattedString(userName, 15, activity.getResources().getColor(R.color.black_1a), 1);
            }else{
                tvUserName.setFormattedString(userPreference.getUserName(), 15, activity.getResources().getColor(R.color.black_1a), 1);
            }

            imgMyInfo.setVisibility("customer".equals(userPreference.getUserType()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 슬라이드메뉴 비표시
     */
    public void hideMenu() {
        // Clears any typed search before the animated close, so reopening starts with an empty
        // field.
        editSearchContent.setText("");

        slidingLayer.closeLayer(true);
    }

    /**
     * 루트뷰 리턴
     * @return
     */
    public View getView() {
        return rootView;
    }

    /**
     * 슬라이드메뉴 표시 상태여부
     * @return true 상태여부
     */
    public boolean isOpen() {
        return slidingLayer.isOpened();
    }


    // 선택된 언어 클릭
    @OnClick
    void onClickCurrentLanguage() {
        // Closes the menu first, then asks the activity for control view 6.
        hideMenu();
        activity.openControlView(6);
    }


    // 로그인 또는 로그아웃
    @OnClick
    void onClickLoginNLogout() {
        // Login state decides the action. When logged in, the push identity is removed with empty
        // callbacks, the AdBrixRm login is reset to an empty id and the logout path is loaded;
        // otherwise the login path is loaded. The progress dialog is shown only while the activity
        // is present and not finishing.
        try{
            if (session.isLoggedIn()) {       // 로그아웃
                if(this.activity != null && !this.activity.isFinishing()){
                    progressDialog.show();          // Progress Dialog Open!!
                }

                // 푸시 식별자 제거
                FingerPushManager.getInstance(this.context).removeIdentity(new NetworkUtility.ObjectListener() {
                    @Override
                    public void onComplete(String identity, String tag, JSONObject result) {
                    }

                    @Override
                    public void onError(String ob, String tag) {
                    }
                });

                // 애드브릭스 로그아웃 채널링
                AdBrixRm.login("");

                // 로그아웃 request
                this.activity.loadUrl("/app/login/logout");


            } else {        // 로그인
                if(this.activity != null && !this.activity.isFinishing()){
                    progressDialog.show();          // Progress Dialog Open!!
                }

                StringBuilder param = new StringBuilder();

                // With save-ID on, id "user1" gives
                // "/app/login/memberLogin?appSaveId=Y&appLoginId=user1"; otherwise the query is
                // only "?appSaveId=N".
                if (CommonUtils.isTrue(session.getSaveIdYn())) {
                    param.append("?appSaveId=Y");
                    param.append("&appLoginId=" + session.getLoginId());
                } else {
                    param.append("?appSaveId=N");
                }

                // 로그인 request
                this.activity.loadUrl("/app/login/memberLogin" + param.toString());
            }
        }catch(IllegalArgumentException e){
            Logger.error(e);
        }catch(NullPointerException e){
            Logger.error(e);
        }
    }

    // 마이정보 클릭
    @OnClick
    void onClickMyInfo() {
        activity.loadUrl("/app/mypage");
    }

    // 검색 클릭
    @OnClick
    void onClickSearchContent() {

        // Blank or whitespace-only input does nothing. The spinner's visibility picks the target:
        // GONE means a keyword search; otherwise a duty-free search takes its category from the
        // spinner position. The text is trimmed and Uri-encoded in both cases.
        StringBuilder param = new StringBuilder();

        if (editSearchContent.getText().toString().trim().length() > 0) {
            // 통합 검색화면이동
            if (spinnerSearchContents.getVisibility() == View.GONE) {
                param.append("?keyword=" + Uri.encode(editSearchContent.getText().toString().trim()));

                activity.loadUrl("/app/totalSearch/main" + param.toString());

            } else {
                //면세품
                param.append("?prdName=" + Uri.encode(editSearchContent.getText().toString().trim()));

                param.append("&prdDivisionCode=");
                // Positions 1 to 4 map to A, H, Y and Z, and position 0 leaves the code empty. For
                // example, "bag" at position 2 loads
                // /app/totalSearch/dutyFree?prdName=bag&prdDivisionCode=H.
                switch (spinnerSearchContents.getSelectedItemPosition()) {
                    case 1:
                        param.append("A");
                        break;
                    case 2:
                        param.append("H");
                        break;
                    case 3:
                        param.append("Y");
                        break;
                    case 4:
                        param.append("Z");
                        break;
                }

                activity.loadUrl("/app/totalSearch/dutyFree" + param.toString());
            }
        }
    }

    // 슬라이드 닫기
    @OnClick
    void onClickSlideClose(View v) {
        // Closes the menu and also any other control view the activity has open, so one tap
        // dismisses both.
        hideMenu();

        if(!activity.isControlViewClosed()){     // 그외 컨트롤뷰가 열린경우
            activity.closeControlView();
        }
    }

    //서치 컨텐츠 editText 키보드 엔터 이벤트
    @OnEditorAction(value = R.id.editSearchContent)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Next action runs the search and reports the event as consumed; any other action
        // returns false so the default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                onClickSearchContent();
                return true;
        }
        return false;
    }


    /**
     * 멀티레벨뷰 설정
     */
    public void renderMenu() {
        // Items are split by type: type 3 forms the top level, types 4 and 5 go to buildMenuTree,
        // and any other type is left out. menuStore and its list must not be null here.
        RealmList<MenuItem> secondLevelStack = new RealmList<>();
        RealmList<MenuItem> firstLevelStack = new RealmList<>();


        // 기존 String 그대로 분류한다.
        for (MenuItem item : menuStore.getMenuList()) {
            if (item.getMenuType() == 3) {          // 최상단 아이템

                firstLevelStack.add(item);
            } else if (item.getMenuType() == 4 || item.getMenuType() == 5) {    //multimoreType second depth
                secondLevelStack.add(item);
            }
        }

        RealmList<?> levelStack = buildMenuTree(secondLevelStack);
        RealmList<?> topCats = buildTopLevelItems(firstLevelStack);

        // 계층 단위별로 메뉴 생성
        for (int i = 0; i < topCats.size(); ++i) {
            // Each level-1 node goes under the top entry whose menu id equals its parent id, and
            // only if its hidden flag is N. For example, a type-4 item with parent 7 lands under
            // the type-3 item with id 7; a node whose parent matches no top entry is not shown.
            RealmList subCats = new RealmList();
            MenuItem current = (MenuItem) ((LevelNode) topCats.get(i)).getItem();

            for (int j = 0; j < levelStack.size(); ++j) {
                MenuItem child = (MenuItem) ((LevelNode) levelStack.get(j)).getItem();

                if (child.getParentId() == current.getMenuId() && child.getHiddenYn().equals("N")) {
                    subCats.add(levelStack.get(j));
                }
            }

            ((LevelNode) topCats.get(i)).addChildren(subCats);
        }

        // Every render replaces the previous adapter. Built-in toggling on click is off because
        // the holders toggle groups themselves.
        SideMenuListAdapter adapter = new SideMenuListAdapter(this.activity, topCats, recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setToggleItemOnClick(false);                      // item 접었다 펴는 메뉴
        recyclerView.setAccordion(true);           // 하나의 아이템만 열어 놓기.

    }

    /**
     * 슬라이드메뉴 표시
     */
    public void openMenu() {
        Logger.debug("openSlideMenu");
        // Ads are re-read from the settings record on each open. The keyboard is then hidden using
        // the decor view's window token before the layer slides in.
        populateAdMenu(realm.findFirst(SettingModel.class).getMainAds());

        // 키보드 숨기기
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        slidingLayer.openLayer(true);
    }

    /**
     * 트리 메뉴 Class
     * collapsable 추가
     */
    public class SideMenuListAdapter extends BaseTreeAdapter {
        /**
         * Holds the most recently bound holder; click handling uses each Holder's own fields
         * instead.
         */
        private Holder holder;

        public SideMenuListAdapter(Context context, List data,
                                   MultiLevelRecyclerView multiLevelRecyclerView) {
            super(context, data, multiLevelRecyclerView);
        }

        /**
         * Styles a row by view type. Type 0 gets bold 15 dp dark text and a 15 dp left margin;
         * types 1 and 2 get normal 14 dp text and a 35 dp margin, with type 1 in grey. The
         * dp-to-px conversion rounds, so at density 2.0, 15 dp gives (int) 30.5 = 30 px and 35 dp
         * gives 70 px.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            holder = (Holder) viewHolder;

            LevelNode node = (LevelNode) itemList.get(position);
            currentItem = node;

            MenuItem item = (MenuItem) node.getItem();

            float dp = activity.getResources().getDisplayMetrics().density;
            int left = (int) (15 * dp + 0.5f);
            int textColor = Color.parseColor("#1a1a1a");
            int fontSize = 15;
            int styleSet = Typeface.BOLD;

            switch (getItemViewType(position)) {
                case 1:
                    left = (int) (35 * dp + 0.5f);
                    fontSize = 14;
                    styleSet = Typeface.NORMAL;
                    textColor = Color.parseColor("#4c4c4c");
                    break;
                case 2:
                    left = (int) (35 * dp + 0.5f);
                    fontSize = 14;
                    styleSet = Typeface.NORMAL;
                    break;
            }


            // A top line separates each type-0 row except the first one.
            if (position != 0 && getItemViewType(position) == 0) {       // 최상위
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.INVISIBLE);
            }

//            1층에서만 arrow 변화
            if (getItemViewType(position) == 1) {     // 아이템 두번째 깊이

                // An expanded type-1 row gets white text on the mask background, a down arrow and
                // no bottom line. A collapsed one gets the default background and an up arrow.
                if (node.isExpanded()) {             // 오픈된 상태.
                    textColor = Color.parseColor("#ffffff");    // 하얀상태
                    holder.parent_box.setBackgroundResource(R.drawable.slide_menu_top_mask);


                    holder.bottomLine.setVisibility(View.INVISIBLE);
                    holder.imageArrow.setImageResource(R.drawable.slide_btn_arrow_down);
                } else {
                    holder.parent_box.setBackgroundResource(0);         //기존백그라운드 하얀상태
                    holder.bottomLine.setVisibility(View.VISIBLE);
                    holder.imageArrow.setImageResource(R.drawable.slide_btn_arrow_up);

                    // 하단 경계선 제거
                    if (getItemCount() > position + 1) {
                        // The bottom line is hidden when the next row is expanded or top-level, so
                        // two separators never meet. The size check keeps the last row from
                        // reading past the list.
                        com.multilevelview.models.RecyclerViewItem nextNode = (LevelNode) itemList.get(position + 1);
                        if (nextNode.isExpanded() || nextNode.getLevel() == 0) {
                            holder.bottomLine.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            } else if (getItemViewType(position) == 0) {       // 최상위
                // Type-0 rows use the up-arrow image, rotated 180 degrees when expanded. Rotation
                // is reset to 0 when collapsed because recycled holders may keep an earlier
                // rotation.
                holder.imageArrow.setImageResource(R.drawable.slide_btn_arrow_up);
                if (node.isExpanded()) {
                    holder.imageArrow.setRotation(180);
                } else {
                    holder.imageArrow.setRotation(0);
                }
            }


            // 현재 리스트.
            holder.title.setTextColor(textColor);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            holder.title.setTypeface(holder.title.getTypeface(), styleSet);
            holder.title.setText(item.getTitle());
            // The URL is kept in a hidden text view so the click handlers can read it back from
            // the holder.
            holder.tvHiddenUrl.setText(item.getUrl());

            // 서브 컬럼이 있는 메뉴일 경우 arrow.
            if (node.hasChildren() && node.getChildren().size() > 0) {      // doing arrow icon visibility.
                // The arrow shows only for nodes with at least one child.
                holder.imageArrow.setVisibility(View.VISIBLE);
            } else {
                holder.imageArrow.setVisibility(View.GONE);
            }


            ( ((ViewGroup.MarginLayoutParams) holder.title.getLayoutParams())).leftMargin = left;

        }

        /**
         * ViewHolder setting
         *
         * @param parent
         * @return
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All view types share one row layout, and onBindViewHolder tells them apart by
            // styling. attachToRoot is false because RecyclerView attaches rows itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
            return new Holder(view);
        }


        /**
         * 메뉴 그리기
         */
        class Holder extends RecyclerView.ViewHolder {
            /**
             * The generated binding class fills these fields and connects text_box to onClickRow
             * and arrow_box to onClickArrow.
             */
            @BindView(R.id.topLine)
            View topLine;
            @BindView(R.id.bottomLine)
            View bottomLine;
            @BindView(R.id.parent_box)
            LinearLayout parent_box;
            @BindView(R.id.text_box)
            LinearLayout text_box;
            @BindView(R.id.arrow_box)
            LinearLayout arrow_box;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.tvHiddenUrl)
            TextView tvHiddenUrl;          // *MenuItem.url 임시저장.
            @BindView(R.id.imageArrow)
            ImageView imageArrow;

            Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            // 서브 메뉴 보기
            @OnClick(R.id.text_box)
            void onClickRow() {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                LevelNode node = (LevelNode) itemList.get(getAdapterPosition());
                String url = tvHiddenUrl.getText().toString();

                Logger.debug("text_box text_box : " + url);

                if(CommonUtils.isNotEmpty(url)){

                    if(url.startsWith("/")){
                        activity.loadUrl(url);
                        hideMenu();

                    }else if(url.contains("https://")){
                        activity.openBrowser(url);               // 외부 url
                        hideMenu();

                    }else if(url.startsWith("app:")){
                        activity.openControlView(0);      // 설정. app:setting
                        hideMenu();
                    }

                }else{
                    // With no URL the row acts as a group header: every other expanded level-1 row
                    // collapses first, then this row toggles. The full refresh then redraws arrows
                    // and backgrounds.
                    for (int i = 0; i < itemList.size(); ++i) {
                        com.multilevelview.models.RecyclerViewItem other = (com.multilevelview.models.RecyclerViewItem) itemList.get(i);
                        if (other.isExpanded() && other.getLevel() == 1 && i != getAdapterPosition()) {
                            multiLevelRecyclerView.toggleItemsGroup(i);
                        }
                    }

                    multiLevelRecyclerView.toggleItemsGroup(getAdapterPosition());
                    SideMenuListAdapter.this.notifyDataSetChanged();
                }


            }

            // 서브 메뉴 보기 메뉴버튼
            @OnClick(R.id.arrow_box)
            void onClickArrow() {
                // Unlike onClickRow, children come first here: a node with children toggles even
                // when it has a URL. Only childless nodes follow their URL, using the same
                // routing.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                com.multilevelview.models.RecyclerViewItem node = (LevelNode) itemList.get(getAdapterPosition());
                String url = tvHiddenUrl.getText().toString();

                if (node.hasChildren()) {                 // 하위 메뉴가 있는 경우
                    for (int i = 0; i < itemList.size(); ++i) {
                        com.multilevelview.models.RecyclerViewItem other = (com.multilevelview.models.RecyclerViewItem) itemList.get(i);
                        if (other.isExpanded() && other.getLevel() == 1 && i != getAdapterPosition()) {
                            multiLevelRecyclerView.toggleItemsGroup(i);
                        }
                    }
                    multiLevelRecyclerView.toggleItemsGroup(getAdapterPosition());
                    SideMenuListAdapter.this.notifyDataSetChanged();
                } else if(CommonUtils.isNotEmpty(url)){
                    if(url.startsWith("/")){
                        activity.loadUrl(url);
                        hideMenu();

                    }else if(url.contains("https://")){
                        activity.openBrowser(url);               // 외부 url
                        hideMenu();

                    }else if(url.startsWith("app:")){
                        activity.openControlView(0);      // 설정. app:setting
                        hideMenu();
                    }

                }
            }

        }   // end Holder
    }


}
