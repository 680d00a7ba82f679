/*
 * Runs the home screen: a list of casts filled by paged network jobs, a promotion pager with dot
 * indicators in the list header, a search box that switches the list into keyword or hashtag
 * search, and an action bar that fades in as the list scrolls. Each load method builds a parameter
 * map and hands a job to JobRunner. Results come back as EventBuses events to onEventMainThread,
 * which replaces or appends adapter data and updates the paging flags. CastListRefresh reads those
 * flags (page numbers, has-more and load-more markers, search word) to decide which request to
 * repeat. initView must run before any load, search or scroll method, because they all use the
 * views it binds.
 */
package com.lorvolia.m.app.component.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.kakao.auth.Session;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.DateTimeUtils;
import com.lorvolia.m.app.common.util.SoftKeyboardUtils;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.fragment.CastAddFragment;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.fragment.CastEditFragment;
import com.lorvolia.m.app.component.group.job.CastDeleteJob;
import com.lorvolia.m.app.component.group.job.CastSearch;
import com.lorvolia.m.app.component.group.model.CastListResponse;
import com.lorvolia.m.app.component.group.model.LikeResponse;
import com.lorvolia.m.app.component.group.model.Notice;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.adapter.ImageViewPagerAdapter;
import com.lorvolia.m.app.component.home.adapter.TwaycastAdapter;
import com.lorvolia.m.app.component.home.job.CastHashTagSearchListJob;
import com.lorvolia.m.app.component.home.job.CastListJob;
import com.lorvolia.m.app.component.home.job.HomeCastLikeJob;
import com.lorvolia.m.app.component.home.job.PromotionListJob;
import com.lorvolia.m.app.component.home.model.Promotion;
import com.lorvolia.m.app.component.home.model.PromotionListResponse;
import com.lorvolia.m.app.component.mypage.faragment.MyPageFragment;
import com.lorvolia.m.app.component.share.job.CastShareJob;
import com.lorvolia.m.app.component.share.loader.FacebookImageLoader;
import com.lorvolia.m.app.component.share.model.NaverResponse;
import com.lorvolia.m.app.component.share.shareon.ShareOnSNS;
import com.lorvolia.m.app.component.share.shareon.ShareOnSns2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lifecycle order matters. onActivityCreated builds the views and the pager, onFragmentResume
 * issues the promotion and cast requests, and responses are handled only while the fragment is
 * registered on the bus, between onStart and onStop.
 */
public class HomeFragment extends BaseFragment {

	public static final String TAG = HomeFragment.class.getName();
	public static final String TAG_HOME = HomeFragment.class.getSimpleName();
	/**
	 * Set to this in onActivityCreated and passed to the share helpers from inside anonymous
	 * listeners, where this would refer to the listener instead of the fragment.
	 */
	private HomeFragment mBase;
	/**
	 * Starts at alpha 0 so the action bar is transparent over the header; onScrollChanged replaces
	 * it on each scroll with one whose alpha follows the scroll distance.
	 */
	private Drawable mActionBarBackgroundDrawable;
	/**
	 * The activity's support action bar, cached in initView; onScrollChanged sets its background
	 * directly.
	 */
	ActionBar mBar;
	
	/**
	 * The attaching activity, stored in onAttach; used to initialise the Facebook SDK and passed
	 * to the share helpers.
	 */
	private Context mContext;
	
	/* Item Select **/
	private int mCurrentIndex = -1;
	/* Cast List */
	private ListView mListView;
	/**
	 * Sticky bar of three shortcut buttons; onScrollChanged moves it with translationY so it
	 * follows the placeholder and then pins under the action bar.
	 */
	private LinearLayout mStickyView;
	/**
	 * Created empty in initView and filled only from onEventMainThread, through setDataSource for
	 * first pages and appendDataSource for further pages.
	 */
	private TwaycastAdapter mAdapter;
	/* DeviceId */
	private String mDeviceId = "";
	/* Cast Page Num */
	private int mPageNum = 1;
	/**
	 * The page number from the last search response; loadMoreCastSearch asks for this plus one.
	 * The normal list keeps its own counter in mPageNum, which loadMoreCastList uses the same way.
	 * loadCastSearch resets this to 1, and so does a search response with no items.
	 */
	private int mSearchPageNum = 1;
	
	/* Cast Search */
	private LinearLayout mSearchInputLay;
	private LinearLayout mSearchLay;
	private LinearLayout mSearchCancleLay;
	
	private TextView mSearchText2;
	private TextView mSearchBtn;
	private EditText mSearchInput;
	
	private ImageView mSearchIcon;
	private ImageView mSearchDelete;
	
	/**
	 * Current keyword. CastListRefresh fills it from the hashtag or the nickname, and the search
	 * loaders fill it from the input text. Because it is not cleared on refresh, a keyword typed
	 * earlier keeps the list in search mode until clearInput runs.
	 */
	private String mSearchWord = "";
	
	/**
	 * Set from each cast list response. The scroll listener clears it before it requests the next
	 * page, so repeated onScroll calls at the bottom send only one request until the response sets
	 * it again.
	 */
	private boolean mHasmore = false;
	/**
	 * True after a next-page list response, false after a first-page one. CastListRefresh reads it
	 * to choose between loadMoreCastList and a reload from page 1.
	 */
	private boolean mloadMoreChk = false;
	/**
	 * The search-mode counterpart of mloadMoreChk, set by the two search response cases.
	 */
	private boolean mSearchloadMoreChk = false; 
	/**
	 * Set from search responses. Search results clear mHasmore, so at the bottom of the list the
	 * scroll listener pages the search instead of the normal list.
	 */
	private boolean mSearchHasmore = false; 
	
	/**
	 * Filled from outside through setHashTagSearch. When it is non-empty, both search loaders use
	 * the hashtag search URL, and CastListRefresh prefers it over the nickname.
	 */
	private String hashTagSearch ="";
	
	/**
	 * "1" when logged out, "2" when logged in, "3" when logged in and the application reports a
	 * booking list. onScrollChanged uses it to pick which pair of right-hand icons to fade.
	 */
	private String mMyPageIconType = "1";
	/**
	 * Guards the search bar tap so the box is opened only once; searchBoxDisable sets it back to
	 * false.
	 */
	boolean mSearchChk = false;
	
	/**
	 * Cast id saved when a Naver blog share starts. The share result event later reports it with
	 * code "3". Each selection in the eight-item share dialog first resets it to 0.
	 */
	private int mCastIdSnsShsre = 0;
	
	/* top_viewpager */
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Promotion pager inside the list header view, so it scrolls away with the list rather than
	 * staying fixed.
	 */
	private ViewPager mPager;
	private ImageViewPagerAdapter mPagerAdapter;
	/**
	 * Header placeholder whose top edge, plus the header's scroll offset, sets where the sticky
	 * bar is drawn.
	 */
	private View mPlaceholderView;
	private TextView mTxtSticky1,mTxtSticky2,mTxtSticky3;
	
	/**
	 * Footer added once in initView. Search results with no items hide it, and list responses show
	 * it again.
	 */
	private View mListViewFooter;
	
	/* Image Page */
	int promotionIndexMark=0;
	
	/**
	 * Ten dot indicators in header order; dot i stands for promotion i, and the disabled dot marks
	 * the current page.
	 */
	List<ImageView> imageList;
	/**
	 * Auto-advance timer for the pager, created by ViewPageTimer and cancelled and nulled by
	 * ViewPageTimerStop.
	 */
	Timer timer;
	/**
	 * Number of promotions in the last response; -1 until the first one arrives. The page listener
	 * uses it as the modulus for dot selection and acts only when it is at least 2.
	 */
	int mTotalCount = -1;
	/**
	 * 86,400,000 ms. First-page requests add it to the current time, so toDate lies one day ahead
	 * and casts stamped up to now fall inside the range.
	 */
	private static final long DAY_MS = 24 * 60 * 60 * 1000L;
	
	/**
	 * Nickname to search for; CastListRefresh uses it only when no hashtag is set.
	 */
	String nickName;
	
	/**
	 * Next page index for the auto-advance timer; the page listener also overwrites it on every
	 * selection.
	 */
	int count = 0;
	
	/**
	 * Request codes for startActivityForResult on the Instagram and LINE share intents. The
	 * results come back through onActivityResult, where the Kakao session sees them first.
	 */
	private static final int INSTAGRAM = 2;
	private static final int LINE = 3;
	
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public String getHashTagSearch() {
		return hashTagSearch;
	}

	/**
	 * Only stores the tag. It takes effect on the next CastListRefresh, which copies it into
	 * mSearchWord and the input box.
	 */
	public void setHashTagSearch(String hashTagSearch) {
		this.hashTagSearch = hashTagSearch;
	}
	
	/**
	 * Keeps the activity as a Context for later calls, which run after attachment.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	/**
	 * An instance method with no arguments: it returns a new fragment and does not read or copy
	 * any state from this one.
	 */
	public HomeFragment newInstance() {
		HomeFragment fragment;
		fragment = new HomeFragment();
		return fragment; 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
	}
	private CallbackManager callbackManager;
	/**
	 * Adjust-resize lets the keyboard shrink the window so the search input stays visible. The
	 * layout inflated here is replaced in initView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getWindow().setSoftInputMode( 
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE ); 
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	/**
	 * The Facebook SDK is initialised before the CallbackManager is created, and
	 * shareCastToFacebook later passes that manager to FacebookImageLoader. initView must run
	 * before initPager, because initPager uses mPager, which is found in the header that initView
	 * inflates.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FacebookSdk.sdkInitialize(mContext.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		
		mBase = this;
		initView();
		initPager();
		/* Set Message Badge */
		getBaseActivity().updateIconBadgeCount(getApplicationContext(), 0);
		super.setSlideMenuEnabled(true);
	}
	
	/**
	 * While the search input has text, finishing is consumed: the search is cleared, the first
	 * page is reloaded and false is returned. Otherwise the decision is left to the base class.
	 */
	@Override
    public boolean isFinishEnabled() {
		boolean ch = false;
    	if(searchInputChk())
    	{ 
    		clearInput(); 
    		loadCastList();
    	}
    	else
    		ch = super.isFinishEnabled();
        return ch;
    }
	
	/**
	 * Registration and unregistration are paired in onStart and onStop, so onEventMainThread
	 * receives events only while the fragment is started.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EventBuses.BUS_COMPONENTS.register(this);
	}
	@Override
	public void onPause() {
		super.onPause();
			
	}
	@Override
	public void onStop() {  
		EventBuses.BUS_COMPONENTS.unregister(this);
		super.onStop();
	}

	/**
	 * Clears the activity-wide search flag so other screens do not see a stale search state once
	 * the views are gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getBaseActivity().setHomeSerachChk(false);
	}
	
	/**
	 * Every resume fetches the promotions again and replays the current list mode through
	 * CastListRefresh. Then the my-page icon type is updated, and the next onScrollChanged uses
	 * it.
	 */
	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		
		loadPromotionList();
		CastListRefresh();
		myPageIconTypeSet();
	}

	/**
	 * Runs on each resume. Login state and the booking-list flag decide the icon variant; the
	 * drawables themselves are only swapped on the next onScrollChanged.
	 */
	public void  myPageIconTypeSet()
	{
		if(isLoginChk()) 
		{
			LorvoliaApplicaiton app = getLorvoliaApplicaiton();
			if(app.isMyBookingList())
			{
				mMyPageIconType = "3";
			}
			else
			{
				mMyPageIconType = "2";
			}
		}
		else
		{
			mMyPageIconType = "1";
		}
	}
	
	/**
	 * Picks which request to replay. Example: with the hashtag "sky" set, mSearchWord becomes
	 * "sky" and the search box opens with that text; if the last search response was a next page,
	 * the next page is requested again, otherwise page 1 of the search. With no word, an empty
	 * input and mloadMoreChk false, the input is cleared and page 1 of the normal list is loaded.
	 */
	public void CastListRefresh()
	{
		if(!StringUtils.isEmpty(getHashTagSearch()))
			mSearchWord = getHashTagSearch();
		else if(!StringUtils.isEmpty(getNickName()))
			mSearchWord = getNickName();
		
		// With a non-empty word this opens the box and fills it. With an empty word it calls
		// searchBoxDisable, which empties the input and every search source.
		setSearchWord(mSearchWord);
		
		if(!StringUtils.isEmpty(mSearchWord))
		{ 
			if(mSearchloadMoreChk)
				loadMoreCastSearch(); 		
			else 
				loadCastSearch(); 
		}
		else
		{
			if(searchInputChk())
			{
				if(mSearchloadMoreChk)
					loadMoreCastSearch();
				else 
					loadCastSearch();
			}
			else
			{
				if(mloadMoreChk)
					loadMoreCastList();
				else
				{
					clearInput();
					loadCastList(); 
				}
			}	
		}
	}
	
	/**
	 * Has a side effect as well as a result: every call copies "input non-empty" into the
	 * activity's home-search flag, so callers keep that flag in step just by checking.
	 */
	public boolean searchInputChk()
	{
		boolean ch = true;
		if(!StringUtils.isEmpty(mSearchInput.getText().toString()))
		{ 
			getBaseActivity().setHomeSerachChk(true);
		}
		else
		{  
			getBaseActivity().setHomeSerachChk(false);
			ch = false;
		}
		return ch;
		
	}
	
	/**
	 * Resets all four sources of a search word, so the next CastListRefresh falls through to the
	 * plain list. Emptying the text also fires afterTextChanged, which hides the delete icon.
	 */
	void clearInput()
	{ 
		getBaseActivity().setHomeSerachChk(false);
		mSearchInput.setText("");
		mSearchWord = "";
		hashTagSearch =""; 
		nickName = "";
	}
	
	/**
	 * The null check allows calls before initView has bound mSearchInput; in that case the box is
	 * only disabled.
	 */
	public void setSearchWord(String searchWord) {
		if(mSearchInput != null && !StringUtils.isEmpty(searchWord)){
			mSearchWord = searchWord;
			searchBoxEnble();
			mSearchInput.setText(searchWord);
		}else{
			searchBoxDisable();
		}
	}

	/**
	 * Called from onActivityCreated and again on config event 4097. It removes the root's children
	 * and inflates the layout again, so every view field is rebound and the adapter is recreated
	 * empty, which drops any casts already shown.
	 */
	private void initView() {
		
		try {
			// The device id is sent as deviceKey in every request. If reading it throws, mDeviceId
			// keeps its initial value and the error is only printed.
			mDeviceId = AndroidDevice.getDeviceId(getActivity());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		((ViewGroup) getView()).removeAllViews();
		((ViewGroup) getView()).addView(getLayoutInflater().inflate(R.layout.fragment_home, null));
		 
		/* top_viewpager SwipeRefreshLayout */
		refreshLayout = (SwipeRefreshLayout)getView().findViewById(R.id.swype);
		// The refresh spinner moves from offset 0 down to 180 px, measured from the top of the
		// layout.
		refreshLayout.setProgressViewOffset(false, 0, 180 );
		
		// A pull re-runs both loaders. The spinner is stopped at the start of onEventMainThread,
		// whichever event arrives next.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadPromotionList();
				CastListRefresh();
			}
		});
		 
		mListView = (ListView)getView().findViewById(R.id.twaycast_topic_list); 
		mStickyView = (LinearLayout)getView().findViewById(R.id.sticky);
		mTxtSticky1 = (TextView) getView().findViewById(R.id.txt_sticky_1);
		mTxtSticky2 = (TextView) getView().findViewById(R.id.txt_sticky_2);
		mTxtSticky3 = (TextView) getView().findViewById(R.id.txt_sticky_3);
		
		mTxtSticky1.setText(getLocalizedString("label_ticket_reservation","항공권예매"));
		mTxtSticky2.setText(getLocalizedString("label_event","이벤트"));
		mTxtSticky3.setText(getLocalizedString("label_route_schedule","취항지스케줄"));
		
		// The header holds the pager, the ten dots and the placeholder. The footer holds the fixed
		// company lines set below.
		View vh = getLayoutInflater().inflate(R.layout.list_item_main_header, null);
		mListViewFooter = getLayoutInflater().inflate(R.layout.list_item_main_footer, null);
		
		mPager = (ViewPager) vh.findViewById(R.id.topTransparent);
		
		ImageView page_index1 = (ImageView) vh.findViewById(R.id.list_item_pager_index_1);
		ImageView page_index2 = (ImageView) vh.findViewById(R.id.list_item_pager_index_2);
		ImageView page_index3 = (ImageView) vh.findViewById(R.id.list_item_pager_index_3);
		ImageView page_index4 = (ImageView) vh.findViewById(R.id.list_item_pager_index_4);
		ImageView page_index5 = (ImageView) vh.findViewById(R.id.list_item_pager_index_5);
		ImageView page_index6 = (ImageView) vh.findViewById(R.id.list_item_pager_index_6);
		ImageView page_index7 = (ImageView) vh.findViewById(R.id.list_item_pager_index_7);
		ImageView page_index8 = (ImageView) vh.findViewById(R.id.list_item_pager_index_8);
		ImageView page_index9 = (ImageView) vh.findViewById(R.id.list_item_pager_index_9);
		ImageView page_index10 = (ImageView) vh.findViewById(R.id.list_item_pager_index_10);
		
		// Insertion order defines the dot index, so index i must stay the dot for promotion i.
		imageList = new ArrayList<ImageView>();

		imageList.add(0,page_index1);
		imageList.add(1,page_index2);
		imageList.add(2,page_index3);
		imageList.add(3,page_index4);
		imageList.add(4,page_index5);
		imageList.add(5,page_index6);
		imageList.add(6,page_index7);
		imageList.add(7,page_index8);
		imageList.add(8,page_index9);
		imageList.add(9,page_index10);
		
		// Image Page
		for ( ImageView im : imageList)
		{
			// Dots start hidden; the promotion response shows as many as there are promotions.
			im.setVisibility(View.GONE);
		}
		
		mPlaceholderView = vh.findViewById(R.id.placeholder);
		// Header and footer are added as non-selectable. List positions therefore start with the
		// header at 0, and the first cast is at position 1.
		mListView.addHeaderView(vh, null, false);
		mListView.addFooterView(mListViewFooter, null, false);

		/* footer Text */
		TextView footer_txt_company_name = (TextView) mListViewFooter.findViewById(R.id.list_item_footer_company_name);
		footer_txt_company_name.setText(getLocalizedString("label_tway_company_name","(주)예시항공"));
		TextView	list_item_footer_company_director = (TextView) mListViewFooter.findViewById(R.id.list_item_footer_company_director);
		list_item_footer_company_director.setText(getLocalizedString("label_tway_director","대표 : 홍길동"));
		TextView	list_item_footer_business_number_title = (TextView) mListViewFooter.findViewById(R.id.list_item_footer_business_number_title);
		list_item_footer_business_number_title.setText(getLocalizedString("label_business_number","사업자등록번호"));
		TextView	list_item_footer_business_number = (TextView) mListViewFooter.findViewById(R.id.list_item_footer_business_number);
		list_item_footer_business_number.setText(getLocalizedString("","123-45-67890"));
		TextView	list_item_footer_telemarketing_number_title = (TextView) mListViewFooter.findViewById(R.id.list_item_footer_telemarketing_number_title);
		list_item_footer_telemarketing_number_title.setText(getLocalizedString("label_telemarketing_number","통신판매업 신고번호"));
		TextView	list_item_footer_telemarketing_number = (TextView) mListViewFooter.findViewById(R.id.list_item_footer_telemarketing_number);
		list_item_footer_telemarketing_number.setText("2013-"+getLocalizedString("label_tway_address","서울성동")+"-0169");
		
		// search
		mSearchInputLay = (LinearLayout)getView().findViewById(R.id.common_search_2_input_lay);
		mSearchLay = (LinearLayout)getView().findViewById(R.id.common_search_2_lay); 
		mSearchCancleLay = (LinearLayout)getView().findViewById(R.id.common_search_2_cancle_lay);
		mSearchText2 = (TextView)getView().findViewById(R.id.common_search_2_txt);
		mSearchIcon = (ImageView)getView().findViewById(R.id.common_search_2_icon);
		mSearchDelete = (ImageView)getView().findViewById(R.id.common_search_2_edit_delete);
		/* Cancel */
		mSearchBtn = (TextView)getView().findViewById(R.id.common_search_2_cancle); 
		mSearchBtn.setText(getLocalizedString("label_common_cancel", "취소"));
		// searchInputChk must run before searchBoxDisable, because the latter clears the input.
		// The list is reloaded only if there was text, then the floating buttons are shown again
		// and the keyboard is hidden.
		mSearchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if(searchInputChk())
			        	loadCastList();
					
					searchBoxDisable();

					getBaseActivity().setFlottingBtnChk(true);
					getBaseActivity().show();
					
					SoftKeyboardUtils.hideSoftKeyBoardForView(mSearchInput);
			}
		});
		
		/* Edit */
		mSearchInput = (EditText)getView().findViewById(R.id.common_search_2_edit_input);
		mSearchInput.setHint(getLocalizedString("", "검색"));
		// A tap on the field turns editing on through the base class's setSearchInputEnabled.
		mSearchInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSearchInputEnabled(true, true);
			}
		});
		 // Pre-fills a hashtag set before the view was built, so the box matches the word that
		 // CastListRefresh will search.
		 mSearchInput.setText(getHashTagSearch()); 
		 mSearchInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
			
				@Override
				public void afterTextChanged(Editable s) {
					// The delete icon is visible exactly when the field has text.
					if(s.toString().length() == 0)
					{
						mSearchDelete.setVisibility(View.GONE);
					}
					else if (s.toString().length() >0)
					{
						mSearchDelete.setVisibility(View.VISIBLE);
					}
				}
			});
		 	
		 	
		 	// Only the IME search action is consumed. With text it starts a fresh page-1 search;
		 	// with an empty field it lets CastListRefresh fall back to the current mode. Other
		 	// actions return false and keep their default handling.
		 	mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		 		@Override 
		 		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		 			boolean ch = false;
		 			switch (actionId) {
		 			case EditorInfo.IME_ACTION_SEARCH:
		 				if(searchInputChk())
		 					loadCastSearch();
		 				else
		 					CastListRefresh();
		 				
		 				SoftKeyboardUtils.hideSoftKeyBoardForView(mSearchInput);
		 				ch = true;
		 			}
		 			return ch;
		 		}
		 	});
		/* Action Background initialization */
		mActionBarBackgroundDrawable = getBaseActivity().getImageDrawabe(R.color.toolBarColor);
		mActionBarBackgroundDrawable.setAlpha(0);
		mBar = getBaseActivity().getSupportActionBar();
        mBar.setBackgroundDrawable(mActionBarBackgroundDrawable); 
        
		/* Adapter initialization*/
		mAdapter = new TwaycastAdapter(getApplicationContext(), this, getSmartDateFormat(), new ArrayList<Topic>());
		mListView.setAdapter(mAdapter);
		 
        vh.findViewById(R.id.topTransparent).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				
				showShortToast("Header OnClickListener");
				
			}
		});
      
        // Runs onScrollChanged once after the first layout, so the sticky bar and the action bar
        // alpha are right before any scroll. The listener then removes itself, using
        // removeOnGlobalLayoutListener on API 16 and later and the older method before that.
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
					@Override
                    public void onGlobalLayout() {
                    	onScrollChanged();

                        ViewTreeObserver obs = mListView.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeOnGlobalLayoutListener(this);
                        } else {
                            obs.removeGlobalOnLayoutListener(this);
                        }
                    }
                });

        mListView.setOnScrollListener( new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view,int scrollState) { }

					@Override
					public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount, int totalItemCount) {
						// Each scroll frame moves the sticky bar and the bar alpha, and lets the
						// activity show or hide its floating buttons for this list.
						onScrollChanged();
						/* Floating Button Listener */ 
						getBaseActivity().onScrollFlotingButton(mListView);
						
						// Skipped while the adapter is empty, because the header and footer alone
						// would otherwise count as having reached the bottom.
						if (mAdapter.getCount() == 0) {
							// 아무 것도 안함.
						}
						else if (firstVisibleItem + visibleItemCount == totalItemCount) {
							// Bottom test example: first visible 15 and 8 visible out of 23 gives
							// 15 + 8 = 23, so the next page is requested. The normal list is
							// checked before search, and search responses clear mHasmore, so only
							// one mode pages at a time.
							if(mHasmore)
							{
								mHasmore = false;
								loadMoreCastList();
							}
							else if (mSearchHasmore)
							{
								mSearchHasmore = false;
								loadMoreCastSearch();
							} 
						}
						
					}
				});
        mListView.setItemsCanFocus(true);
        mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		showShortToast("setOnItemClickListener");
        		// Position 1 is the first row after the header. Clicking it lets rows take focus
        		// after the list; other rows, while the list is not focused, let the list take
        		// focus first.
        		if(position ==1)
        		{
        			mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        		}
        		else
        		{
				  if(!mListView.isFocused())
	              {
					  mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	              }
        		}
        	}
        });
        // Returning false lets every touch continue to the list's own handling.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return false;
            }
        });
        mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Snaps the list to the header or to the first row, depending on how far the header has
	 * scrolled. Example: placeholder top 400 gives pt 200; with the first child at -250, 200 < 250
	 * selects row 1, while at -150 it snaps back to 0.
	 */
	public void setListScollArray() {
		if (mListView.getFirstVisiblePosition() == 0) {
			ActionBar ab = getBaseActivity().getSupportActionBar();
	        int ac = ab.getHeight();
	        
	        
	        View v1 = mListView.getChildAt(0);
	        int top = (v1 == null) ? 0 : v1.getTop();
	        int pt = Math.max(0, mPlaceholderView.getTop() / 2);
	        if(pt < -top)
	        	mListView.setSelection(1);
	        else
	        	mListView.setSelection(0);
        }
	}
	/**
	 * Shows the input and the cancel button and hides the tap target; the input keeps its text.
	 */
	private void searchBoxEnble() {
		
		mSearchInputLay.setVisibility(View.VISIBLE);
		mSearchCancleLay.setVisibility(View.VISIBLE);
		mSearchLay.setVisibility(View.GONE);
	}
	
	/**
	 * clearInput already clears the activity flag; the extra call just keeps this method complete
	 * on its own. Resetting mSearchChk lets the next tap on the search bar open it again.
	 */
	public void searchBoxDisable() { 

		clearInput(); 
		getBaseActivity().setHomeSerachChk(false);
		mSearchChk = false;
		mSearchInputLay.setVisibility(View.GONE);
		mSearchCancleLay.setVisibility(View.GONE);
		mSearchLay.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Dispatches clicks by view id and passes unknown ids to the base class. Writing a cast needs
	 * userInfoChkAlertDialog to return true; the list-top button scrolls to position 0, which is
	 * the header.
	 */
	@Override
	public void onControlClick(View view) {
		switch(view.getId()) {
		
		case R.id.action_bar_action_people:
			getBaseActivity().show();
			MyPageFragment fragment = new MyPageFragment(); 
			addFragment(fragment, MyPageFragment.TAG);
			break;
		case R.id.action_floating_action_cast_write:
			if(userInfoChkAlertDialog()) {
				CastAddFragment addCastfragment = new CastAddFragment(); 
 				addFragment(addCastfragment, CastAddFragment.TAG);
			}
			break;
		case R.id.action_floating_action_list_top:
			if(mListView != null)
				mListView.setSelection(0);
			break;
		case R.id.common_search_2_edit_delete:
			clearInput();
			break;
		// callOnClick reuses the input's click listener, so opening the box also turns editing on.
		case R.id.common_search_2_lay:
			
			if(!mSearchChk){
				searchBoxEnble();
				mSearchChk = true;
				mSearchInput.callOnClick();
			}
			
			break;
			
		// Each sticky shortcut opens a fixed page in a new WebViewFragment pushed on top of this
		// one.
		case R.id.btn_sticky_1:
			WebViewFragment showLinkOnWebViewFragment = new WebViewFragment(); 
			showLinkOnWebViewFragment.setUrl("https://m.airline.example/booking/availabilityList.do");
			addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);	
			break;
		case R.id.btn_sticky_2:
			WebViewFragment showLinkOnWebViewFragment1 = new WebViewFragment(); 
			showLinkOnWebViewFragment1.setUrl("https://m.airline.example/together/event/listEventsInProgress.do");
			addFragment(showLinkOnWebViewFragment1, WebViewFragment.TAG);	
			break;
		case R.id.btn_sticky_3:
			WebViewFragment showLinkOnWebViewFragment2 = new WebViewFragment(); 
			showLinkOnWebViewFragment2.setUrl("https://m.airline.example/booking/schedule/getFlgtSched.do");
			addFragment(showLinkOnWebViewFragment2, WebViewFragment.TAG);	
			break;
		default:
			super.onControlClick(view);
			break;
		}
	}
	
	/**
	 * Uses the selected language, or the alternative language when none is selected. The job runs
	 * only when the device is online, and its result is parsed as a PromotionListResponse in case
	 * 4116.
	 */
	public void loadPromotionList() {
		
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();

		Map<String, String> params = new HashMap<String, String>(); 
		params.put("langCd",	lang.getLanguageCode()); 
		PromotionListJob prolistJob;
		prolistJob = new PromotionListJob(getRequestUrl(R.string.url_home_promotion_list), params); 
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), prolistJob);
		
	}
	
	/**
	 * Loads the first page. Example: called at 10:00, toDate is 10:00 the next day, formatted in
	 * UTC, so every cast up to now is in range. The loading bar shown here is dismissed by the
	 * list response cases.
	 */
	public void loadCastList() {
		/* One day after now */
		Time now = new Time();
    	now.setToNow(); 
		Date ToDate = new Date(now.toMillis(false) + DAY_MS );
		
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("deviceKey", mDeviceId); 
		params.put("token", getSessionToken());
		params.put("id", "1");
		params.put("pageNum", "1");
		params.put("langCd",	lang.getLanguageCode()); 
		params.put("toDate",  DateTimeUtils.utcFormatDateTime(getApplicationContext(), ToDate));
		
		showLoadingBar();
		CastListJob castListJob = new CastListJob(getRequestUrl(R.string.url_cast_list), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), castListJob);
	}
	
	/**
	 * Pages by cursor as well as by number. toDate is the last loaded row's updated date, which
	 * stays empty if there are no rows, and pageNum is mPageNum + 1; for example, after page 2 it
	 * sends "3".
	 */
	public void loadMoreCastList() { 
		String date = "";
		if(mAdapter != null) {
			if(mAdapter.getLastItem() != null)
				date = mAdapter.getLastItem().getUpdatedDate(); 
		}
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("deviceKey", mDeviceId); 
		params.put("token", getSessionToken()); 
		params.put("id", "1"); 
		params.put("pageNum", String.valueOf(mPageNum+1));
		params.put("langCd",	lang.getLanguageCode()); 
		/* Date of the last loaded item */
		params.put("toDate", DateTimeUtils.utcFormatDateTime(getApplicationContext(), date));

		showLoadingBar();
		CastListJob castListJob = new CastListJob(getRequestUrl(R.string.url_cast_list), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), castListJob);
	}
	
	/**
	 * Same request as loadCastList plus the keyword, sent to the hashtag search URL through
	 * CastHashTagSearchListJob.
	 */
	public void loadCastSearchByHashTagList() {
		/* One day after now */
		Time now = new Time();
    	now.setToNow(); 
		Date ToDate = new Date(now.toMillis(false) + DAY_MS );
		
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("deviceKey", mDeviceId); 
		params.put("token", getSessionToken());
		params.put("id", "1");
		params.put("pageNum", "1");
		params.put("keyword", mSearchWord);
		params.put("langCd",	lang.getLanguageCode()); 
		params.put("toDate",  DateTimeUtils.utcFormatDateTime(getApplicationContext(), ToDate));
		
		showLoadingBar();
		CastHashTagSearchListJob castListJob = new CastHashTagSearchListJob(getRequestUrl(R.string.url_cast_hashtag_search), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), castListJob);
	}
	
	/**
	 * Uses the token passed in by the caller rather than reading the session token. The deletion
	 * result, handled in case 4117, scrolls to the top, clears the search and reloads page 1.
	 */
	public void deleteCastList(int id, String session) {
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		Map<String, String> params = new HashMap<String, String>();  
		params.put("deviceKey", mDeviceId); 
		params.put("token", session);
		params.put("id", String.valueOf(id));
		params.put("langCd",	lang.getLanguageCode());  

		showLoadingBar();
		CastDeleteJob castDeleteJob = new CastDeleteJob(getRequestUrl(R.string.url_cast_delete), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), castDeleteJob);
	}
	
	/**
	 * Reports a completed share for one cast with an SNS code; the codes used here are "2", "3"
	 * and "4". It shows no loading bar and runs only when online.
	 */
	public void CastShareCheck(int castId, String code) {
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		Map<String, String> params = new HashMap<String, String>();  
		params.put("deviceKey", mDeviceId); 
		params.put("token", getSessionToken());
		params.put("id", String.valueOf(castId));
		params.put("snsCode", code);
		params.put("langCd",	lang.getLanguageCode());  
		
		CastShareJob castDeleteJob = new CastShareJob(getRequestUrl(R.string.url_cast_share), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), castDeleteJob);
		
	}
	
	/**
	 * Returns false without sending anything if the login check dialog does not pass. On success
	 * the like result event shows a toast for "Y" or for anything else, then refreshes the list.
	 */
	public boolean homeLikeCast(int id, String yn) { 
		boolean ch = false;
		if(userLoginChkAlertDialog())
		{
			Language lang = getLanguagePackManager().getSelectedLanguage();
			if(lang == null)
				lang = Language.getAlternativeLanguage();
			Map<String, String> params = new HashMap<String, String>();  
			params.put("deviceKey", mDeviceId); 
			params.put("token", getSessionToken());
			params.put("id", String.valueOf(id));
			params.put("likeYN", yn);
			params.put("langCd",	lang.getLanguageCode());  
			showLoadingBar();
			HomeCastLikeJob homeCastLikeJob = new HomeCastLikeJob(getRequestUrl(R.string.url_cast_like), params);
			JobRunner.runIfConnectedToNetwork(getApplicationContext(), homeCastLikeJob);
			ch = true;
		}
		return ch;
	} 
	
	/**
	 * Reads the keyword from the input box rather than from mSearchWord, then pages by the last
	 * row's date and mSearchPageNum + 1. An empty hashtag selects plain keyword search; otherwise
	 * the hashtag URL is used with the same parameters.
	 */
	public void loadMoreCastSearch() { 
		mSearchWord = mSearchInput.getText().toString();
		String date = "";
		
		if(mAdapter != null) {
			if(mAdapter.getLastItem() != null)
				date = mAdapter.getLastItem().getUpdatedDate(); 
		}
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("deviceKey", mDeviceId); 
		params.put("token", getSessionToken());
		params.put("id", "1"); 
		params.put("keyword", mSearchWord);
		params.put("pageNum", String.valueOf(mSearchPageNum+1));
		params.put("langCd",	lang.getLanguageCode()); 
		/* Date of the last loaded item */
		params.put("toDate", DateTimeUtils.utcFormatDateTime(getApplicationContext(), date));
		
		CastSearch SearchJob;

		showLoadingBar();
		if(getHashTagSearch().equals("") ) {
			SearchJob = new CastSearch(getRequestUrl(R.string.url_cast_search), params);
		} else {
			SearchJob = new CastSearch(getRequestUrl(R.string.url_cast_hashtag_search), params);	
		}
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), SearchJob);
	}
	
	/**
	 * Restarts search paging at 1, using the same one-day-ahead toDate as loadCastList. The URL
	 * choice follows the hashtag field, as in loadMoreCastSearch.
	 */
	public void loadCastSearch() {
		mSearchPageNum = 1;
		mSearchWord = mSearchInput.getText().toString();
		/* One day after now */
		Time now = new Time();
    	now.setToNow(); 
		Date ToDate = new Date(now.toMillis(false) + DAY_MS );
		
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if(lang == null)
			lang = Language.getAlternativeLanguage();
		Map<String, String> params = new HashMap<String, String>(); 
		params.put("deviceKey", mDeviceId); 
		params.put("token", getSessionToken());
		params.put("id", "1");
		params.put("keyword", mSearchWord);
		params.put("pageNum", "1");
		params.put("langCd",	lang.getLanguageCode()); 
		params.put("toDate",  DateTimeUtils.utcFormatDateTime(getApplicationContext(), ToDate));

		CastSearch SearchJob;

		showLoadingBar();
		if(getHashTagSearch().equals("") ) {
			SearchJob = new CastSearch(getRequestUrl(R.string.url_cast_search), params);
		} else {
			SearchJob = new CastSearch(getRequestUrl(R.string.url_cast_hashtag_search), params);	
		}
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), SearchJob);
		
	}
	

	/**
	 * Notices are wrapped as Topic rows marked as notices and appended to the passed topics list
	 * itself, so the caller's list grows. Every row's text date is parsed into a Date; rows are
	 * sorted ascending and the list is then reversed. Example: rows at 09:00 and 11:00 come out
	 * 11:00 first.
	 */
	public List<Topic> setTopicDateSort2(List<Topic> topics, List<Notice> notice){
		List<Topic> result = new ArrayList<Topic>();  
		
		if( (notice != null && notice.size() > 0) || (topics != null && topics.size() > 0) ) {
			/* Notice Topic Create */
			if(notice != null) {
				for(Notice noti : notice) {

					Topic tp = new Topic();
					tp.setNotice(noti);
					tp.setNoticeChk(true);
					tp.setUpdatedDate(noti.getUpdatedDate());
					topics.add(tp);
				}
			}
			/* Received Topic Sort */
			List<Topic> mTopics2 =  new ArrayList<Topic>();

			for(Topic ex : topics) {
				String dateString = ex.getUpdatedDate();
				// Non-notice dates are read in UTC and notice dates in the device zone, with
				// English month names. A date that fails to parse keeps the current time, so that
				// row sorts as the newest.
				SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.ENGLISH);
				if(!ex.isNoticeChk())  {
					TimeZone tz = TimeZone.getTimeZone("UTC");
					dateFormat.setTimeZone(tz);
				}

				Date convertedDate = new Date();
				try {
					convertedDate = dateFormat.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				ex.setUpdateDate(convertedDate);
				mTopics2.add(ex);
			}
			result.addAll(mTopics2);
			/* Newest first */
			if(result != null && result.size() > 0) {
				Collections.sort(result,new Comparator<Topic>() {
					@Override
					public int compare(Topic  o1, Topic o2) {
						// Rows with a null date compare as equal to anything; since the sort is
						// stable and then reversed, their relative order is inverted.
						return ((o1.getUpdateDate() != null && o2.getUpdateDate() != null) 
								? o1.getUpdateDate().compareTo(o2.getUpdateDate()) : 0);
					}
				});
				Collections.reverse(result);
			}
		} else if (topics != null) {
			result.addAll(topics);
		} 
		
		return result; 
	}
	
	
	/**
	 * Bus callback for every EventConfig posted while the fragment is registered. It first stops
	 * the pull-to-refresh spinner, then branches on the config type, updating paging state before
	 * the adapter data.
	 */
	public synchronized void onEventMainThread(EventBuses.EventConfig event) {
	
		if (refreshLayout != null)
		refreshLayout.setRefreshing(false);
		
		CastListResponse responseMore;
		CastListResponse responseSearch;
		CastListResponse responseSearchMore;
		
		List<Topic> topicsMore;
		List<Topic> topicsSearch;
		List<Topic> topicsSearchMore;
		
		List<Topic> topTopicsMore;
		List<Topic> topTopicsSearch;
		List<Topic> topTopicsSearchMore;
		
		List<Topic> searchTopics;
		List<Topic> searchTopTopics;
		LikeResponse likeResp;
		
		BaseResponse response;
		
		switch (event.getConfigType()) {
		
		/* Home init */
		case 4097:
			// Both load-more markers are reset so the next CastListRefresh starts again from page
			// 1 after initView rebuilds the views.
			mloadMoreChk = false;
			mSearchloadMoreChk = false;
			 
			initView();
			break;
		/** 썸네일 이미지 받아오기 **/
		case 4116:
			
			// Example: three promotions reset the dot mark, show dots 0 to 2 and disable dot 0 as
			// the current page. A single promotion shows no dots at all.
			PromotionListResponse verCheckResp = JSONParser.parse(event.getResponse(), PromotionListResponse.class); 
			List<Promotion> serverPromotions = new ArrayList<Promotion>();
			
			promotionIndexMark =0;
			
			serverPromotions.addAll(verCheckResp.getPromotions());
			
			mTotalCount = serverPromotions.size();
			log("mTotalCount : " + String.valueOf(mTotalCount));
			
			for ( ImageView im : imageList)
			{
				im.setVisibility(View.GONE);
			}
			if(mTotalCount >1)
			{
				for ( int i = 0; mTotalCount-1>= i ; i++)
				{
					imageList.get(i).setVisibility(View.VISIBLE);
					imageList.get(i).setEnabled(true);
				}
				
				imageList.get(0).setEnabled(false);
			}
			
			// initPager creates a new adapter for every response, so the data is set on that new
			// instance.
			initPager();
			mPagerAdapter.setDataSorce(serverPromotions);
			mPagerAdapter.notifyDataSetChanged();
			break;
		/* Cast deleted */
		case 4117:
			// After a deletion the search is dropped and page 1 of the normal list is reloaded
			// from the top.
			response = JSONParser.parse(event.getResponse(), BaseResponse.class);
			showShortToast(getLocalizedString("toast_deleted","삭제 되었습니다.")); 
			if(mListView != null)
				mListView.setSelection(0);
			clearInput();
			loadCastList();
			break;
		/* Cast list loaded */
		case 4102:
			// First page of the list: the data is replaced and mloadMoreChk is cleared, so a
			// refresh reloads page 1.
			dismissLoadingBar();
			
			responseMore = JSONParser.parse(event.getResponse(), CastListResponse.class);
			 
			mListViewFooter.setVisibility(View.VISIBLE);
			mloadMoreChk = false;
			mHasmore = responseMore.hasMore();
			mPageNum = responseMore.getPageNum();
			 
			topicsMore = responseMore.getItems();
			topTopicsMore = responseMore.getTopItems(); 
			// Top items are inserted in order at the front. Example: top [A,B] and items [x,y]
			// become [A,B,x,y].
			for(int i = 0; topTopicsMore.size() > i ; i ++) { 
				topicsMore.add(i, topTopicsMore.get(i));
			}
			mAdapter.setDataSource(topicsMore);
			mAdapter.notifyDataSetChanged();
			break;
		/* Next cast list page loaded */
		case 4103:
			
			// Next page: rows are appended and mloadMoreChk is set, so a refresh requests the
			// following page instead of restarting.
			dismissLoadingBar();
			
			responseMore = JSONParser.parse(event.getResponse(), CastListResponse.class);
			 
			mListViewFooter.setVisibility(View.VISIBLE);
			mloadMoreChk = true;
			mHasmore = responseMore.hasMore();
			mPageNum = responseMore.getPageNum();
			 
			topicsMore = responseMore.getItems();
			topTopicsMore = responseMore.getTopItems(); 
			for(int i = 0; topTopicsMore.size() > i ; i ++) { 
				topicsMore.add(i, topTopicsMore.get(i));
			}
			mAdapter.appendDataSource(false, topicsMore);
			mAdapter.notifyDataSetChanged();
			break;
		// Only stops the spinner, which the start of this method has already done.
		case 4104: 
			refreshLayout.setRefreshing(false);
			break; 
		/* Search result loaded */
		case 4119: 
			// Clearing mHasmore stops the scroll listener from paging the normal list while search
			// results are shown.
			dismissLoadingBar();
			
			responseSearch = JSONParser.parse(event.getResponse(), CastListResponse.class); 
			
			mSearchloadMoreChk = false;
			mHasmore = false;
			mSearchHasmore = responseSearch.hasMore();
			mSearchPageNum = responseSearch.getPageNum();
			 
			topicsSearch = responseSearch.getItems();
			topTopicsSearch = responseSearch.getTopItems(); 
			for(int i = 0; topTopicsSearch.size() > i ; i ++) { 
				topicsSearch.add(i, topTopicsSearch.get(i));
			}
			 
			// An empty result hides the footer and resets the search page counter to 1.
			if(topicsSearch.size() == 0) {
				mSearchPageNum = 1;
				mListViewFooter.setVisibility(View.GONE);
			} else {
				mListViewFooter.setVisibility(View.VISIBLE);
			}
			mAdapter.setDataSource(topicsSearch);
			mAdapter.notifyDataSetChanged();
			break;
		/* Next search page loaded */
		case 4120:
			// Appends the next search page and sets mSearchloadMoreChk, so CastListRefresh asks
			// for the following search page.
			dismissLoadingBar();
			
			responseSearchMore = JSONParser.parse(event.getResponse(), CastListResponse.class);
			
			mListViewFooter.setVisibility(View.VISIBLE);
			mSearchloadMoreChk = true;
			mSearchHasmore = responseSearchMore.hasMore();
			mSearchPageNum = responseSearchMore.getPageNum();
			 
			topicsSearchMore = responseSearchMore.getItems();
			topTopicsSearchMore = responseSearchMore.getTopItems(); 
			for(int i = 0; topTopicsSearchMore.size() > i ; i ++) { 
				topicsSearchMore.add(i, topTopicsSearchMore.get(i));
			}
			mAdapter.appendDataSource(false, topicsSearchMore);
			mAdapter.notifyDataSetChanged();
			break; 
		// Replays the current mode through the same decision as a resume.
		case 4129:
			CastListRefresh();
			break;
		/* Like toggled */
		case 4137:
			// Any value other than "Y", including an empty one, gets the unliked toast; either way
			// the list is then refreshed.
			likeResp = JSONParser.parse(event.getResponse(), LikeResponse.class);
			String like = likeResp.getCastLikeVo().getLikeYN();
			if(!StringUtils.isEmpty(like) && like.equals("Y"))
				showShortToast(getLocalizedString("toast_liked","좋아요 하였습니다."));
			else
				showShortToast(getLocalizedString("toast_unliked","좋아요를 해제 하였습니다."));
			 CastListRefresh();
			break;
		/* Hashtag search result loaded */
		case 4130:
			// Handled exactly like a plain search result, including the footer and page reset when
			// there are no items.
			dismissLoadingBar();
			
			responseSearch = JSONParser.parse(event.getResponse(), CastListResponse.class);
			
			mSearchloadMoreChk = false;
			mHasmore = false;
			mSearchHasmore = responseSearch.hasMore();
			mSearchPageNum = responseSearch.getPageNum();
			 
			searchTopics = responseSearch.getItems();
			searchTopTopics = responseSearch.getTopItems(); 
			for(int i = 0; searchTopTopics.size() > i ; i ++) { 
				searchTopics.add(i, searchTopTopics.get(i));
			}
			 
			if(searchTopics.size() == 0) {
				mSearchPageNum = 1;
				mListViewFooter.setVisibility(View.GONE);
			} else {
				mListViewFooter.setVisibility(View.VISIBLE);
			}
			mAdapter.setDataSource(searchTopics);
			mAdapter.notifyDataSetChanged();
			break;
			
		/* Naver blog share result */
		case 4147:
			// An error message in the response is shown as-is. Otherwise success is reported and
			// the share is recorded for the saved cast id with code "3".
			dismissLoadingBar();
			
			NaverResponse naverResps = JSONParser.parse(event.getResponse(), NaverResponse.class);
			if(naverResps.getMessage() != null && naverResps.getMessage().getError() != null) {
				String error = naverResps.getMessage().getError().getMassage();
				showShortToast(error);
			} else { 
				String naverSuccess = getLocalizedString("label_naver_blog")+", "+getLocalizedString("toast_share_success");
				showShortToast(naverSuccess);
				CastShareCheck(mCastIdSnsShsre,"3");
			}
			break;
		/* Naver blog share failed */
		case 4148: 
			dismissLoadingBar();
			String naverFail = getLocalizedString("label_naver_blog")+", "+getLocalizedString("","공유에 실패했습니다.");
			showShortToast(naverFail);
			break;
		}
	}
	
	/**
	 * Both variants of the left icon, the title image and the right icon are made visible at once;
	 * onScrollChanged then cross-fades them by setting opposite alpha values. The floating buttons
	 * map to the write and list-top ids that onControlClick handles.
	 */
	@Override
	public void updateActionBar() {
		updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);
 
		updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_slide, getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide));
		updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_people, getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout));
		
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
		
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.VISIBLE);
		
		updateCustomAction(R.id.action_floating_action_left, R.id.action_floating_action_cast_write, R.drawable.button_selector_floating_write);
		updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
		
		getBaseActivity().enableRightAction(true);
	}

	/**
	 * Returns false whatever the base class did with the event.
	 */
	@Override
	public boolean onBackPressed() {
		super.onBackPressed();
		return false;
	}
	
	/**
	 * Runs only while this fragment is the activity's last fragment, because it changes action bar
	 * views shared with other screens. Nothing changes once the header has scrolled out of view,
	 * so the last state remains.
	 */
	@SuppressLint("NewApi")
	private void onScrollChanged() {
	
		if(getBaseActivity().lastFragment() instanceof HomeFragment) {
		View v = (View) mListView.getChildAt(0);
		int top = (v == null) ? 0 : v.getTop();
		if(mListView.getFirstVisiblePosition() == 0) {
			ActionBar ab = getBaseActivity().getSupportActionBar();
	        int ac = ab.getHeight();
	        // Example: placeholder top 600 and the header scrolled by 200 gives 400; with a 168 px
	        // bar the sticky bar sits at 400. At 500 px scrolled the value is 100, below the bar,
	        // so it is pinned at 167.
	        int image = Math.max(0, mPlaceholderView.getTop() + top);
	        if(image > ac)
	           mStickyView.setTranslationY(Math.max(0, mPlaceholderView.getTop() + top));
	        else 
	           mStickyView.setTranslationY(Math.max(0, ac-1));    
	        // Half the scroll distance is used as alpha. 200 px scrolled gives 100: the first icon
	        // set is drawn at 155, the second at 100 and the bar background at 100. Past 510 px
	        // the value exceeds 255 and the else branch draws the fully swapped state.
	        int headerHeight = -top/2;
	        
	        if(headerHeight <=255) {
				Drawable img = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide);
				img.setAlpha(255 - headerHeight);
				Drawable img1 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2);
				img1.setAlpha(headerHeight);
				
				Drawable img2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_n_logo);
				img2.setAlpha(255 - headerHeight);
				Drawable img3 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
				img3.setAlpha(headerHeight);
				
				Drawable img4;
				Drawable img5;
				// The right-hand icon pair follows mMyPageIconType, so the icons match the login
				// state set on resume.
				if(mMyPageIconType.equals("3")){
					img4 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_alram);
					img4.setAlpha(255 - headerHeight);
					img5 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_alram_2);
					img5.setAlpha(headerHeight);
				}
				else if(mMyPageIconType.equals("2")){
					img4 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_login);
					img4.setAlpha(255 - headerHeight);
					img5 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_login_2);
					img5.setAlpha(headerHeight);
				}
				else {
					img4 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout);
					img4.setAlpha(255 - headerHeight);
					img5 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
					img5.setAlpha(headerHeight);
				}
				 
				// These are activity fields shared by every screen, so this fragment's alpha
				// values stay until another screen sets its own.
				getBaseActivity().mActionLeft.setBackground(img);
		        getBaseActivity().mActionLeft2.setBackground(img1); 
				getBaseActivity().mActionTitleImage.setBackground(img2);
				getBaseActivity().mActionTitleImage2.setBackground(img3);
				getBaseActivity().mActionRight.setBackground(img4);
				getBaseActivity().mActionRight2.setBackground(img5);
				
				mActionBarBackgroundDrawable = getBaseActivity().getImageDrawabe(R.color.toolBarColor);
				mActionBarBackgroundDrawable.setAlpha(headerHeight);
				mBar.setBackgroundDrawable(mActionBarBackgroundDrawable);
	        }
	        else {
	        	// Fully scrolled: the first set of icons is hidden, the second set is opaque and
	        	// the bar background is opaque.
	        	Drawable img = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide);
				img.setAlpha(0);
				Drawable img1 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2);
				img1.setAlpha(255);
				
				Drawable img2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_n_logo);
				img2.setAlpha(0);
				Drawable img3 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
				img3.setAlpha(255);
				
				Drawable img4;
				Drawable img5;
				if(mMyPageIconType.equals("3")){
					img4 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_alram);
					img4.setAlpha(0);
					img5 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_alram_2);
					img5.setAlpha(255);
				}
				else if(mMyPageIconType.equals("2")){
					img4 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_login);
					img4.setAlpha(0);
					img5 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_login_2);
					img5.setAlpha(255);
				}
				else {
					img4 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout);
					img4.setAlpha(0);
					img5 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
					img5.setAlpha(255);
				}
				
				getBaseActivity().mActionLeft.setBackground(img);
		        getBaseActivity().mActionLeft2.setBackground(img1); 
				getBaseActivity().mActionTitleImage.setBackground(img2);
				getBaseActivity().mActionTitleImage2.setBackground(img3);
				getBaseActivity().mActionRight.setBackground(img4);
				getBaseActivity().mActionRight2.setBackground(img5);
				
				mActionBarBackgroundDrawable = getBaseActivity().getImageDrawabe(R.color.toolBarColor);
				mActionBarBackgroundDrawable.setAlpha(255);
				mBar.setBackgroundDrawable(mActionBarBackgroundDrawable);
	        }
		}
		} 
	}
	@Override
	public void onFragmentStop() {
		super.onFragmentStop();
	}
	 
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu both at creation and before every display keeps this screen without
		// option items, even if the activity adds some.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear(); 
		super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Builds 30 single-entry maps with key "item" and values "Item 0" to "Item 29".
	 */
	private List<Map<String, String>> createListViewData() {

	    List<Map<String, String>> itemList = new ArrayList<Map<String, String>>();

	    for (int i = 0; i < 30; ++i) {
	        itemList.add(createItem("item", "Item " + i));
	    }

	    return itemList;
	}
	
	/**
	 * Builds 30 copies of the string "item".
	 */
	private List<String> createListViewData2() {

	    List<String> itemList = new ArrayList<String>();

	    for (int i = 0; i < 30; ++i) {
	        itemList.add(i,  "item");
	    }

	    return itemList;
	}
	

	private HashMap<String, String> createItem(String key, String name) {
	    HashMap<String, String> item = new HashMap<String, String>();
	    item.put(key, name);
	    return item;
	}
	
	/**
	 * Compares the extension case-sensitively against the listed spellings. Example:
	 * "banner/a.b.PNG" gives filename "a.b.PNG" and type "PNG", which matches; a mixed spelling
	 * such as "Jpg" does not.
	 */
	private boolean checkImageType(Promotion attachment) {
		String typeOfFile =  fileType(getFilenameFromUrl(attachment.getBannerImage()));
		 
		return (typeOfFile.equals("jpg") || typeOfFile.equals("png") || typeOfFile.equals("tif") || typeOfFile.equals("gif") || typeOfFile.equals("bmp") || typeOfFile.equals("jpeg")
						|| typeOfFile.equals("JPG") || typeOfFile.equals("PNG") || typeOfFile.equals("TIF") || typeOfFile.equals("GIF") || typeOfFile.equals("BMP") || typeOfFile.equals("JPEG")); 
	}
	  
	//파일 형식을 알아내는 method
    public static String fileType(String fileName) {          
    	// Returns the text after the last dot, or the whole name if there is no dot. Because split
    	// drops trailing empty strings, "a." returns "a".
    	String[] tokens = fileName.split("\\.");
        String type = tokens[tokens.length - 1];
        return type;          
    }
    
    private static String getFilenameFromUrl(String url) {
        // Takes the text after the last slash only when that slash is past index 0. "/a.png" has
        // its slash at index 0 and is returned unchanged.
        return (url.lastIndexOf('/') > 0) ? url.substring(url.lastIndexOf('/') + 1) : url;
    }

    /**
     * Opens the cast's details; commentChk asks the details screen to focus on the last comment.
     */
    public void topicClicked(int position, Topic topic, boolean commentChk) {
    	CastDetailsFragment detail = new CastDetailsFragment();
		detail.setTopic(topic);
		detail.setLastCommentFocus(commentChk);
		addFragment(detail, CastDetailsFragment.TAG); 
	}
    
    /**
     * After the login check, the author (user id equal to the creator's login id) gets share, edit
     * and delete; anyone else gets share only.
     */
    public void showMoreOptionsLoginChk(Topic cast) {
    	if(userLoginChkAlertDialog()) {
	    	int id = cast.getId();
			String loginId = cast.getCreator().getLoginId();
			if(getUserId().equals(loginId))
				showMoreOptionsLogin(id, loginId, getSessionToken(), cast);
			else
				showMoreOptionsLogout(id, loginId, cast); 
    	}
    }
    
    public void showMoreOptionsLogin(int id, String loginId, String session, Topic cast) {
    	String[] options = { 
  			getLocalizedString("label_action_share","공유하기"), 
  			getLocalizedString("label_action_edit","수정하기"), 
  			getLocalizedString("label_action_delete","삭제하기"), 
  			getLocalizedString("label_common_cancel","취소") 
  		};
    	// The last option is cancel and a negative index is ignored, so only the real actions
    	// reach the switch. Share opens the eight-item dialog when the cast has attachments and
    	// the seven-item dialog without Instagram when it has none.
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
    	builder.setItems(options, new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) { 
    				dialog.dismiss(); 
    				if(which == options.length-1)
    					return;
    				else if(which < 0)
    					return;
    				
    				switch(which) { 
		    		case 0: 
		    			/* Share SNS */  
		    			if(cast.getFileAttachments().size() > 0) 
	    					showShareSns(cast); 
	    				else
	    					showShareSns2(cast);
	    					
		    			break;
		    		case 1: 
		    			/* Edit */ 
		    			if(userInfoChkAlertDialog()) {
			    			CastEditFragment castEditFragment = new CastEditFragment(); 
			    			castEditFragment.setCast(cast);
			    			castEditFragment.setEditChk(true);
			    			addFragment(castEditFragment, CastEditFragment.TAG);
		    			}
		    			break;
		    		case 2: 
		    			/* Delete */ 
		    			if(userLoginChkAlertDialog()) {
			    			deleteCastList(id, session);
		    			}
		    			break; 
		    		}
    			}
    		}
    		);
    		builder.create().show();
    }
    
    public void showMoreOptionsLogout(int id, String loginId, Topic cast) {
    	String[] options = { 
				getLocalizedString("label_action_share","공유하기"),
				getLocalizedString("label_common_cancel","취소") 
			}; 
		// Even in this dialog, sharing asks for login first; only the chosen dialog depends on
		// attachments.
		AlertDialog.Builder builderLogOut = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		builderLogOut.setItems(options, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { 
					dialog.dismiss();
					if(which == options.length-1)
						return;
					else if(which < 0)
						return;
					switch(which) {
					case 0:
						if(userLoginChkAlertDialog()) {
							/* Share SNS */
							if(cast.getFileAttachments().size() > 0) 
		    					showShareSns(cast); 
		    				else
		    					showShareSns2(cast);
		    					
						}
						break;  
					} 
				}
			}
			);
		builderLogOut.create().show();
	
    }
    
    /**
     * Index map: 0 Facebook, 1 Twitter, 2 Instagram, 3 Naver blog, 4 LINE, 5 KakaoStory, 6
     * KakaoTalk, 7 cancel. Adding or removing an entry shifts every case below it.
     */
    public void showShareSns(final Topic cast) {
    	String[] options = {   
    			getLocalizedString("label_facebook","페이스북"),
    			getLocalizedString("label_twitter","트위터"),
    			getLocalizedString("label_instagram","인스타그램"),
    			getLocalizedString("label_naver_blog","네이버 블로그"),
    			getLocalizedString("label_naver_line","네이버 라인"),
    			getLocalizedString("label_kakao_story","카카오스토리"),
    			getLocalizedString("label_kakao_talk","카카오톡"),
    			getLocalizedString("label_common_cancel","취소")
    		}; 
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
    	builder.setItems(options, new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) { 
    				dialog.dismiss();
    				if(which == options.length-1)
    					return; 
    				else if(which < 0)
    					return;
    				
    				// Cleared on each pick so that only a Naver share leaves a cast id for the
    				// share result event.
    				mCastIdSnsShsre = 0;
    				switch(which) {
		    		case 0:
		    			shareCastToFacebook(cast);
		    			break;  
		    		case 1:  
		    			/** Twitter URL **/ 
		    			String twitter_url = "";
		    			// The image reference is the content id of the first attachment, taken
		    			// from the event's attachments when the cast has an event and from the
		    			// cast's own otherwise.
		    			if(cast.getEvent() != null) {
		    				if(cast.getFileAttachments().size() != 0)
		    					twitter_url = cast.getEvent().getFileAttachments().get(0).getContentId(); 
		    			} else {
		    				if(cast.getFileAttachments().size() != 0)
		    					twitter_url = cast.getFileAttachments().get(0).getContentId(); 
		    			}
		    			/** Twitter MSG **/
		    			String twitter_msg = cast.getContent();
		    			// The shared text is the cast content, a blank line, then the app
		    			// signature string.
		    			twitter_msg = twitter_msg + "\n\n"+ getString(R.string.app_name_sign); 
		    			
		    			if(!StringUtils.isAllEmpty(twitter_url) || !StringUtils.isAllEmpty(twitter_msg)) {
								String successTwitter = getLocalizedString("label_twitter")+" "+getLocalizedString("toast_share_success");
		    					String failTwitter = getLocalizedString("1");
		    					ShareOnSNS shareOnTwitter = new ShareOnSNS(mBase,mContext, twitter_url, twitter_msg);
		    					shareOnTwitter.shareOnTwitter(cast, getActivity(), successTwitter, failTwitter);
		    			}
		    			 
		    			break;
		    		case 2:
		    			
		    			String insta_url = null;
		    			if(cast.getEvent() != null) {
		    				if(cast.getFileAttachments().size() != 0)
		    					insta_url = cast.getEvent().getFileAttachments().get(0).getContentId(); 
		    			} else {
		    				if(cast.getFileAttachments().size() != 0)
		    					insta_url = cast.getFileAttachments().get(0).getContentId(); 
		    			}
		    			
		    			// Instagram needs an image, so nothing happens without a content id. The
		    			// share is recorded with code "2" as soon as the intent is built, whether
		    			// or not an intent was returned.
		    			if(!StringUtils.isAllEmpty(insta_url)) {
		    				ShareOnSNS shareOnInstagram = new ShareOnSNS(mBase,mContext,insta_url,"");
		    				Intent instagramIntent = shareOnInstagram.shareOnInstagram();
		    				if(instagramIntent != null) 
		    					startActivityForResult(instagramIntent, INSTAGRAM); 
		    				CastShareCheck(cast.getId(),"2");
		    			}
		    				
		    			break;
		    		case 3:
		    			// The result of this share arrives later as a bus event, which is why the
		    			// cast id is stored for that handler.
		    			ShareOnSns2 sns = new ShareOnSns2(getContext(), mBase);
		    			sns.setFlag("naver");
		    			sns.setTopic(cast);
		    			sns.naverShare();
		    			mCastIdSnsShsre = cast.getId();
		    			break;
		    			
		    		case 4:
		    			/** LINE URL **/
		    			String line_url = "";
		    			if(cast.getEvent() != null) {
		    				if(cast.getFileAttachments().size() != 0)
		    					line_url = cast.getEvent().getFileAttachments().get(0).getContentId(); 
		    			} else {
		    				if(cast.getFileAttachments().size() != 0)
		    					line_url = cast.getFileAttachments().get(0).getContentId(); 
		    			}
		    			
			  			/** LINE MSG **/
			    		String line_msg = cast.getContent();
			    		line_msg = line_msg + "\n\n"+ getString(R.string.app_name_sign); 
			    		
		    			// The LINE share is recorded with code "4" right after the intent is
		    			// prepared.
		    			if(!StringUtils.isAllEmpty(line_url) || !StringUtils.isAllEmpty(line_msg)) {
			    			ShareOnSNS shareOnLine = new ShareOnSNS(mBase,mContext, line_url, line_msg);
			    			Intent lineIntent = shareOnLine.shareOnLine(getActivity());
			    			if(lineIntent != null) 
			    				startActivityForResult(lineIntent, LINE);
			    			CastShareCheck(cast.getId(),"4");
		    			}
		    			break;
		    		// KakaoStory first goes through a login step in the helper; KakaoTalk shares
		    		// directly.
		    		case 5:
		    			ShareOnSns2 snskakao = new ShareOnSns2(getContext(), mBase);
		    			snskakao.setFlag("kakaoStory");
		    			snskakao.setTopic(cast);
		    			snskakao.kakaoStoryLogin(); 
		    			break;
		    		case 6: 
		    			ShareOnSns2 snskakaoLink = new ShareOnSns2(getContext(), mBase);
		    			snskakaoLink.setTopic(cast);
		    			snskakaoLink.kakaoTalkShare(); 
		    			break;
		    		}
	    		}
    		}
		);
    	builder.create().show();
    }
    
    /**
     * Same as showShareSns but without Instagram, so the indices shift: 2 Naver blog, 3 LINE, 4
     * KakaoStory, 5 KakaoTalk, 6 cancel. This dialog does not reset the saved Naver cast id.
     */
    public void showShareSns2(final Topic cast) {
    	String[] options = {   
    			getLocalizedString("label_facebook","페이스북"),
    			getLocalizedString("label_twitter","트위터"),
    			getLocalizedString("label_naver_blog","네이버 블로그"),
    			getLocalizedString("label_naver_line","네이버 라인"),
    			getLocalizedString("label_kakao_story","카카오스토리"),
    			getLocalizedString("label_kakao_talk","카카오톡"),
    			getLocalizedString("label_common_cancel","취소")
    		}; 
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
    	builder.setItems(options, new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) { 
    				dialog.dismiss();
    				
    				if(which == options.length-1)
    					return;
    				else if(which < 0)
    					return;
    				
    				switch(which) {
		    		case 0:
		    			shareCastToFacebook(cast);
		    			break;
		    		case 1: 
		    			
		    			/** Twitter URL **/ 
		    			String twitter_url = "";
		    			if(cast.getEvent() != null) {
		    				if(cast.getFileAttachments().size() != 0)
		    					twitter_url = cast.getEvent().getFileAttachments().get(0).getContentId(); 
		    			} else {
		    				if(cast.getFileAttachments().size() != 0)
		    					twitter_url = cast.getFileAttachments().get(0).getContentId(); 
		    			}
		    			/** Twitter MSG **/
		    			String twitter_msg = cast.getContent();
		    			twitter_msg = twitter_msg + "\n\n"+ getString(R.string.app_name_sign); 
		    			
		    			if(!StringUtils.isAllEmpty(twitter_url) || !StringUtils.isAllEmpty(twitter_msg)) {
								String successTwitter = getLocalizedString("label_twitter")+" "+getLocalizedString("toast_share_success");
		    					String failTwitter = getLocalizedString("1");
		    					ShareOnSNS shareOnTwitter = new ShareOnSNS(mBase,mContext, twitter_url, twitter_msg);
		    					shareOnTwitter.shareOnTwitter(cast, getActivity(), successTwitter, failTwitter);
		    			}
		    			 
		    			break; 
		    		case 2:
		    			ShareOnSns2 sns = new ShareOnSns2(getContext(), mBase);
		    			sns.setFlag("naver");
		    			sns.setTopic(cast);
		    			sns.naverShare();
		    			mCastIdSnsShsre = cast.getId();
		    			break;
		    			
		    		case 3: 
		    			/** LINE URL **/
		    			String line_url = "";
		    			if(cast.getEvent() != null) {
		    				if(cast.getFileAttachments().size() != 0)
		    					line_url = cast.getEvent().getFileAttachments().get(0).getContentId(); 
		    			} else {
		    				if(cast.getFileAttachments().size() != 0)
		    					line_url = cast.getFileAttachments().get(0).getContentId(); 
		    			}
		    			
		    			/** LINE MSG **/
		    			String line_msg = cast.getContent();
		    			line_msg = line_msg + "\n\n"+ getString(R.string.app_name_sign); 
		    			
		    			if(!StringUtils.isAllEmpty(line_url) || !StringUtils.isAllEmpty(line_msg)) {
			    			ShareOnSNS shareOnLine = new ShareOnSNS(mBase,mContext, line_url, line_msg);
			    			Intent lineIntent = shareOnLine.shareOnLine(getActivity());
			    			if(lineIntent != null) 
			    				startActivityForResult(lineIntent, LINE); 
			    			CastShareCheck(cast.getId(),"4");
		    			}
		    			break;
		    		case 4:
		    			ShareOnSns2 snskakao = new ShareOnSns2(getContext(), mBase);
		    			snskakao.setFlag("kakaoStory");
		    			snskakao.setTopic(cast);
		    			snskakao.kakaoStoryLogin(); 
		    			break;
		    		case 5:
		    			ShareOnSns2 snskakaoLink = new ShareOnSns2(getContext(), mBase);
		    			snskakaoLink.setTopic(cast);
		    			snskakaoLink.kakaoTalkShare(); 
		    			break;
		    		}
	    		}
    		}
		);
    	builder.create().show();
    }
    
    /**
     * Does nothing unless a Facebook client is found on the device. FacebookImageLoader receives
     * the image reference, the text with the signature, the toasts and the callback manager
     * created in onActivityCreated.
     */
    private void shareCastToFacebook(final Topic mTopic) {
    	String successFacebook = getLocalizedString("label_facebook")+" "+getLocalizedString("toast_share_success");
		String failFacebook = getLocalizedString("1");
		Intent facebook = CastDetailsFragment.findFacebookClient(getActivity());
		if(facebook != null) {
			/** facebook_url **/ 
			String facebook_url = "";
			if(mTopic.getEvent() != null) {
				if(mTopic.getFileAttachments().size() != 0)
					facebook_url = mTopic.getEvent().getFileAttachments().get(0).getContentId(); 
			} else {
				if(mTopic.getFileAttachments().size() != 0)
					facebook_url = mTopic.getFileAttachments().get(0).getContentId(); 
			}
			
			/** facebook_msg **/
			String facebook_msg = mTopic.getContent();
			facebook_msg = facebook_msg + "\n\n"+ getString(R.string.app_name_sign);   
			FacebookImageLoader face = new FacebookImageLoader(mBase,getActivity(),mContext, callbackManager,facebook_url,facebook_msg, successFacebook, failFacebook,mTopic);
			face.execute();
			
		}
    }
    
    /**
     * The Kakao session handles results that belong to it; all others, including the Instagram and
     * LINE request codes, go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(!Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data); 
    }
	
	/** Promotion ViewPager **/
	
	private void initPager() {
		// Each call creates a new adapter. The page listeners are cleared before one is added, so
		// repeated calls on every promotion response do not stack listeners.
		mPagerAdapter = new ImageViewPagerAdapter(this, getApplicationContext(), new ArrayList<Promotion>());
		mPager.setAdapter(mPagerAdapter);
		mPager.clearOnPageChangeListeners();
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Example: with 3 promotions, page 4 maps to dot 1, the previous dot is re-enabled
				// and dot 1 is disabled. With fewer than 2 promotions no dot changes.
				if(mTotalCount >= 2 ) {
				mCurrentIndex = position;
				count = mCurrentIndex;
				int realPos = position % mTotalCount; 
				// 이제까지 있던 동그라미 이미지 리소스를 OFF 상태로 변경..
				imageList.get(promotionIndexMark).setEnabled(true);
				imageList.get(realPos).setEnabled(false); 
				promotionIndexMark =realPos;
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
				// Pull-to-refresh is turned off while a horizontal swipe is in progress, so the
				// two gestures do not compete. Any scroll state change turns it back on.
				if ( positionOffset > 0.0f )
				{
					refreshLayout.setEnabled(false);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
				refreshLayout.setEnabled(true);
			}
		});
	}
	
	/**
	 * Does nothing if no timer is running; otherwise it cancels the timer and resets both the
	 * promotion count and the page counter to 0.
	 */
	private void ViewPageTimerStop() {
		if( timer != null )
		{
			timer.cancel();
			timer = null;
			mTotalCount = 0;
			count = 0;
		}
	}
	 
	/**
	 * The first tick comes after 4 s, then one every 3 s. TimerTask runs on a background thread,
	 * so each tick posts to the UI thread, and it is skipped when the fragment has no activity.
	 * With 3 promotions the ticks select pages 0, 1, 2 and 3, and the fifth tick goes back to 0.
	 */
	private void ViewPageTimer() {
		
		 timer = new Timer();
		 timer.schedule( new TimerTask() {
			
			@Override
			public void run() {
				if(getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(mTotalCount > 0) {
							if (count <= mTotalCount) { 
								mPager.setCurrentItem(count); 
								count++;
								
							} else {
								count = 0;
								mPager.setCurrentItem(count);
								
							}
						}
					}
				});
				}
			}
		}, 4000 , 3000);
	 }
	
}
