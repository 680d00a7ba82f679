/*
 * Base activity that hosts screens as fragments in one placeholder and provides the shared chrome
 * around them: a custom toolbar whose buttons carry action ids, an expandable left drawer menu, a
 * bottom floating button bar that slides away while a list scrolls, a global loading bar, alert
 * dialogs, and localized text and date formats. The int overload of setContentView wires the
 * toolbar, the drawer and the localized labels. onCreate binds the singleton managers, registers
 * on three event buses and reads any notification payload from the intent. A static stack of
 * fragment tags, shared by every instance in the process, names the top fragment; lifecycle
 * results, state saving, clicks and back presses go to the fragment found under its top tag.
 * addFragment hides or removes the current fragments, adds the new one (on the back stack unless
 * its tag is in a disallow set) and posts a session check to a hidden web view.
 */
package com.lorvolia.m.app.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apms.sdk.APMS;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.adapter.SlideMenuAdapter;
import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.helper.ErrorCodeHelper;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.job.MenuListJob;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.maneger.ThemeManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.LeftMeniListResponse;
import com.lorvolia.m.app.common.model.LeftMenuList;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.LoggingUtils;
import com.lorvolia.m.app.common.util.SoftKeyboardUtils;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.CustomProgressDialog;
import com.lorvolia.m.app.common.view.CustomWebView;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.mypage.faragment.MyPageFragment;
import com.lorvolia.m.app.component.notification.NotificationPayload;
import com.lorvolia.m.app.component.setting.fragment.SettingsLanguageFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsListFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.http.util.EncodingUtils;

/**
 * The adapter click callbacks are implemented with an empty body and a false result, so list
 * clicks reach this class only through the listeners wired in setUpActions and initDrawer.
 */
public class BaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    /**
     * Shared Universal Image Loader singleton, exposed so subclasses and fragments can load images
     * through the same instance.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    // View
    public RelativeLayout mActionBarLayout;
    /**
     * Toolbar buttons; each carries its action id in the R.id.action_type tag, and a click is
     * routed by that id rather than by the view's own id.
     */
    public ImageView mActionLeft, mActionRight, mActionLeft2, mActionRight2;
    public ImageView mActionTitleImage, mActionTitleImage2;
    private CustomProgressDialog mProgress;
    private TextView mActionTitle;
    /**
     * Public so other code can assign it; toggleSlide dismisses it, and the applyLocalizedLangauge
     * overloads search its content view when an id is not found in the activity layout.
     */
    public PopupWindow mDropDownWindow;
    /**
     * Set by onScrollFlotingButton and read by getListViewScrollY, so getListViewScrollY must not
     * run before a list has been passed in.
     */
    private ListView mListView;
    private ExpandableListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private LinearLayout mDrawerMenuLeftLayout;
    private ImageView mFloatingActionButton_Left, mFloatingActionButton_Right;
    private Toolbar customToolBar;

    // Fragment Manager
    private FragmentManager mFm;

    //Manager
    private LanguagePackManager mLanguagePackManager;
    private PreferenceManager mPreferenceManager;
    private ThemeManager mThemeManager;

    /**
     * Static, so every BaseActivity instance in the process shares one stack and it outlives
     * activity recreation. The top entry names the fragment that receives forwarded callbacks;
     * most routing methods do nothing while it is empty.
     */
    private static Stack<String> mFragmentTags = new Stack<String>();
    /**
     * Parsed from the launch intent in onCreate and re-attached to every intent passed to
     * startActivity until clearNotificationPayload drops it.
     */
    private NotificationPayload notificationPayload;
    /**
     * Used only as a busy marker: showAlertInformDialog shows a dialog only while this is empty,
     * pushes one placeholder object, and the dismiss and cancel listeners clear it.
     */
    private Stack<Object> mDialogs = new Stack<Object>();
    /**
     * Most recent inform dialog, kept so onDestroy can dismiss it and the window is not left
     * attached to a destroyed activity.
     */
    AlertDialog errorCodeHelperDialog;

    /**
     * Scroll offset seen on the previous onScrollFlotingButton call; comparing it with the new
     * offset tells whether the list moved and in which direction.
     */
    private int mScrollY;
    /**
     * Current target state of the floating bar; toggle skips calls that ask for this same state
     * unless forced. It starts false, so the first show() call always runs.
     */
    private boolean mVisible;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean hasOptionsMenu;

    public boolean isHasOptionsMenu() {
        return hasOptionsMenu;
    }

    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        this.hasOptionsMenu = hasOptionsMenu;
    }

    public NotificationPayload getNotificationPayload() {
        return notificationPayload;
    }

    public void setNotificationPayload(NotificationPayload notificationPayload) {
        this.notificationPayload = notificationPayload;
    }

    /**
     * When true, a back press on the home fragment skips the exit prompt and takes the normal
     * fragment back handling instead.
     */
    public boolean homeSerachChk = false;
    /**
     * True during the two-second window after the first back press on home; a second press inside
     * the window exits.
     */
    private boolean isBackPresseTwo = false;

    // ==================================================================
    // SlideMenuAdapter
    // ==================================================================
    private List<slideMenuData> mSlideMenu;
    /**
     * The adapter receives a filtered copy of mSlideMenu from localize; mSlideMenu itself is
     * rebuilt from scratch by LeftSlideMenuDataSet on every localize call.
     */
    private SlideMenuAdapter mSlideMenuAdapter;


    public boolean isHomeSerachChk() {
        return homeSerachChk;
    }

    public void setHomeSerachChk(boolean homeSerachChk) {
        this.homeSerachChk = homeSerachChk;
    }

    /**
     * Order matters: managers are bound before bus registration so event handlers that relocalize
     * can reach them, and mFm is set before any routing method peeks the tag stack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log("ActivityHistory " + getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        initMgrs();
        initEventBus();
        initVars();
        processNotificationPayload(getIntent());

        // Records this instance on the application as its current activity.
        LorvoliaApplicaiton.setCurrentActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Only the fragment under the top tag receives the result; fragments lower in the stack do
     * not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!mFragmentTags.isEmpty()){
            // Every fragment registered under a stacked tag must be a BaseFragment, otherwise this
            // cast throws ClassCastException.
            BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
            if(fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Subclasses must call this int overload; the View overloads are not overridden and would
     * leave the toolbar, drawer and localized labels unwired.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initActionBarsFlotingBtn();
        initDrawer();
        localize();
    }
    public String getRequestUrl(int id) {
        String rootUrl = getString(R.string.url_main_host);
        return String.format(getString(id), rootUrl);
    }
    /**
     * The top fragment writes into the same bundle before super saves the activity state. Any
     * exception from the lookup or cast is printed and ignored so the activity state is still
     * saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(!mFragmentTags.isEmpty()){
            try {
                BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
                if(fragment != null) fragment.onSaveInstanceState(outState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Recomputes the placeholder top padding, since the action bar height dimension can differ per
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateActionBarHeight();
    }

    /**
     * Mirrors onSaveInstanceState: the top fragment reads the bundle before super restores the
     * activity's views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(!mFragmentTags.isEmpty()){
            BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
            if(fragment != null) fragment.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unregisters from exactly the three buses registered in initEventBus. The loading bar and
     * inform dialog are dismissed before super so no window stays attached to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBuses.BUS_EXCEPTION.unregister(this);
        EventBuses.BUS_CONFIG.unregister(this);
        EventBuses.BUS_COMPONENTS_LIFE.unregister(this);
        dismissLoadingBar();
        if(errorCodeHelperDialog != null) errorCodeHelperDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back handling is a priority chain; only the first matching case runs: visible loading bar,
     * open drawer, hidden floating bar, home exit prompt, top fragment handling, then the default.
     */
    @Override
    public void onBackPressed() {
        // While the global loading bar is up, back only hides it and leaves the screen unchanged.
        if(mLoadingBarChk){
            dismissLoadingBar();
        }else {
            // An open drawer is closed first; toggleSlide also dismisses the drop-down window.
            if(mDrawerLayout != null && mDrawerMenuLeftLayout != null && mDrawerLayout.isDrawerOpen(mDrawerMenuLeftLayout)){
                toggleSlide();

            } else if (!isFlottingBtnChk()) {
                // A false flag means scrolling had disabled the floating bar; back re-enables and
                // shows it, and turns off the home search box when home is on top.
                setFlottingBtnChk(true);
                show();
                if(lastFragment()  instanceof HomeFragment) {
                    HomeFragment home = (HomeFragment)lastFragment();
                    if(home != null) home.searchBoxDisable();
                }
            } else {
                if(!mFragmentTags.isEmpty()){
                    // On the home tag, when not in search mode, the first press shows a localized
                    // prompt and starts the timer. A press within the next 2000 ms resets the
                    // badge and finishes the activity.
                    if(!isHomeSerachChk() && HomeFragment.TAG.equalsIgnoreCase(peekTopFragment())){

                        if (!isBackPresseTwo) {
                            Toast.makeText(this, getLocalizedString("txt_back_buttom", "'뒤로'버튼을 한번더 누르시면 종료됩니다"), Toast.LENGTH_SHORT).show();
                            // The timer's constructor sets isBackPresseTwo, and its onFinish
                            // clears it 2000 ms later; the 1 ms tick interval has no effect
                            // because onTick is empty.
                            killProcessTimer timer = new killProcessTimer(2000, 1);
                            timer.start();
                            return;

                        }
                        // Clears the launcher icon badge and logs the result of APMS.clear()
                        // before the activity finishes.
                        updateIconBadgeCount(getApplicationContext(), 0);
                        log("APMS.clear : "+ String.valueOf(APMS.clear()));
                        finish();
                        return;
                    }else{
                        // A top fragment that consumes the back press, or that reports finishing
                        // as disabled, stops all further handling.
                        BaseFragment topFragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
                        if(topFragment != null){
                            if(topFragment.onBackPressed() || !topFragment.isFinishEnabled()){
                                return;
                            }
                        }
                        // With a single non-home entry left, back opens the home fragment rather
                        // than popping the last screen and leaving the placeholder empty.
                        if(mFragmentTags.size() == 1) {
                            addFragment(new HomeFragment(), HomeFragment.TAG);
                            return;
                        }
                    }
                }
                // Falls through to the default handling, which pops the fragment back stack or
                // finishes. Exceptions from it are printed and swallowed.
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    // ==================================================================
    // 액션 바 관련
    // ==================================================================
    public void setStatusBarColorSet(int color){
        // Sets the status bar color: clears the translucent flag and enables system bar background
        // drawing, without which setStatusBarColor has no visible effect.
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(color);
    }

    /**
     * Binds the toolbar and its custom views only when the layout contains R.id.my_awesome_toolbar
     * and an action bar results. Otherwise every action and floating field stays null, and methods
     * that use them without checks, such as hideRightAction, must not be called.
     */
    private void initActionBarsFlotingBtn() {

        customToolBar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        if (customToolBar != null) {
            customToolBar.setTitle("");
            customToolBar.setNavigationIcon(null);
            setSupportActionBar(customToolBar);
            // Every toolbar menu item click is consumed here by returning true.
            customToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return true;
                }
            });
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {

                // The default home icon and title are hidden and the custom view enabled, so only
                // the layout's own title views and buttons show.
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);

                ((Toolbar) findViewById(R.id.my_awesome_toolbar)).setBackgroundColor(getResources().getColor(R.color.toolBarColor, null));

                mActionBarLayout = (RelativeLayout) findViewById(R.id.action_bar_custom_lay);
                mActionLeft = (ImageView) findViewById(R.id.action_bar_custom_base_action_left);
                mActionRight = (ImageView) findViewById(R.id.action_bar_custom_base_action_right);
                mActionLeft2 = (ImageView) findViewById(R.id.action_bar_custom_base_action_left2);
                mActionRight2 = (ImageView) findViewById(R.id.action_bar_custom_base_action_right2);
                mActionTitle = (TextView) findViewById(R.id.action_bar_custom_base_title);
                mActionTitleImage = (ImageView) findViewById(R.id.action_bar_custom_base_title_image);
                mActionTitleImage2 = (ImageView) findViewById(R.id.action_bar_custom_base_title_image2);

                // 하단 Actionbar
                mFlotingButtonLay = (RelativeLayout) findViewById(R.id.floatingActionButton_lay);
                // The floating bar views are looked up only inside the toolbar and action bar
                // checks, so a layout without a toolbar also leaves mFlotingButtonLay null, and
                // toggle then cannot run.
                mFloatingActionButton_Left = (ImageView) findViewById(R.id.floatingActionButton_left);
                mFloatingActionButton_Right = (ImageView) findViewById(R.id.floatingActionButton_right);

                // Click wiring happens only after all the views above are bound, because
                // setUpActions checks them for null.
                setUpActions();

            }
        }
    }

    /**
     * All toolbar and floating buttons share one listener, which converts each click into an
     * action id before routing it through onControlClick.
     */
    private void setUpActions() {
        // ================================================================
        // 상단 actionBar
        // ================================================================
        View.OnClickListener actionViewListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the view has an action tag, a throwaway View with that id is built, so
                // routing sees the action id. For example, the left button tagged
                // action_bar_action_slide arrives at onControlClick with that id and, having no
                // case of its own, goes to the top fragment.
                if(v.getTag(R.id.action_type) != null){
                    View actionSimulator = new View(
                            getApplicationContext());
                    int action = (int) v.getTag(R.id.action_type);
                    actionSimulator.setId(action);
                    onControlClick(actionSimulator);
                    log("action :"+action);

                }else{
                    onControlClick(v);
                }
            }
        };

        // Default action ids: left is the slide action, right the edit action; updateCustomAction
        // can overwrite these tags later.
        if (mActionLeft != null) {
            mActionLeft.setTag(R.id.action_type, R.id.action_bar_action_slide);
            mActionLeft.setOnClickListener(actionViewListener);
        }

        if (mActionRight != null) {
            mActionRight.setTag(R.id.action_type, R.id.action_bar_action_edit);
            mActionRight.setOnClickListener(actionViewListener);
        }
        // ================================================================
        // 하단 FloatingActionButton
        // ================================================================
       if (mFloatingActionButton_Left != null) {
            // The floating buttons use their own action ids, so fragments can tell them apart from
            // the toolbar buttons.
            mFloatingActionButton_Left.setTag(R.id.action_type, R.id.action_floating_action_left);
            mFloatingActionButton_Left.setOnClickListener(actionViewListener);
        }

       if (mFloatingActionButton_Right != null) {
            mFloatingActionButton_Right.setTag(R.id.action_type, R.id.action_floating_action_right);
            mFloatingActionButton_Right.setOnClickListener(actionViewListener);
        }


    }



    //Action Menu 파라미터 해동 성명
    // actionLoc action Location
    // actionType action Type
    // actionIcon action Icon Id or
    public void updateCustomAction(int actionLoc ,int actionType, int actionIcon) {
        // actionLoc is the layout id of the slot to change, actionType becomes its action tag, and
        // actionIcon is an image resource. R.id.action_ignore keeps the current image. All changes
        // require mActionLeft to exist; an unknown actionLoc changes nothing.
        if (mActionLeft != null) {
            if(R.id.action_bar_custom_base_action_left == actionLoc){
                mActionLeft.setTag(R.id.action_type, actionType);
                if (R.id.action_ignore != actionIcon) mActionLeft.setImageResource(actionIcon);
            }

            if (R.id.action_bar_custom_base_action_left == actionLoc) {
                mActionLeft.setTag(R.id.action_type, actionType);
            }

            if (R.id.action_bar_custom_base_action_right == actionLoc) {
                mActionRight.setTag(R.id.action_type, actionType);
                if (R.id.action_ignore != actionIcon) mActionRight.setImageResource(actionIcon);
            }
            if (R.id.action_bar_custom_base_action_left2 == actionLoc) {
                mActionLeft2.setTag(R.id.action_type, actionType);
                if (R.id.action_ignore != actionIcon) mActionLeft2.setImageResource(actionIcon);
            }

            if (R.id.action_bar_custom_base_action_right2 == actionLoc) {
                mActionRight2.setTag(R.id.action_type, actionType);
                if (R.id.action_ignore != actionIcon) mActionRight2.setImageResource(actionIcon);
            }
            if (R.id.action_floating_action_left == actionLoc) {
                mFloatingActionButton_Left.setTag(R.id.action_type, actionType);
                if (R.id.action_ignore != actionIcon) mFloatingActionButton_Left.setImageResource(actionIcon);
            }
            if (R.id.action_floating_action_right == actionLoc) {
                mFloatingActionButton_Right.setTag(R.id.action_type, actionType);
                if (R.id.action_ignore != actionIcon) mFloatingActionButton_Right.setImageResource(actionIcon);
            }

        }
    }

    /**
     * Same slot matching as the int overload, but the drawable becomes the view's background
     * rather than its image, and a null drawable changes nothing at all.
     */
    public void updateCustomAction(int actionLoc ,int actionType, Drawable drawIcon) {
        if(drawIcon != null){
            if (mActionLeft != null) {

                if (R.id.action_bar_custom_base_action_left == actionLoc) {

                    mActionLeft.setTag(R.id.action_type, actionType);
                    mActionLeft.setBackground(drawIcon);
                }

                if (R.id.action_bar_custom_base_action_right == actionLoc) {
                    mActionRight.setTag(R.id.action_type, actionType);
                    mActionRight.setBackground(drawIcon);
                }

                if (R.id.action_bar_custom_base_action_left2 == actionLoc) {
                    mActionLeft2.setTag(R.id.action_type, actionType);
                    mActionLeft2.setBackground(drawIcon);
                }

                if (R.id.action_bar_custom_base_action_right2 == actionLoc) {
                    mActionRight2.setTag(R.id.action_type, actionType);
                    mActionRight2.setBackground(drawIcon);
                }
                if (R.id.action_floating_action_left == actionLoc) {
                    mFloatingActionButton_Left.setTag(R.id.action_type, actionType);
                    mFloatingActionButton_Left.setBackground(drawIcon);
                }
                if (R.id.action_floating_action_right == actionLoc) {
                    mFloatingActionButton_Right.setTag(R.id.action_type, actionType);
                    mFloatingActionButton_Right.setBackground(drawIcon);
                }
            }
        }
    }

    /**
     * Applies one visibility to the left button, right button and second title image together, and
     * only when all three exist.
     */
    public void updateCustomActionVisibility(int visibility) {
        if (mActionLeft != null && mActionRight != null
                && mActionTitleImage2 != null) {
            mActionLeft.setVisibility(visibility);
            mActionRight.setVisibility(visibility);

            mActionTitleImage2.setVisibility(visibility);
        }

    }

    // actionLoc action Location
    // visibility Visible or INVISIBLE  GONE Value
    public void updateCustomActionVisibility(int actionLoc ,int visibility) {

        // Sets visibility of the single view whose layout id equals actionLoc; an unrecognized id
        // is ignored. There are no null checks, so the toolbar views must be bound.
        if(R.id.my_awesome_toolbar == actionLoc){
            customToolBar.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_action_left == actionLoc){
            mActionLeft.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_action_left2 == actionLoc){
            mActionLeft2.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_action_right == actionLoc){
            mActionRight.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_action_right2 == actionLoc){
            mActionRight2.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_title_image == actionLoc){
            mActionTitleImage.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_title_image2 == actionLoc){
            mActionTitleImage2.setVisibility(visibility);
        }else if(R.id.action_bar_custom_base_title == actionLoc){
            mActionTitle.setVisibility(visibility);
        }else if(R.id.action_floating_action_left == actionLoc){
            mFloatingActionButton_Left.setVisibility(visibility);
        }else if(R.id.action_floating_action_right == actionLoc){
            mFloatingActionButton_Right.setVisibility(visibility);
        }
    }

    /**
     * initAction stores its argument here when a drawer exists; nothing else in this class reads
     * it.
     */
    int ActionRightStatus = 8;
    /**
     * Only has an effect when the layout has a drawer.
     */
    public void initAction(int actionType) {
        if (mDrawerLayout != null) {
            ActionRightStatus = actionType;
            mDrawerLayout.isDrawerOpen(mDrawerMenuLeftLayout);
        }
    }

    /**
     * INVISIBLE keeps the button's space, so the title does not shift. The topFragment field is
     * the last fragment passed to addFragment, which is not necessarily the fragment under the top
     * stack tag.
     */
    public void hideRightAction() {
        log("BaseActivity HideAction");
        mActionRight.setVisibility(View.INVISIBLE);
        if (topFragment != null) {
            topFragment.hideAction();
        }
    }

    public void showRightAction() {
        log("BaseActivity showAction");
        mActionRight.setVisibility(View.VISIBLE);
        if (topFragment != null) {
            topFragment.showAction();
        }
    }

    /**
     * Notifies the fragment through the same hideAction callback used for the right button, so the
     * fragment cannot tell which side was hidden.
     */
    public void hideLeftAction(){
        log("BaseActivity hideLeftAction");
        mActionLeft.setVisibility(View.INVISIBLE);
        if (topFragment != null) {
            topFragment.hideAction();
        }
    }

    public void showLeftAction(){
        log("BaseActivity showLeftAction");
        mActionLeft.setVisibility(View.VISIBLE);
        if (topFragment != null) {
            topFragment.showAction();
        }
    }


    /**
     * Brings the right button in line with the drawer: hidden while open, shown while closed.
     */
    public void updateActionStatus() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(mDrawerMenuLeftLayout)) {
                hideRightAction();
            } else {
                showRightAction();
            }
        }
    }

    /**
     * Requires a drawer. Closing relies on the drawer listener's settled state to show the right
     * button again, while opening hides it immediately.
     */
    public void toggleSlide() {
        if (mDropDownWindow != null) {
            mDropDownWindow.dismiss();
        }

        if (mDrawerLayout.isDrawerOpen(mDrawerMenuLeftLayout)) {
            mDrawerLayout.closeDrawer(mDrawerMenuLeftLayout);
        } else {
            mDrawerLayout.openDrawer(mDrawerMenuLeftLayout);
            hideRightAction();
        }
    }

    /**
     * The title text is the language-pack entry for key, with no default.
     */
    public void updateActionBarTitle(String key) {
        applyLocalizedLangauge(R.id.action_bar_custom_base_title, key);
    }

    public void updateActionBarTitle(String key, String defaultStr) {
        // Empty or digit-only keys are replaced by an empty key, so a numeric value is never used
        // as a language-pack key; defaultStr is shown whenever the lookup result is empty.
        key = TextUtils.isEmpty(key) || TextUtils.isDigitsOnly(key) ? "" : key;
        applyLocalizedLangauge(R.id.action_bar_custom_base_title, key, defaultStr);
    }

    /**
     * color goes through Color.parseColor, so it must be a form such as "#FF0000" or a named
     * color; anything else throws IllegalArgumentException.
     */
    public void updateActionBarTitle(String key, String defaultStr, String color) {
        key = TextUtils.isEmpty(key) || TextUtils.isDigitsOnly(key) ? "" : key;
        applyLocalizedLangauge(R.id.action_bar_custom_base_title, key, defaultStr, color);
    }

    public void clearActionBarTitle() {
        TextView titleTv = (TextView) findViewById(R.id.action_bar_custom_base_title);
        titleTv.setText("");
    }

    /**
     * Fragments under the two home tags or the my page tag get zero top padding. Every other
     * fragment is pushed down by the action bar height so its content starts below the toolbar.
     */
    public void updateActionBarHeight() {
        FrameLayout fragmentsLayout = (FrameLayout) ((FrameLayout) findViewById(R.id.app_fragment_background)).findViewById(R.id.app_fragment_placeholder);
        boolean disableTopActionBar = false;
        // The stack's static top decides the padding; with an empty stack the padding is the full
        // bar height.
        if(!mFragmentTags.isEmpty()){
            String tag = mFragmentTags.peek();
            disableTopActionBar = HomeFragment.TAG.equals(tag)
                    || HomeFragment.TAG_HOME.equals(tag)
                    || MyPageFragment.TAG.equals(tag);
        }
        fragmentsLayout.setPadding(0, disableTopActionBar ? 0 : getActonBarHeight(), 0, 0);
    }

    /**
     * Rounds the pixel value of the dimension to the nearest int, e.g. 56.4 becomes 56 and 56.5
     * becomes 57.
     */
    public int getActonBarHeight(){

        return Math.round(getResources().getDimension(R.dimen.action_bar_height));

    }
    /**
     * Color and other drawables are set as is. A bitmap is tiled vertically in portrait; a square
     * screen counts as landscape because width is not less than height.
     */
    @SuppressLint("NewApi")
    private void setViewBackground(View view, Drawable resId) {
        if (resId instanceof ColorDrawable) {
            view.setBackground(resId);
        } else if (resId instanceof BitmapDrawable) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            boolean isPortrait = (displayMetrics.widthPixels < displayMetrics.heightPixels);
            log("updateBackground " + isPortrait);

            BitmapDrawable bDrawable = (BitmapDrawable)resId;
            if (isPortrait) {
                bDrawable.setTileModeY(Shader.TileMode.REPEAT);
            }
            view.setBackground(bDrawable);

        } else {
            view.setBackground(resId);

        }
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public LorvoliaApplicaiton getLorvoliaApplicaiton() {
        return (LorvoliaApplicaiton) getApplication();
    }

    /**
     * Drops the progress dialog reference without dismissing it, and resets the bottom loading
     * text to the "cm_loading" language-pack entry.
     */
    public void clearLoadingBar() {
        mProgress = null;
        View loadingbar = findViewById(R.id.global_loading_bar_bottom);
        if (loadingbar != null) {
            TextView loadText = (TextView) loadingbar.findViewById(R.id.global_loading_bar_bottom_text);
            loadText.setText(getLocalizedString("cm_loading"));
        }
    }

    /**
     * True only while the global loading bar is visible; onBackPressed uses it to make back just
     * hide the bar.
     */
    boolean mLoadingBarChk = false;

    /**
     * The flag is set only when the layout actually contains the loading bar, so back handling is
     * not blocked by a bar that does not exist.
     */
    public void showLoadingBar() {
        LinearLayout loadingbar = (LinearLayout) findViewById(R.id.global_loading_bar);
        if (loadingbar != null) {
            loadingbar.setVisibility(View.VISIBLE);
            mLoadingBarChk = true;
        }
    }

    /**
     * Safe to call repeatedly and from onDestroy: both the dialog and the bar are checked for null
     * first.
     */
    public void dismissLoadingBar() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
        LinearLayout loadingbar = (LinearLayout) findViewById(R.id.global_loading_bar);
        if (loadingbar != null) {
            loadingbar.setVisibility(View.GONE);
            mLoadingBarChk = false;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        log("onPrepareOptionsMenu :" + BaseActivity.this + ", size" + menu.size());

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates nothing itself. A top fragment that has stopped is resumed through
     * onFragmentResume, and a menu is shown only when items already exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        log("onCreateOptionsMenu :" + String.valueOf(BaseActivity.this.getClass()));
        if(!mFragmentTags.isEmpty()){
            String topFragmentTag = mFragmentTags.peek();
            // Re-fetches the fragment manager if it is still null, because findFragmentByTag is
            // needed next.
            if(mFm == null) initVars();
            BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(topFragmentTag);
            if(fragment != null && fragment.hasStopped()) {
                fragment.onFragmentResume();
            }
        }

        return menu.size() > 0;
    }

    /**
     * Menu items use the same routing as toolbar buttons: a throwaway View with the item id goes
     * to onControlClick, and the selection always counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        View actionSimulator = new View(
                getApplicationContext());
        actionSimulator.setId(item.getItemId());
        onControlClick(actionSimulator);
        return true;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Exception events are shown only while this flag is true, i.e. between onResume and onPause.
     */
    @Override
    protected void onPause() {
        mIsShowingActivity = false;
        super.onPause();
    }

    @Override
    protected void onResume() {

        mIsShowingActivity = true;


        super.onResume();
    }

    /**
     * Each manager is a singleton obtained with the application context.
     */
    private void initMgrs() {
        Context appContext = getApplicationContext();
        mLanguagePackManager = LanguagePackManager.getInstance(appContext);
        mPreferenceManager = PreferenceManager.getInstance(appContext);
        mThemeManager = ThemeManager.getInstance(appContext);
    }

    /**
     * The onEventMainThread overloads below receive events from these buses; onDestroy unregisters
     * from the same three.
     */
    private void initEventBus() {
        EventBuses.BUS_EXCEPTION.register(this);
        EventBuses.BUS_CONFIG.register(this);
        EventBuses.BUS_COMPONENTS_LIFE.register(this);

    }

    private void initVars() {
        mFm = getSupportFragmentManager();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    }

    /**
     * Every message is logged at error level, tagged with the runtime class name and wrapped in
     * asterisks; a null message is printed as ":(".
     */
    public void log(Object msg) {
        String tag = getClass().getName();
        LoggingUtils.error(tag, String.format("*** %s ***",msg == null?":(":msg.toString()));
    }

    // ==================================================================
    // 좌측,하단,스피너 메뉴 클릭
    // ==================================================================
    public void onControlClick(View v) {

        // With an empty tag stack nothing is routed, including the drawer cancel action. Only the
        // cancel and home menu ids are handled here; every other id goes to the top fragment's
        // onControlClick.
        if(!mFragmentTags.isEmpty()){
            BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
            BaseFragment fragmenthome = null;
            switch (v.getId()) {
                case R.id.left_drawer_cancel:
                    toggleSlide();
                    break;

                // The home menu entry opens a new, not yet fully loaded home fragment that is told
                // to close the menu once created, then toggles the drawer.
                case R.id.slide_left_home_menu_lay:
                    fragmenthome = new HomeFragment();
                    fragmenthome.setShouldCloseMenuAfterCreate(true);
                    ((HomeFragment) fragmenthome).setFullyLoaded(false);
                    addFragment(fragmenthome, HomeFragment.TAG);
                    toggleSlide();
                    break;

                default:
                    if(fragment != null) fragment.onControlClick(v);
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        return false;
    }


    /**
     * Pushes the tag the fragment was committed with, which addFragment takes from its tag
     * argument, so each stack entry matches a findFragmentByTag key.
     */
    public void pushFragmentTag(Fragment fragment){
        mFragmentTags.push(fragment.getTag());
        log("addFragment. tags :" + mFragmentTags.size() + ", top fragment :" + mFragmentTags.peek());
    }

    /**
     * Stack.remove drops only the first matching occurrence, counted from the bottom. Afterwards
     * every other tagged fragment except the new top is hidden; with one tag left nothing is
     * hidden.
     */
    public void removeFragmentByTag(String tag){
        mFragmentTags.remove(tag);

        if (!mFragmentTags.isEmpty()) {
            String topTag = mFragmentTags.peek();
            // The tags go through a set, so duplicate entries are hidden once.
            if (mFragmentTags.size() > 1) {
                Set<String> tags = new HashSet<String>(mFragmentTags);
                tags.remove(topTag);
                FragmentTransaction ft = mFm.beginTransaction();
                for (String aTag : tags) {
                    ft.hide(mFm.findFragmentByTag(aTag));
                }
                try {
                    // Allowing state loss lets the hide commit after onSaveInstanceState;
                    // exceptions are printed and ignored.
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the stack is empty or the manager holds no fragment under the top tag.
     */
    public BaseFragment lastFragment(){
        BaseFragment fragment = null;
        if(!mFragmentTags.isEmpty()){
            String topFragmentTag = mFragmentTags.peek();
            fragment = (BaseFragment) mFm.findFragmentByTag(topFragmentTag);
        }
        return  fragment;
    }

    /**
     * Only for a non-home top fragment with a toolbar: makes the action bar background and the
     * title logo fully opaque, alpha 255.
     */
    public void setToolbarAlpha() {
        if(!mFragmentTags.isEmpty()
                && !(lastFragment() instanceof HomeFragment)
                && customToolBar != null) {
            if(!mFragmentTags.isEmpty()){
                BaseFragment fragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());

                Drawable mActionBarBackgroundDrawable = getImageDrawabe (R.color.toolBarColor);
                mActionBarBackgroundDrawable.setAlpha(255);
                ActionBar bar = getSupportActionBar();
                bar.setBackgroundDrawable(mActionBarBackgroundDrawable);

                Drawable logoDrawable = getImageDrawabe (R.drawable.img_top_c_logo);
                logoDrawable.setAlpha(255);
                mActionTitleImage2.setBackground(logoDrawable);
            }
        }
    }

    /**
     * Returns an empty string rather than null on an empty stack, so callers can call equals on
     * the result directly.
     */
    public static String peekTopFragment(){
        return mFragmentTags.isEmpty()?"":mFragmentTags.peek();
    }

    /**
     * Last fragment passed to addFragment, used by the show and hide action methods; it is updated
     * even when addFragment returns early.
     */
    BaseFragment topFragment;


    // ==================================================================
    // Fragment History 관련
    // ==================================================================
    public void addFragment(BaseFragment fragment,String tag, String keepTag) {
        // addFragment puts a fragment in the placeholder. keepTag names one existing fragment left
        // visible; null or empty hides all. The field is updated here, before the checks that may
        // return early.
        topFragment = fragment;

        if (!mFragmentTags.isEmpty()) {
            BaseFragment topFragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
            // If the stack's top tag has no fragment in the manager, nothing is added at all.
            if(topFragment == null) return;

            // Requesting the tag already on top is ignored, except when a web view is on top, so a
            // web view can replace another.
            if(mFragmentTags.peek().equals(tag) && !(lastFragment() instanceof WebViewFragment)) { // 현재 fragment를 다시 부를 경우
                final View actionSimulator = new View(
                        getApplicationContext());
                actionSimulator.setId(R.id.action_bar_action_slide);
                return;
            }

            // The outgoing top fragment gets its stop callback before any back stack change.
            topFragment.onFragmentStop();

            // An existing tag pops the back stack to and including its entry, so a screen is not
            // stacked twice. Example: with entries A, B, C on the back stack, adding B pops B and
            // C.
            if (mFragmentTags.contains(tag)) {
                mFm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        FragmentTransaction ft = mFm.beginTransaction();
        boolean disallowAddToBackStack = false;

        boolean pass = false;
        if (!mFragmentTags.isEmpty()) {
            String lastTag = mFragmentTags.peek();
            Log.e("tag", "### CUR " + tag + " LAST " + lastTag);
            // When leaving home, setListScollArray is called on the home fragment before it is
            // hidden or removed.
            if(HomeFragment.TAG.equalsIgnoreCase(lastTag)){
                HomeFragment editFragment = (HomeFragment)lastFragment();
                if(editFragment != null) editFragment.setListScollArray();
            }
            // A web view opened from cast details or my page is still added to history, although
            // its tag is in the disallow set.
            if(WebViewFragment.TAG.equalsIgnoreCase(tag)
                    && (CastDetailsFragment.TAG.equalsIgnoreCase(lastTag)
                    || MyPageFragment.TAG.equalsIgnoreCase(lastTag))){
                pass = true;
            }


        }

        // Reads as (not disallowed and not disallowAddToBackStack) or pass. disallowAddToBackStack
        // is false here, so a tag outside sDisAllowHistories, or pass, takes the add branch; home,
        // settings list and other web views take the replace branch.
        if (!sDisAllowHistories.contains(tag) && !disallowAddToBackStack ||pass) {
            /* All other views are added to history. */
            Set<String> tagsToHide = new HashSet<String>(mFragmentTags);
            // Add branch: every stacked fragment except keepTag is hidden, the new one is added on
            // top, and a back stack entry named tag lets back or popBackStackImmediate return to
            // it.
            if (!TextUtils.isEmpty(keepTag)) {
                tagsToHide.remove(keepTag);
            }
            for (String aTag : tagsToHide) {
                ft.hide(mFm.findFragmentByTag(aTag));
            }
            ft.add(R.id.app_fragment_placeholder, fragment, tag);
            ft.addToBackStack(tag);
        } else {
            /* Views disallowing add to history. */
            Set<String> tags = new HashSet<String>(mFragmentTags);
            // Replace branch: no back stack entry; the placeholder content is replaced and every
            // fragment named in the tag stack is removed, while the tag stack itself is not
            // changed here.
            ft.disallowAddToBackStack();
            ft.replace(R.id.app_fragment_placeholder, fragment, tag);
            for (String aTag : tags) {
                ft.remove(mFm.findFragmentByTag(aTag));
            }
        }
        // Each navigation posts a session check through the hidden web view, which happens only
        // when a user id or session token exists.
        sessionLogin(true);
        // Any non-home screen brings the floating bar back and marks that home is not showing.
        if(!HomeFragment.TAG.equalsIgnoreCase(tag)){
            show();
            setHomeFragmentChk(true);
        }else{
            setHomeFragmentChk(false);
        }
        Tracker t = ((LorvoliaApplicaiton) getApplicationContext()).getTracker(
                LorvoliaApplicaiton.TrackerName.APP_TRACKER);
        // The screen name is the text after the last dot, e.g. "com.x.y.HomeFragment" gives
        // "HomeFragment"; a tag without a dot is used whole, since lastIndexOf returns -1 and the
        // substring starts at 0.
        String trackTag = tag.substring(tag.lastIndexOf(".") + 1 ,tag.length());
        t.setScreenName(trackTag);
        t.send(new HitBuilders.AppViewBuilder().build());

        // Allowing state loss keeps navigation from throwing after state was saved, at the cost
        // that this change can be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    public boolean isHomeFragmentChk() {
        return homeFragmentChk;
    }

    public void setHomeFragmentChk(boolean homeFragmentChk) {
        this.homeFragmentChk = homeFragmentChk;
    }

    /**
     * Hides every current fragment, since no tag is kept visible.
     */
    public void addFragment(BaseFragment fragment,String tag) {
        addFragment(fragment, tag, null);
    }

    public void showShortToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    public String getUserId_2(){
        return getLorvoliaApplicaiton().getUserId_2();
    }

    public String getSessionToken(){
        return getLorvoliaApplicaiton().getSessionToken();
    }

    /**
     * Binds the managers on demand, so callers reaching this before onCreate still get a manager.
     */
    public LanguagePackManager getLanguagePackManager() {
        if (mLanguagePackManager == null) {
            initMgrs();
        }
        return mLanguagePackManager;
    }

    public String getLocalizedString(String key) {
        return getLorvoliaApplicaiton().getLocalizedString(key);
    }

    /**
     * Falls back to defaultStr when the language pack returns null or an empty string.
     */
    public String getLocalizedString(String key, String defaultStr) {
        String localisedString = getLocalizedString(key);
        return  TextUtils.isEmpty(localisedString) ? defaultStr : localisedString;
    }

    /**
     * Looks in the activity layout first, then in the drop-down window if it is showing. A view
     * that exists but is not a TextView is ignored.
     */
    public void applyLocalizedLangauge(int textViewId, String languageCode) {
        View LabelView = findViewById(textViewId);
        // A view found in neither place is silently skipped.
        if(LabelView == null) {
            if(mDropDownWindow != null && mDropDownWindow.isShowing()){
                TextView label = (TextView) mDropDownWindow.getContentView().findViewById(textViewId);
                applyLocalizedLangauge(label, languageCode);
            }
        }else if (LabelView instanceof TextView) {
            TextView label = (TextView) LabelView;
            applyLocalizedLangauge(label, languageCode);
        }
    }

    /**
     * Same lookup order as the two-argument overload, with a default text for keys missing from
     * the language pack.
     */
    public void applyLocalizedLangauge(int textViewId, String languageKey, String defaultStr) {
        TextView label = (TextView) findViewById(textViewId);
        if(label == null) {
            if(mDropDownWindow != null && mDropDownWindow.isShowing()){
                label = (TextView) mDropDownWindow.getContentView().findViewById(textViewId);
                applyLocalizedLangauge(label, languageKey, defaultStr);
            }
        }else{
            applyLocalizedLangauge(label, languageKey, defaultStr);
        }
    }
    /**
     * When the view is found only in the drop-down window, its text is set without applying color.
     */
    public void applyLocalizedLangauge(int textViewId, String languageKey, String defaultStr, String color) {
        TextView label = (TextView) findViewById(textViewId);
        if(label == null){
            if(mDropDownWindow != null && mDropDownWindow.isShowing()){
                label = (TextView) mDropDownWindow.getContentView().findViewById(textViewId);
                applyLocalizedLangauge(label, languageKey, defaultStr);
            }
        }else{
            applyLocalizedLangauge(label, languageKey, defaultStr,color);
        }
    }

    /**
     * No default: a missing key sets whatever getLocalizedString returns.
     */
    public void applyLocalizedLangauge(TextView label, String languageKey) {
        label.setText(getLocalizedString(languageKey));
    }

    public void applyLocalizedLangauge(TextView label, String languageKey, String defaultStr) {
        label.setText(getLocalizedString(languageKey, defaultStr));
    }


    public void applyLocalizedLangauge(TextView label, String languageKey, String defaultStr, String color) {
        label.setText(getLocalizedString(languageKey, defaultStr));
        label.setTextColor(Color.parseColor(color));
    }

    /**
     * Uses the selected language, or the alternative language when none is selected, so the result
     * is never built from a null language.
     */
    public Locale getLocale() {
        LanguagePackManager mgr = getLanguagePackManager();
        Language lang = mgr.getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }
        return new Locale(lang.getLanguageCode(), lang.getCountryCode());
    }


    /**
     * Reads the device "date_format" setting. Any exception while building the format falls back
     * to "yyyy.MM.dd", which has no time part and uses the default locale.
     */
    public final DateFormat getSystemDateFormat(Context context){
        String format = Settings.System.getString(context.getContentResolver(),
                "date_format");

        DateFormat sysDateFormat = null;
        try {
            sysDateFormat = getDateFormatForSetting(context, format);
        } catch (Exception e) {
            e.printStackTrace();
            sysDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        }
        return sysDateFormat;
    }

    /**
     * Builds a date pattern from the setting, appends " aa hh:mm" (AM/PM marker and 12-hour
     * clock), and applies the selected language's locale, or the device default when none is
     * selected.
     */
    public java.text.DateFormat getDateFormatForSetting(Context context, String sysFormat)
    {
        Language mCurrentLang = getLanguagePackManager().getSelectedLanguage();
        Locale locale;
        if (mCurrentLang == null) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(mCurrentLang.getLanguageCode(), mCurrentLang.getCountryCode());
        }

        // For language code "ko" the fixed order "yyyy.MM.dd" replaces the device setting; only
        // its letter positions matter, so it always gives the year, month, day order.
        String format = getDateFormatStringForSetting(context, mCurrentLang != null && mCurrentLang.getLanguageCode().toLowerCase().equals("ko") ? "yyyy.MM.dd":sysFormat);
        return new SimpleDateFormat(new StringBuilder().append(format).append(" aa hh:mm").toString(), locale);
    }

    /**
     * The field order comes from the first index of 'y', 'M' and 'd' in value, and the three
     * fields are put into the numeric_date_template resource in that order. A null value, or one
     * missing any letter, returns the numeric_date_format resource.
     */
    public static String getDateFormatStringForSetting(Context context, String value)
    {
        String mDateFormatString = null;
        if (value != null)
        {
            // Example: "dd-MM-yyyy" gives month 3, day 0, year 6; year is not first, month is not
            // before day, month is before year, so the order is dd, MM, yyyy.
            int month = value.indexOf('M');
            int day = value.indexOf('d');
            int year = value.indexOf('y');
            if ((month >= 0) && (day >= 0) && (year >= 0))
            {
                String template = context.getString(R.string.numeric_date_template);
                // Year first: its order against month and day is decided by month against day.
                if ((year < month) && (year < day)) {
                    mDateFormatString = (month < day ? String.format(template, "yyyy", "MM", "dd") : String.format(template, "yyyy", "dd", "MM"));
                } else if (month < day) {
                    // Month before day with year not first: year last gives MM, dd, yyyy; year
                    // between them gives MM, yyyy, dd.
                    mDateFormatString = (day < year ? String.format(template, "MM", "dd", "yyyy") : String.format(template, "MM", "yyyy", "dd"));
                } else if (month < year) {
                    // Day first, then month before year.
                    mDateFormatString = String.format(template, "dd", "MM", "yyyy");
                } else {
                    mDateFormatString = String.format(template, "dd", "yyyy", "MM");
                }
                return mDateFormatString;
            }
        }
        // Fallback when no usable setting exists.
        return context.getString(R.string.numeric_date_format);
    }





    /**
     * Always builds the 12-hour pattern "aa hh:mm" in the selected language's locale, falling back
     * to the alternative language.
     */
    public final DateFormat getSystemTimeFormat(Context context) {
        Language mCurrentLang = getLanguagePackManager().getSelectedLanguage();
        if (mCurrentLang == null) {
            mCurrentLang = Language.getAlternativeLanguage();
        }
        Locale locale = new Locale(mCurrentLang.getLanguageCode(), mCurrentLang.getCountryCode());

        android.text.format.DateFormat.is24HourFormat(context);
        SimpleDateFormat sdf = new SimpleDateFormat("aa hh:mm", locale);

        return sdf;
    }

    /**
     * Checks the inputs in argument order, focuses the first empty one and opens the keyboard for
     * it, then stops; if none is empty, nothing happens.
     */
    public void focusOnFirstEmptyInput(EditText... views) {
        for (EditText input : views) {
            if (StringUtils.isEmpty(input.getText().toString())) {
                input.requestFocus();
                SoftKeyboardUtils.showSoftKeyBoardForView(input);
                break;
            }
        }
    }

    /**
     * Menu sequence to URL path, filled from menu list responses; callMenu looks up ids here.
     * Entries are never removed, and a repeated sequence overwrites its URL.
     */
    private Map<String, String> mMenuList = new HashMap<String, String>();
    /**
     * False after addFragment opened home and true after any other screen.
     */
    private boolean homeFragmentChk = false;

    /**
     * A group without children closes the drawer at once. Returning false lets the list still
     * expand or collapse the group normally.
     */
    private class DrawerItemGroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,long id) {
            if (mSlideMenuAdapter != null) {

                if(mSlideMenuAdapter.getChildrenCount(groupPosition) == 0){
                    mDrawerLayout.closeDrawer(mDrawerMenuLeftLayout);
                }

                // The Handler is created on the calling thread's looper, the UI thread here, so
                // callMenu runs there 250 ms later.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callMenu(true,groupPosition,-1,"","");
                    }
                }, 250);

            }
            return false;
        }
    }



    // EventBus Subscriber
    public synchronized void onEventMainThread(EventBuses.EventConfig event) {
        // Only config type 4097 is handled, and it re-runs localize; other types are ignored.
        switch (event.getConfigType()) {
            case 4097:
                localize();
                break;
        }
    }

    /**
     * A null response is ignored; otherwise each item's sequence and URL are merged into
     * mMenuList.
     */
    public synchronized void onEventMainThread(LeftMeniListResponse Resp) {
        if (Resp != null) {
            List<LeftMenuList> menuList = Resp.getMenuList();
            for (LeftMenuList item : menuList) {
                mMenuList.put(item.getMenuSeq(), item.getMenuUrl());
            }
        }
    }

    public boolean isFlottingBtnChk() {
        return flottingBtnChk;
    }

    public void setFlottingBtnChk(boolean flottingBtnChk) {
        this.flottingBtnChk = flottingBtnChk;
    }

    /**
     * Does nothing without a drawer adapter. Otherwise it resets the home label, rebuilds the menu
     * tree, filters it for the selected language, hands it to the adapter and rewires the search
     * controls.
     */
    public void localize() {
        // 슬라이드 메뉴 Langpack
        if (mSlideMenuAdapter != null) {
            Language mCurrentLang = getLanguagePackManager().getSelectedLanguage();
            if (mCurrentLang == null) {
                mCurrentLang = Language.getAlternativeLanguage();
            }

            TextView home = (TextView) findViewById(R.id.slide_left_home_menu_title);
            home.setText(getLocalizedString("label_home", "홈"));

            // The tree is rebuilt each time because the filtering below replaces child lists on
            // these same objects, so a later language change must start from the full set.
            LeftSlideMenuDataSet();

            List<slideMenuData> Menu = new ArrayList<slideMenuData>();

            for (int idx = 0 ; mSlideMenu.size() > idx ; idx++){
            }

            // For any language other than "ko", entries marked as lacking language-pack support
            // are dropped at all three levels; "ko" keeps the full tree.
            if(!mCurrentLang.getLanguageCode().equals("ko")) {

                for (slideMenuData menu : mSlideMenu) {

                    List<slideMenuDataRootChild> Root = new ArrayList<slideMenuDataRootChild>();

                    for (slideMenuDataRootChild rootchild : menu.getRootChildMenuList()) {

                        List<slideMenuDataChild> Child = new ArrayList<slideMenuDataChild>();

                        // Children are filtered before their root child is tested, so a kept root
                        // child can end up with an empty child list.
                        for (slideMenuDataChild child : rootchild.getChildMenuList()) {
                            if (child.isLanpackSupport())
                                Child.add(child);
                        }

                        rootchild.setChildMenuList(Child);
                        // A root child is kept by its own flag alone, regardless of how many
                        // children survived.
                        if (rootchild.isLanpackSupport()) Root.add(rootchild);
                    }

                    menu.setRootChildMenuList(Root);
                    if (menu.isLanpackSupport()) Menu.add(menu);

                }
            }else{
                Menu.addAll(mSlideMenu);
            }

            mSlideMenuAdapter
                    .setDataSource(Menu);
            mSlideMenuAdapter.notifyDataSetChanged();

            ImageView searchButton = (ImageView) findViewById(R.id.slide_left_search_btn);
            // The listener reads mSearchInput when clicked, after the assignment below has run. It
            // posts the keyword, percent-encoded by Uri.encode (a space becomes "%20"), to a fixed
            // search URL in a web view, then closes the drawer and the keyboard.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = mSearchInput.getText().toString();
                    WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                    showLinkOnWebViewFragment.setUrl("https://m.airline.example/common/searchService.do");
                    showLinkOnWebViewFragment.setPostData("searchKeywd=" + Uri.encode(input));
                    addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
                    mDrawerLayout.closeDrawer(mDrawerMenuLeftLayout);
                    SoftKeyboardUtils.hideSoftKeyBoardForView(mSearchInput);
                }
            });
            mSearchInput = (EditText) findViewById(R.id.slide_left_search_edit);
            mSearchInput.setHint(getLocalizedString("label_service_search","서비스 검색"));
            // The keyboard's search action runs the same search; any other action returns false so
            // the default handling continues.
            mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String input = mSearchInput.getText().toString();
                        WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                        showLinkOnWebViewFragment.setUrl("https://m.airline.example/common/searchService.do");
                        showLinkOnWebViewFragment.setPostData("searchKeywd=" + Uri.encode(input));
                        addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
                        mDrawerLayout.closeDrawer(mDrawerMenuLeftLayout);
                        SoftKeyboardUtils.hideSoftKeyBoardForView(mSearchInput);
                        handled = true;
                    }
                    return handled;
                }
            });
        }
    }


    /**
     * Tags whose fragments replace the placeholder content without a back stack entry; see the
     * branch in addFragment and its web view exception.
     */
    private static Set<String> sDisAllowHistories = new HashSet<String>();
    static {
        sDisAllowHistories.add(HomeFragment.TAG);
        sDisAllowHistories.add(SettingsListFragment.TAG);
        sDisAllowHistories.add(WebViewFragment.TAG);
    }



    /**
     * Exceptions are shown only while this activity is in the foreground: the loading bar is
     * hidden, then the exception goes to ErrorCodeHelper.
     */
    public synchronized void onEventMainThread(BaseExceptionEvent event) {
        if (mIsShowingActivity) {
            dismissLoadingBar();
            ErrorCodeHelper.handleErrorCode(this, event.getException());
        }
    }

    /**
     * Clears both the field and the intent extra, so neither startActivity nor a later
     * processNotificationPayload on this intent brings the payload back.
     */
    public void clearNotificationPayload() {
        notificationPayload = null;
        getIntent().removeExtra(NotificationPayload.INTENT_EXTRA);
    }

    public void processNotificationPayload(Intent intent) {
        String extra = intent.getStringExtra(NotificationPayload.INTENT_EXTRA);

        // An empty or missing extra leaves any current payload in place.
        if (!TextUtils.isEmpty(extra)) {
            notificationPayload = JSONParser.parse(extra, NotificationPayload.class);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Forwards the payload as JSON under the same extra key, so it follows the user to the
        // next activity until cleared. Only this one-argument overload adds it.
        if (notificationPayload != null) {
            intent.putExtra(NotificationPayload.INTENT_EXTRA, JSONParser.toJson(notificationPayload));
        }
        super.startActivity(intent);
    }

    /**
     * Finishes and then kills the process at once, so work still queued on any thread in this
     * process is lost.
     */
    public void killApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Holds the double back press window: constructing an instance sets isBackPresseTwo, and
     * onFinish clears it after millisInFuture.
     */
    public class killProcessTimer extends CountDownTimer {
        public killProcessTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isBackPresseTwo = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            isBackPresseTwo = false;
        }
    }

    /**
     * Set in onResume and cleared in onPause.
     */
    private boolean mIsShowingActivity = false;

    public void initSlideMenuTexts() {
    }




    /**
     * True only when a session token, a user id and a stored nickname all exist. Without login it
     * opens the login page in a web view; without a nickname it shows an alert whose button opens
     * my page. Those paths and any exception return false.
     */
    public boolean userInfoChkAlertDialog() {

        boolean result = false;

        try{

            if(StringUtils.isEmpty(getSessionToken()) || StringUtils.isEmpty(getUserId_2())){
                WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                showLinkOnWebViewFragment.setUrl("https://m.airline.example/member/login.do");
                addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
            } else {
                // The nickname is read from preferences with an empty default, so a missing entry
                // counts as not set.
                String nicnname = getPreferenceManager().read("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", "");
                if(StringUtils.isEmpty(nicnname)){
                    showAlertInformDialog(getLocalizedString("alert_no_nickname","닉네임을 설정하지 않으시면, 글쓰기의 권한이 없습니다."), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyPageFragment addMyPagefragment =new MyPageFragment();
                            addFragment(addMyPagefragment, MyPageFragment.TAG);
                        }
                    });

                }else{
                   result = true;
                }
            }

        }catch (Exception e){}

        return result;
    }

    /**
     * True when both a session token and a user id exist; otherwise it opens the login page in a
     * web view and returns false. Exceptions also give false.
     */
    public boolean userLoginChkAlertDialog() {

        boolean result = false;

        try{

            if(StringUtils.isEmpty(getSessionToken()) || StringUtils.isEmpty(getUserId_2())){
                WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
                showLinkOnWebViewFragment.setUrl("https://m.airline.example/member/login.do");
                addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
            } else {
                result = true;
            }

        }catch (Exception e){}

        return result;
    }

    /**
     * Information alert with an OK button that only closes it.
     */
    public void showAlertInformDialog(String message) {
        showAlertInformDialog(message, null);
    }

    public void showAlertInformDialog(String message, DialogInterface.OnClickListener listener) {
        showAlertInformDialog(message, listener, false);
    }

    /**
     * Skipped while finishing. At most one inform dialog shows at a time; a call made while one is
     * showing is dropped, not queued. It hides the loading bar and uses "OK" when "btn_done" has
     * no text.
     */
    public void showAlertInformDialog(String message, DialogInterface.OnClickListener listener, boolean finishOnCancel) {
        if (!isFinishing()) {
            dismissLoadingBar();

            if (mDialogs.isEmpty()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
                alert.setMessage(message);
                String buttonDone = getLocalizedString("btn_done");
                if (TextUtils.isEmpty(buttonDone)) {
                    buttonDone = "OK";
                }
                alert.setPositiveButton(buttonDone, listener);
                // The busy marker is pushed before the dialog shows and cleared by either listener
                // below.
                mDialogs.add(new Object());
                errorCodeHelperDialog = alert.create();
                errorCodeHelperDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mDialogs.clear();
                    }
                });

                errorCodeHelperDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogs.clear();
                    }
                });

                // With finishOnCancel, the back key finishes the activity instead of just closing
                // the dialog.
                if (finishOnCancel) {
                    errorCodeHelperDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            boolean result = false;
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                finish();
                                result = true;
                            }
                            return result;
                        }
                    });
                }
                errorCodeHelperDialog.show();
            }
        }
    }

    /**
     * Shown only when both button labels are non-empty. Both buttons call the same listener, whose
     * which argument tells them apart. This dialog does not use the mDialogs guard.
     */
    public void showAlertConfirmDialog(String message, String postive, String nagative, DialogInterface.OnClickListener listener) {
        if (!isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
            alert.setMessage(message);

            if(!TextUtils.isEmpty(postive) && !TextUtils.isEmpty(nagative)){
                alert.setPositiveButton(postive, listener);
                alert.setNegativeButton(nagative, listener);
                alert.show();
            }
        }
    }

    private RelativeLayout mFlotingButtonLay;
    /**
     * Created on first use; it shows the bar again 2000 ms after the last scroll change.
     */
    private Handler mSyncDBDataCurrent;
    /**
     * True while the bar is hidden by scrolling and a reshow is pending, which stops a
     * zero-movement call from showing it early.
     */
    private boolean mHandlerFlotingHide = false;
    /**
     * When false, onScrollFlotingButton ignores scrolling; onBackPressed sets it back to true.
     */
    boolean flottingBtnChk = true;
    /**
     * Call on each scroll of the list. On cast details, any movement shows the bar and a small
     * movement schedules one delayed hide. Elsewhere, scrolling hides the bar and each change
     * restarts a 2000 ms reshow timer, so it reappears 2000 ms after the last change.
     */
    public void onScrollFlotingButton(ListView list){
        final ListView listView = list;
        mListView = listView;
        final int newScrollY = getListViewScrollY();
        // The cast details screen uses its own rules and its own flags.
        if(lastFragment() instanceof CastDetailsFragment){

            if(newScrollY > mScrollY) {
                show();
            }else if(newScrollY < mScrollY) {
                show();
            }



            // The absolute change is compared with 80 pixels, so a zero change counts as small.
            // The delayed hide is scheduled only once until it runs and clears the flag.
            if ((newScrollY >= mScrollY ? newScrollY - mScrollY : mScrollY - newScrollY) < 80) {
                if(!castDetailflotingHideChk){
                    castDetailflotingHideChk = true;
                    castDetailflotingHideChk2 = true;
                    flotingBtnDelayHide();

                }
            }
        }else{
            // Returns without updating mScrollY, so the next enabled call compares with an older
            // offset.
            if( !isFlottingBtnChk() ) {
                log(" ");
                return;
            } else if ( newScrollY == mScrollY ){
                // No movement: show the bar unless a reshow is already pending, and record the
                // offset.
                final boolean wasInTransition = mHandlerFlotingHide;
                if (!wasInTransition) {
                    show();
                }

                mScrollY = newScrollY;
                return;
            } else {
                // Either direction hides the bar; direction does not matter here.
                if(newScrollY > mScrollY) {
                    hide();
                    mHandlerFlotingHide = true;
                }else if(newScrollY < mScrollY) {
                    hide();
                    mHandlerFlotingHide = true;
                }

                final boolean wasInTransition = mHandlerFlotingHide;

                if(wasInTransition) {
                    // Removing the pending message first restarts the delay. Example: changes at
                    // 0, 500 and 1000 ms show the bar at 3000 ms.
                    if (mSyncDBDataCurrent != null) mSyncDBDataCurrent.removeMessages(0);

                    // The no-argument Handler binds to the current thread's looper, the UI thread
                    // here, so show runs there.
                    if (mSyncDBDataCurrent == null) mSyncDBDataCurrent = new Handler() {
                        @Override
                        public void handleMessage (Message msg) {
                            show();
                            mHandlerFlotingHide = false;
                        }
                    };
                    mSyncDBDataCurrent.sendEmptyMessageDelayed(0, 2000);

                }

            }

        }

        // Stored on every path that reaches here, so the next call compares against this offset.
        mScrollY = newScrollY;
    }

    /**
     * The first flag blocks a second delayed hide while one is pending; the second allows
     * flotingBtnDelayShowToDown to run.
     */
    boolean castDetailflotingHideChk = false;
    boolean castDetailflotingHideChk2 = false;
    /**
     * Hides after 2000 ms only if the flag is still set, then clears it so the next small movement
     * can schedule again.
     */
    public void flotingBtnDelayHide(){
        int waitingTime = 2000;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (castDetailflotingHideChk) {
                    hide();
                    castDetailflotingHideChk = false;
                }
            }
        }, waitingTime);
    }

    /**
     * Unconditional hide after 500 ms.
     */
    public void flotingBtnDelayHide2(){
        int waitingTime = 500;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, waitingTime);
    }

    /**
     * After 500 ms, forces an animated hide that skips the same-state check, and clears the
     * pending hide flag.
     */
    public void flotingBtnDelayHide3(){
        int waitingTime = 500;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggle(false, true, true);
                castDetailflotingHideChk = false;
            }
        }, waitingTime);
    }

    /**
     * Unconditional show after 500 ms.
     */
    public void flotingBtnDelayShow(){
        int waitingTime = 500;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, waitingTime);
    }

    /**
     * Runs only when the second flag is set: shows now, hides 2000 ms later and then sets the flag
     * again, so calls made while a hide is pending do nothing.
     */
    public void flotingBtnDelayShowToDown(){
        if (castDetailflotingHideChk2) {
            castDetailflotingHideChk2 = false;
            show();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    castDetailflotingHideChk2 = true;
                    hide();
                }
            }, 2000);
        }

    }



    /**
     * Returns the bar layout's bottom padding; toggle adds it to the height to compute the hidden
     * offset.
     */
    private int getMarginBottom() {
        final ViewGroup.LayoutParams layoutParams = mFlotingButtonLay.getLayoutParams();
        int marginBottom = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return mFlotingButtonLay.getPaddingBottom();
    }

    /**
     * One interpolator shared by all show and hide animations, easing in and out.
     */
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();


    /**
     * Animated show and hide; both go through toggle without forcing.
     */
    public void show() {
        show(true);
    }

    public void hide() {
        hide(true);
    }

    public void show(boolean animate){
        toggle(true, animate, false);
    }

    public void hide(boolean animate) {
        toggle(false, animate, false);
    }

    /**
     * A call asking for the current state returns at once unless forced. mVisible is updated
     * first, so a deferred retry must pass force to get past that check.
     */
    private void toggle(final boolean visible, final boolean animate, boolean force) {
        if (mVisible != visible || force) {
            mVisible = visible;
            int height = mFlotingButtonLay.getHeight();
            // A height of 0 means the bar is not laid out yet, so the change waits for the next
            // pre-draw and retries with the measured height.
            if(height == 0 && !force) {
                ViewTreeObserver vto = mFlotingButtonLay.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = mFlotingButtonLay.getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                currentVto.removeOnPreDrawListener(this);
                            }
                            // Removing the listener before retrying makes it fire only once; force
                            // bypasses both the state check and the zero height check.
                            toggle(visible, animate, true);
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    });
                    return;
                }
            }
            // Visible moves the bar to its laid-out position; hidden moves it down by its height
            // plus bottom padding, e.g. 120 + 16 = 136 pixels.
            int translationY = visible ? 0 : height + getMarginBottom();
            // Animation needs both the caller's flag and the global switch; otherwise the bar
            // jumps straight to the offset.
            if (animate && isAnimation) {
                mFlotingButtonLay.animate().setInterpolator(mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS).translationY(translationY);
            } else {
                mFlotingButtonLay.setTranslationY(translationY);
            }


        }
    }


    /**
     * Duration in milliseconds for later animations; setDuration changes it for the whole
     * activity.
     */
    private int TRANSLATE_DURATION_MILLIS = 200;
    private boolean isAnimation = true;

    public void setDuration(int Duration){
        TRANSLATE_DURATION_MILLIS = Duration;
    }

    public void setAnimationEnable(boolean setAnimation) {
        isAnimation = setAnimation;
    }
    public boolean getIsAnimation(){
        return isAnimation;
    }
    private boolean alwaysOnTop = false;
    public void setAlwaysOnTop(boolean setAlwaysOnTop) {
        alwaysOnTop = setAlwaysOnTop;
    }

    /**
     * Estimates the scroll offset as first visible position times the first child's height minus
     * that child's top, which assumes equal row heights. Example: position 3, height 100, top -40
     * gives 340. An empty list gives 0.
     */
    protected int getListViewScrollY() {
        View v = mListView.getChildAt(0);
        return (v == null) ? 0 : (mListView.getFirstVisiblePosition() * v.getHeight()) - v.getTop();
    }

    /**
     * Above API 16 uses setBackground; older releases use the deprecated setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    public void setImage(View pView, ColorDrawable pBitMap) {
        if (Build.VERSION.SDK_INT > 16)
            pView.setBackground(pBitMap);
        else
            pView.setBackgroundDrawable(pBitMap);
    }
    @SuppressLint("NewApi")
    public void setImage(View pView, Drawable pBitMap) {
        if (Build.VERSION.SDK_INT > 16)
            pView.setBackground(pBitMap);
        else
            pView.setBackgroundDrawable(pBitMap);
    }

    /**
     * From API 21 the drawable is resolved with this activity's theme.
     */
    @SuppressLint("NewApi")
    public Drawable getImageDrawabe(int drawable) {
        if (Build.VERSION.SDK_INT >= 21) {
            return getResources().getDrawable(drawable,this.getTheme());
        } else {
            return getResources().getDrawable(drawable);
        }
    }

    /**
     * Parcelable view state holding only a scroll offset.
     */
    public static class SavedState extends View.BaseSavedState {
        private int mScrollY;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the int after the super state, the same order writeToParcel writes it; the two
         * must stay in step.
         */
        private SavedState(Parcel in) {
            super(in);
            mScrollY = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mScrollY);
        }

        /**
         * Required by Parcelable so the platform can rebuild SavedState instances from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    // ==================================================================
    // 좌측 슬라인 메뉴구성
    // ==================================================================
    private EditText mSearchInput;

    /**
     * Top level of the drawer menu: a group with an icon, a title, an optional id or URL and its
     * root children. Inner, non-static class, so each instance holds a reference to the activity.
     */
    public class slideMenuData{
        private String parrentId="";
        private Drawable parrentImage;
        private String parrentTitle = "";
        private String parrentUrl ="";
        private List<slideMenuDataRootChild> rootChildMenuList = new ArrayList<slideMenuDataRootChild>();
        private boolean parrentItemChk = false;

        /**
         * Defaults to true; false drops the item in localize for every language except "ko".
         */
        private boolean lanpackSupport = true;


        public String getParrentId() {
            return parrentId;
        }

        public void setParrentId(String parrentId) {
            this.parrentId = parrentId;
        }

        public Drawable getParrentImage() {
            return parrentImage;
        }

        public void setParrentImage(Drawable parrentImage) {
            this.parrentImage = parrentImage;
        }

        public String getParrentTitle() {
            return parrentTitle;
        }

        public void setParrentTitle(String parrentTitle) {
            this.parrentTitle = parrentTitle;
        }

        public String getParrentUrl() {
            return parrentUrl;
        }

        public void setParrentUrl(String parrentUrl) {
            this.parrentUrl = parrentUrl;
        }

        public List<slideMenuDataRootChild> getRootChildMenuList() {
            return rootChildMenuList;
        }

        public void setRootChildMenuList(List<slideMenuDataRootChild> rootChildMenuList) {
            this.rootChildMenuList = rootChildMenuList;
        }

        public boolean isParrentItemChk() {
            return parrentItemChk;
        }

        public void setParrentItemChk(boolean parrentItemChk) {
            this.parrentItemChk = parrentItemChk;
        }

        public boolean isLanpackSupport() {
            return lanpackSupport;
        }

        public void setLanpackSupport(boolean lanpackSupport) {
            this.lanpackSupport = lanpackSupport;
        }
    }
    /**
     * Second menu level under a group; it can link directly through its URL or hold third-level
     * children.
     */
    public class slideMenuDataRootChild{
        private String rootChileId = "";
        private String rootChileTitle = "";
        private String rootChileUrl = "";
        private List<slideMenuDataChild> childMenuList = new ArrayList<slideMenuDataChild>();
        private boolean rootChileItemChk = false;
        private boolean lanpackSupport = true;



        public String getRootChileId() {
            return rootChileId;
        }

        public void setRootChileId(String rootChileId) {
            this.rootChileId = rootChileId;
        }

        public String getRootChileTitle() {
            return rootChileTitle;
        }

        public void setRootChileTitle(String rootChileTitle) {
            this.rootChileTitle = rootChileTitle;
        }

        public String getRootChileUrl() {
            return rootChileUrl;
        }

        public void setRootChileUrl(String rootChileUrl) {
            this.rootChileUrl = rootChileUrl;
        }

        public List<slideMenuDataChild> getChildMenuList() {
            return childMenuList;
        }

        public void setChildMenuList(List<slideMenuDataChild> childMenuList) {
            this.childMenuList = childMenuList;
        }

        public boolean isRootChileItemChk() {
            return rootChileItemChk;
        }

        public void setRootChileItemChk(boolean rootChileItemChk) {
            this.rootChileItemChk = rootChileItemChk;
        }

        public boolean isLanpackSupport() {
            return lanpackSupport;
        }

        public void setLanpackSupport(boolean lanpackSupport) {
            this.lanpackSupport = lanpackSupport;
        }
    }
    /**
     * Third menu level, linking either by a numeric id looked up in mMenuList or by a relative
     * URL.
     */
    public class slideMenuDataChild{
        private String chileId = "";
        private String chileTitle = "";
        private String chileUrl = "";
        private boolean chileItemChk = false;
        private boolean lanpackSupport = true;


        public String getChileId() {
            return chileId;
        }

        public void setChileId(String chileId) {
            this.chileId = chileId;
        }

        public String getChileTitle() {
            return chileTitle;
        }

        public void setChileTitle(String chileTitle) {
            this.chileTitle = chileTitle;
        }

        public String getChileUrl() {
            return chileUrl;
        }

        public void setChileUrl(String chileUrl) {
            this.chileUrl = chileUrl;
        }

        public boolean isChileItemChk() {
            return chileItemChk;
        }

        public void setChileItemChk(boolean chileItemChk) {
            this.chileItemChk = chileItemChk;
        }

        public boolean isLanpackSupport() {
            return lanpackSupport;
        }

        public void setLanpackSupport(boolean lanpackSupport) {
            this.lanpackSupport = lanpackSupport;
        }
    }


    /**
     * Uses the web view shared through WebViewFragment.mWebView, taking it from this layout if
     * none is set, and keeps it invisible. true posts a session check only for a logged-in user;
     * false always posts logout and shows the loading bar.
     */
    public void sessionLogin(boolean sessionChk){

        if(WebViewFragment.mWebView == null)
            WebViewFragment.mWebView = (CustomWebView) findViewById(R.id.show_base_activity_session_webview);

        if(WebViewFragment.mWebView != null) {

            WebViewFragment.mWebView.setVisibility(View.INVISIBLE);

            // The post runs when this is a logout call, or when either the user id or the session
            // token is non-empty.
            if(!sessionChk || !StringUtils.isEmpty(getUserId_2()) || !StringUtils.isEmpty(getSessionToken())){

                WebViewFragment.mWebView.getSettings().setJavaScriptEnabled(true);

                // Replaces the client on every call; finishing any page load hides the loading
                // bar, which ends the one shown for logout.
                WebViewFragment.mWebView.setWebViewClient(
                        new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                log("shouldOverrideUrlLoading : " + url);

                                return super.shouldOverrideUrlLoading(view, url);
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                log("onPageStarted : " + url);
                                super.onPageStarted(view, url, favicon);

                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                log("onPageFinished : " + url);
                                dismissLoadingBar();
                            }
                        });

                LanguagePackManager mgr = getLanguagePackManager();
                Language lang = mgr.getSelectedLanguage();
                if (lang == null) {
                    lang = Language.getAlternativeLanguage();
                }

                // The language code is uppercased, e.g. "ko" is sent as "KO".
                String postdata ="appYn=Y&_langCode="+lang.getLanguageCode().toUpperCase();
                if(sessionChk)
                    WebViewFragment.mWebView.postUrl("https://m.airline.example/sessionYn.do",  EncodingUtils.getBytes(postdata, "BASE64"));
                else{
                    WebViewFragment.mWebView.postUrl("https://m.airline.example/member/logout.do",  EncodingUtils.getBytes(postdata, "BASE64"));
                    showLoadingBar();
                }
            }

        }

    }

    /**
     * Sends an empty-parameter menu list request to the left menu URL through
     * JobRunner.runIfConnectedToNetwork; the drawer calls this each time it opens.
     */
    public void sendRequestMenuList(){

        Map<String, String> params = new HashMap<String, String>();
        MenuListJob soListJob = new MenuListJob(getApplicationContext(), getRequestUrl(R.string.url_left_slide_menu), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), soListJob);

    }


    /**
     * Broadcasts a badge count intent carrying this package and its launcher activity class.
     */
    public void updateIconBadgeCount(Context context, int APmsCount) {

        // Both branches pick APmsCount, so count is always the argument.
        int count = APmsCount > 0 ? APmsCount:APmsCount;

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        intent.putExtra("badge_count", count);

        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that are in the
        // stopped state.
        if(Build.VERSION.SDK_INT > 10){
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        sendBroadcast(intent);
    }


    /**
     * Name of the first launcher activity found for this package, or an empty string when the
     * query finds none.
     */
    private String getLauncherClassName(Context context){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(getPackageName());
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

        String className = "";

        if(list != null && list.size() > 0){
            ResolveInfo resolveInfo = list.get(0);
            return resolveInfo.activityInfo.name;
        } else {
            return className;
        }
    }


    /**
     * With group true, id and URL come from the adapter at posA, which is also marked current;
     * otherwise the arguments are used. "home", "setting" and "language" open native screens;
     * other ids open the URL mapped in mMenuList, else the URL opens on the site host.
     */
    public void callMenu(boolean group, int posA, int posB,String url,String ids){
        if(group){
            mSlideMenuAdapter.setCurrentMenuIndex(posA, posB);
            mSlideMenuAdapter.notifyDataSetChanged();
            ids = mSlideMenuAdapter.getMenuIdAt(posA);
            url = mSlideMenuAdapter.getMenuUrlAt(posA);
        }

        if(ids.equals("home")){
            BaseFragment fragmenthome = new HomeFragment();
            fragmenthome.setShouldCloseMenuAfterCreate(true);
            ((HomeFragment) fragmenthome).setFullyLoaded(false);
            addFragment(fragmenthome, HomeFragment.TAG);
        }else if(ids.equals("setting")){
            BaseFragment editFragment = new SettingsListFragment();
            editFragment.setShouldCloseMenuAfterCreate(true);
            ((SettingsListFragment) editFragment).setFullyLoaded(false);
            addFragment(editFragment, SettingsListFragment.TAG);
        }else if(ids.equals("language")){
            BaseFragment editFragment = new SettingsLanguageFragment();
            editFragment.setShouldCloseMenuAfterCreate(true);
            ((SettingsLanguageFragment) editFragment).setFullyLoaded(false);
            addFragment(editFragment, SettingsLanguageFragment.TAG);
        } else {
            // A non-empty id wins over url: if the id has no mapping yet, nothing opens even when
            // url is set.
            if (!StringUtils.isEmpty(ids)) {
                String menu = mMenuList.get(ids);
                if(!StringUtils.isEmpty(menu)) {
                    WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();

                    showLinkOnWebViewFragment.setUrl("https://m.airline.example" + menu);
                    addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
                }
            } else if(!StringUtils.isEmpty(url)){
                // URLs are relative paths joined to the fixed host.
                WebViewFragment editFragment = new WebViewFragment();
                editFragment.setUrl("https://m.airline.example" + url);
                addFragment(editFragment, WebViewFragment.TAG);
            }
        }

    }

    /**
     * Builds the full menu tree in fixed order; group positions match adapter positions, which
     * callMenu uses to look up ids. Titles come from the language pack with built-in defaults.
     */
    private void LeftSlideMenuDataSet(){

        mSlideMenu = new ArrayList<BaseActivity.slideMenuData>();

        // 1
        BaseActivity.slideMenuData groupMenu01 = new BaseActivity.slideMenuData();
        // Group 1: direct booking link plus root children with URL children, and fare entries that
        // open by menu id.
        groupMenu01.setParrentImage(getImageDrawabe(R.drawable.ic_slide_air));
        groupMenu01.setParrentTitle(getLocalizedString("label_ticket_reservation", "항공권예매"));

        BaseActivity.slideMenuDataRootChild groupChild101 = new BaseActivity.slideMenuDataRootChild();
        groupChild101.setRootChileTitle(getLocalizedString("label_ticket_reservation", "항공권예매"));
        groupChild101.setRootChileUrl("/booking/availabilityList.do");

        BaseActivity.slideMenuDataRootChild groupChild102 = new BaseActivity.slideMenuDataRootChild();
        groupChild102.setRootChileTitle(getLocalizedString("label_find_cheapest_ticket", "최저가항공권"));

        BaseActivity.slideMenuDataChild child10201 = new BaseActivity.slideMenuDataChild();
        child10201.setChileTitle(getLocalizedString("label_cheapest_calendar", "최저가달력"));
        child10201.setChileUrl("/booking/minPriceCalendar.do");

        BaseActivity.slideMenuDataChild child10202 = new BaseActivity.slideMenuDataChild();
        child10202.setChileTitle(getLocalizedString("label_early_bird_event", "얼리버드 이벤트"));
        child10202.setChileUrl("/booking/earlyBird/getEarlyBirdInProgress.do");

        BaseActivity.slideMenuDataChild child10203 = new BaseActivity.slideMenuDataChild();
        child10203.setChileTitle(getLocalizedString("label_lowest_fare_graph", "최저가 그래프"));
        child10203.setChileUrl("/booking/minPriceGraph.do");

        List<BaseActivity.slideMenuDataChild> childList10200 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList10200.add(child10201);
        childList10200.add(child10202);
        childList10200.add(child10203);

        groupChild102.setChildMenuList(childList10200);

        BaseActivity.slideMenuDataRootChild groupChild103 = new BaseActivity.slideMenuDataRootChild();
        groupChild103.setRootChileTitle(getLocalizedString("label_flight_schedule", "운항일정"));

        BaseActivity.slideMenuDataChild child10301 = new BaseActivity.slideMenuDataChild();
        child10301.setChileTitle(getLocalizedString("label_route_schedule", "운항 스케쥴"));
        child10301.setChileUrl("/booking/schedule/getFlgtSched.do");

        BaseActivity.slideMenuDataChild child10302 = new BaseActivity.slideMenuDataChild();
        child10302.setChileTitle(getLocalizedString("label_flight_status", "출도착 조회"));
        child10302.setChileUrl("/booking/schedule/searchDpturAndArriv.do");

        List<BaseActivity.slideMenuDataChild> childList10300 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList10300.add(child10301);
        childList10300.add(child10302);

        groupChild103.setChildMenuList(childList10300);

        BaseActivity.slideMenuDataRootChild groupChild104 = new BaseActivity.slideMenuDataRootChild();
        groupChild104.setRootChileTitle(getLocalizedString("label_air_fare", "운임안내"));

        BaseActivity.slideMenuDataChild child10401 = new BaseActivity.slideMenuDataChild();
        // Numeric ids are keys into mMenuList, so these entries open only after a menu list
        // response has mapped them.
        child10401.setChileId("318");
        child10401.setChileTitle(getLocalizedString("label_domestic_airfare", "국내선 운임안내"));

        BaseActivity.slideMenuDataChild child10402 = new BaseActivity.slideMenuDataChild();
        child10402.setChileId("347");
        child10402.setChileTitle(getLocalizedString("label_international_airfare", "국제선 운임안내"));

        List<BaseActivity.slideMenuDataChild> childList10400 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList10400.add(child10401);
        childList10400.add(child10402);

        groupChild104.setChildMenuList(childList10400);

        List<BaseActivity.slideMenuDataRootChild> groupChild100 = new ArrayList<BaseActivity.slideMenuDataRootChild>();
        groupChild100.add(0, groupChild101);
        groupChild100.add(1, groupChild102);
        groupChild100.add(2, groupChild103);
        groupChild100.add(3, groupChild104);

        groupMenu01.setRootChildMenuList(groupChild100);

        // 2
        BaseActivity.slideMenuData groupMenu02 = new BaseActivity.slideMenuData();
        // Group 2: reservation, personal info, benefits and participation pages, each opened by
        // URL.
        groupMenu02.setParrentImage(getImageDrawabe(R.drawable.ic_slide_my));
        groupMenu02.setParrentTitle(getLocalizedString("label_my_page", "마이페이지"));

        BaseActivity.slideMenuDataRootChild groupChild201 = new BaseActivity.slideMenuDataRootChild();
        groupChild201.setRootChileTitle(getLocalizedString("label_my_reservation", "예약관리"));

        BaseActivity.slideMenuDataChild child20101 = new BaseActivity.slideMenuDataChild();
        child20101.setChileTitle(getLocalizedString("label_my_ticket", "항공권 예약관리"));
        child20101.setChileUrl("/mypage/reservationList.do");

        BaseActivity.slideMenuDataChild child20102 = new BaseActivity.slideMenuDataChild();
        child20102.setChileTitle(getLocalizedString("label_my_airtel", "에어텔 예약관리"));
        child20102.setChileUrl("/mypage/myartlresrv/listMyArtlResrv.do");
        // Dropped outside "ko" by localize.
        child20102.setLanpackSupport(false);

        BaseActivity.slideMenuDataChild child20103 = new BaseActivity.slideMenuDataChild();
        child20103.setChileTitle(getLocalizedString("label_domestic_web_check_in", "국내선 웹체크인"));
        child20103.setChileUrl("/mypage/webCheckIn.do");

        List<BaseActivity.slideMenuDataChild> childList20100 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList20100.add(child20101);
        childList20100.add(child20102);
        childList20100.add(child20103);

        groupChild201.setChildMenuList(childList20100);

        BaseActivity.slideMenuDataRootChild groupChild202 = new BaseActivity.slideMenuDataRootChild();
        // Root child ids are set here, but callMenu only reads group ids.
        groupChild202.setRootChileId("label_member_info");
        groupChild202.setRootChileTitle(getLocalizedString("label_personal_info", "개인정보관리"));

        BaseActivity.slideMenuDataChild child20201 = new BaseActivity.slideMenuDataChild();
        child20201.setChileTitle(getLocalizedString("label_my_personal_info", "개인정보"));
        child20201.setChileUrl("/mypage/memberInfo/myInfo.do");

        BaseActivity.slideMenuDataChild child20202 = new BaseActivity.slideMenuDataChild();
        child20202.setChileTitle(getLocalizedString("label_my_passenger_info", "탑승자정보"));
        child20202.setChileUrl("/mypage/memberInfo/listPassengerInfo.do");

        BaseActivity.slideMenuDataChild child20203 = new BaseActivity.slideMenuDataChild();
        child20203.setChileTitle(getLocalizedString("label_my_next_destination", "희망여행지"));
        child20203.setChileUrl("/mypage/hopeTravPlace/listHopePlace.do");

        List<BaseActivity.slideMenuDataChild> childList20200 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList20200.add(child20201);
        childList20200.add(child20202);
        childList20200.add(child20203);

        groupChild202.setChildMenuList(childList20200);

        BaseActivity.slideMenuDataRootChild groupChild203 = new BaseActivity.slideMenuDataRootChild();
        groupChild203.setRootChileId("label_member_info2");
        groupChild203.setRootChileTitle(getLocalizedString("label_benefit", "혜택관리"));

        BaseActivity.slideMenuDataChild child20301 = new BaseActivity.slideMenuDataChild();
        child20301.setChileTitle(getLocalizedString("label_my_coupon", "내 쿠폰함"));
        child20301.setChileUrl("/mypage/mycoupon/listMyCoupon.do");

        List<BaseActivity.slideMenuDataChild> childList20300 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList20300.add(child20301);

        groupChild203.setChildMenuList(childList20300);

        BaseActivity.slideMenuDataRootChild groupChild204 = new BaseActivity.slideMenuDataRootChild();
        groupChild204.setRootChileId("label_participation_info");
        groupChild204.setRootChileTitle(getLocalizedString("label_participation_info", "참여내역관리"));

        BaseActivity.slideMenuDataChild child20401 = new BaseActivity.slideMenuDataChild();
        child20401.setChileTitle(getLocalizedString("label_qna", "문의합니다"));
        child20401.setChileUrl("/mypage/myinquiry/listMyInquiry.do");

        BaseActivity.slideMenuDataChild child20402 = new BaseActivity.slideMenuDataChild();
        child20402.setChileTitle(getLocalizedString("label_ustory", "U'story"));
        child20402.setChileUrl("/mypage/myustory/listMyUstory.do");

        BaseActivity.slideMenuDataChild child20403 = new BaseActivity.slideMenuDataChild();
        child20403.setChileTitle(getLocalizedString("label_compliment", "칭찬합니다"));
        child20403.setChileUrl("/mypage/mycompliment/listMyCompliments.do");

        BaseActivity.slideMenuDataChild child20404 = new BaseActivity.slideMenuDataChild();
        child20404.setChileTitle(getLocalizedString("label_improvement", "개선해주세요"));
        child20404.setChileUrl("/mypage/mysuggestion/listMySuggestions.do");

        List<BaseActivity.slideMenuDataChild> childList20400 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList20400.add(child20401);
        childList20400.add(child20402);
        childList20400.add(child20403);
        childList20400.add(child20404);

        groupChild204.setChildMenuList(childList20400);

        List<BaseActivity.slideMenuDataRootChild> groupChild200 = new ArrayList<BaseActivity.slideMenuDataRootChild>();
        groupChild200.add(0, groupChild201);
        groupChild200.add(1, groupChild202);
        groupChild200.add(2, groupChild203);
        groupChild200.add(3, groupChild204);

        groupMenu02.setRootChildMenuList(groupChild200);

        // 3
        BaseActivity.slideMenuData groupMenu03 = new BaseActivity.slideMenuData();
        // Group 3: service information entries, all opened by menu id except the one with only a
        // URL.
        groupMenu03.setParrentImage(getImageDrawabe(R.drawable.ic_slide_service));
        groupMenu03.setParrentTitle(getLocalizedString("label_services", "서비스안내"));

        BaseActivity.slideMenuDataRootChild groupChild301 = new BaseActivity.slideMenuDataRootChild();
        groupChild301.setRootChileTitle(getLocalizedString("label_flight_ticket", "항공권"));

        BaseActivity.slideMenuDataChild child30101 = new BaseActivity.slideMenuDataChild();
        child30101.setChileId("343");
        child30101.setChileTitle(getLocalizedString("label_ticket_reservation", "항공권 예매"));

        BaseActivity.slideMenuDataChild child30102 = new BaseActivity.slideMenuDataChild();
        child30102.setChileId("338");
        child30102.setChileTitle(getLocalizedString("label_web_check_in", "웹체크인"));

        List<BaseActivity.slideMenuDataChild> childList30100 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList30100.add(child30101);
        childList30100.add(child30102);

        groupChild301.setChildMenuList(childList30100);

        BaseActivity.slideMenuDataRootChild groupChild302 = new BaseActivity.slideMenuDataRootChild();
        groupChild302.setRootChileTitle(getLocalizedString("label_at_airport", "공항에서"));

        BaseActivity.slideMenuDataChild child30201 = new BaseActivity.slideMenuDataChild();
        child30201.setChileId("333");
        child30201.setChileTitle(getLocalizedString("label_boarding_procedure", "탑승 수속 안내"));

        BaseActivity.slideMenuDataChild child30202 = new BaseActivity.slideMenuDataChild();
        child30202.setChileId("327");
        child30202.setChileTitle(getLocalizedString("label_choosing_seat", "사전좌석지정 서비스"));

        BaseActivity.slideMenuDataChild child30203 = new BaseActivity.slideMenuDataChild();
        child30203.setChileId("354");
        child30203.setChileTitle(getLocalizedString("label_additional_seat_services", "옆 좌석 구매서비스"));

        BaseActivity.slideMenuDataChild child30204 = new BaseActivity.slideMenuDataChild();
        child30204.setChileId("322");
        child30204.setChileTitle(getLocalizedString("label_check_in_counter", "공항 카운터 정보"));

        BaseActivity.slideMenuDataChild child30205 = new BaseActivity.slideMenuDataChild();
        child30205.setChileId("317");
        child30205.setChileTitle(getLocalizedString("label_passenger_help", "도움이 필요한 고객"));

        BaseActivity.slideMenuDataChild child30206 = new BaseActivity.slideMenuDataChild();
        child30206.setChileId("346");
        child30206.setChileTitle(getLocalizedString("label_download_form", "서식 다운로드"));

        BaseActivity.slideMenuDataChild child30207 = new BaseActivity.slideMenuDataChild();
        child30207.setChileId("341");
        child30207.setChileTitle(getLocalizedString("label_immigration_card", "출입국 신고서"));

        List<BaseActivity.slideMenuDataChild> childList30200 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList30200.add(child30201);
        childList30200.add(child30202);
        childList30200.add(child30203);
        childList30200.add(child30204);
        childList30200.add(child30205);
        childList30200.add(child30206);
        childList30200.add(child30207);

        groupChild302.setChildMenuList(childList30200);

        BaseActivity.slideMenuDataRootChild groupChild303 = new BaseActivity.slideMenuDataRootChild();
        groupChild303.setRootChileTitle(getLocalizedString("label_post_baggage", "수하물 보내기"));

        BaseActivity.slideMenuDataChild child30301 = new BaseActivity.slideMenuDataChild();
        child30301.setChileId("335");
        child30301.setChileTitle(getLocalizedString("label_free_baggage", "무료수하물"));

        BaseActivity.slideMenuDataChild child30302 = new BaseActivity.slideMenuDataChild();
        child30302.setChileId("330");
        child30302.setChileTitle(getLocalizedString("label_excess_baggage", "초과수하물"));

        BaseActivity.slideMenuDataChild child30303 = new BaseActivity.slideMenuDataChild();
        child30303.setChileId("324");
        child30303.setChileTitle(getLocalizedString("label_special_baggage", "특수수하물"));

        BaseActivity.slideMenuDataChild child30304 = new BaseActivity.slideMenuDataChild();
        child30304.setChileId("319");
        child30304.setChileTitle(getLocalizedString("label_restricted_item", "운송제한물품"));

        BaseActivity.slideMenuDataChild child30305 = new BaseActivity.slideMenuDataChild();
        child30305.setChileId("348");
        child30305.setChileTitle(getLocalizedString("label_chargeable_item", "유료아이템"));

        BaseActivity.slideMenuDataChild child30306 = new BaseActivity.slideMenuDataChild();
        child30306.setChileId("342");
        child30306.setChileTitle(getLocalizedString("label_loss_and_damage", "수하물 배상"));

        BaseActivity.slideMenuDataChild child30307 = new BaseActivity.slideMenuDataChild();
        child30307.setChileUrl("/service/serviceInfo_lost.do");
        child30307.setChileTitle(getLocalizedString("label_lost_found_center", "유실물 센터"));

        List<BaseActivity.slideMenuDataChild> childList30300 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList30300.add(child30301);
        childList30300.add(child30302);
        childList30300.add(child30303);
        childList30300.add(child30304);
        childList30300.add(child30305);
        childList30300.add(child30306);
        childList30300.add(child30307);

        groupChild303.setChildMenuList(childList30300);

        BaseActivity.slideMenuDataRootChild groupChild304 = new BaseActivity.slideMenuDataRootChild();
        groupChild304.setRootChileTitle(getLocalizedString("label_during_flight", "기내에서"));

        BaseActivity.slideMenuDataChild child30401 = new BaseActivity.slideMenuDataChild();
        child30401.setChileId("332");
        child30401.setChileTitle(getLocalizedString("label_tway_aircraft", "항공기 소개"));

        BaseActivity.slideMenuDataChild child30402 = new BaseActivity.slideMenuDataChild();
        child30402.setChileId("323");
        child30402.setChileTitle(getLocalizedString("label_onboard_experience", "기내 제공서비스"));

        BaseActivity.slideMenuDataChild child30403 = new BaseActivity.slideMenuDataChild();
        child30403.setChileId("320");
        child30403.setChileTitle(getLocalizedString("label_entertainment", "기내 이벤트"));

        BaseActivity.slideMenuDataChild child30404 = new BaseActivity.slideMenuDataChild();
        child30404.setChileId("315");
        child30404.setChileTitle(getLocalizedString("label_inflight_meal_service", "기내식 주문 예약"));

        BaseActivity.slideMenuDataChild child30405 = new BaseActivity.slideMenuDataChild();
        child30405.setChileId("344");
        child30405.setChileTitle(getLocalizedString("label_inflight_shopping", "기내 쇼핑"));

        BaseActivity.slideMenuDataChild child30406 = new BaseActivity.slideMenuDataChild();
        child30406.setChileId("353");
        child30406.setChileTitle(getLocalizedString("label_tshop", "t'shop"));

        BaseActivity.slideMenuDataChild child30407 = new BaseActivity.slideMenuDataChild();
        child30407.setChileId("352");
        child30407.setChileTitle(getLocalizedString("label_duty_free_item", "기내 면세품 안내"));

        List<BaseActivity.slideMenuDataChild> childList30400 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList30400.add(child30401);
        childList30400.add(child30402);
        childList30400.add(child30403);
        childList30400.add(child30404);
        childList30400.add(child30405);
        childList30400.add(child30406);
        childList30400.add(child30407);

        groupChild304.setChildMenuList(childList30400);

        BaseActivity.slideMenuDataRootChild groupChild305 = new BaseActivity.slideMenuDataRootChild();
        groupChild305.setRootChileTitle(getLocalizedString("label_coupon", "쿠폰"));

        BaseActivity.slideMenuDataChild child30501 = new BaseActivity.slideMenuDataChild();
        child30501.setChileId("339");
        child30501.setChileTitle(getLocalizedString("label_coupon_info", "쿠폰 안내"));
        // Has both an id and a URL; callMenu tries the id first.
        child30501.setChileUrl("/service/serviceInfo.do");

        List<BaseActivity.slideMenuDataChild> childList30500 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList30500.add(child30501);

        groupChild305.setChildMenuList(childList30500);

        List<BaseActivity.slideMenuDataRootChild> groupChild300 = new ArrayList<BaseActivity.slideMenuDataRootChild>();
        groupChild300.add(0, groupChild301);
        groupChild300.add(1, groupChild302);
        groupChild300.add(2, groupChild303);
        groupChild300.add(3, groupChild304);
        groupChild300.add(4, groupChild305);

        groupMenu03.setRootChildMenuList(groupChild300);

        // 4
        BaseActivity.slideMenuData groupMenu04 = new BaseActivity.slideMenuData();
        // Group 4: city pages by URL with query parameters.
        groupMenu04.setParrentImage(getImageDrawabe(R.drawable.ic_slide_travel));
        groupMenu04.setParrentTitle(getLocalizedString("label_travel", "t'ravel"));
        // The whole group, with its children, is dropped outside "ko".
        groupMenu04.setLanpackSupport(false);

        BaseActivity.slideMenuDataRootChild groupChild401 = new BaseActivity.slideMenuDataRootChild();
        groupChild401.setRootChileTitle(getLocalizedString("label_airtel", "에어텔"));

        BaseActivity.slideMenuDataChild child40101 = new BaseActivity.slideMenuDataChild();
        child40101.setChileTitle(getLocalizedString("label_airtel_main", "에어텔메인"));
        child40101.setChileUrl("/travel/artl/artlMain.do");

        BaseActivity.slideMenuDataChild child40102 = new BaseActivity.slideMenuDataChild();
        child40102.setChileTitle(getLocalizedString("label_bangkok", "방콕"));
        child40102.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=13&citySeq=1");

        BaseActivity.slideMenuDataChild child40103 = new BaseActivity.slideMenuDataChild();
        child40103.setChileTitle(getLocalizedString("label_taipei", "타이베이"));
        child40103.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=10&citySeq=1");

        BaseActivity.slideMenuDataChild child40104 = new BaseActivity.slideMenuDataChild();
        child40104.setChileTitle(getLocalizedString("label_saga", "사가"));
        child40104.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=10&citySeq=2");

        BaseActivity.slideMenuDataChild child40105 = new BaseActivity.slideMenuDataChild();
        child40105.setChileTitle(getLocalizedString("label_sapporo", "삿포로"));
        child40105.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=14&citySeq=1");

        BaseActivity.slideMenuDataChild child40106 = new BaseActivity.slideMenuDataChild();
        child40106.setChileTitle(getLocalizedString("label_osaka", "오사카"));
        child40106.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=11&citySeq=1");

        BaseActivity.slideMenuDataChild child40107 = new BaseActivity.slideMenuDataChild();
        child40107.setChileTitle(getLocalizedString("label_oita", "오이타"));
        child40107.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=10&citySeq=3");

        BaseActivity.slideMenuDataChild child40108 = new BaseActivity.slideMenuDataChild();
        child40108.setChileTitle(getLocalizedString("label_okinawa", "오키나와"));
        child40108.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=14&citySeq=2");

        BaseActivity.slideMenuDataChild child40109 = new BaseActivity.slideMenuDataChild();
        child40109.setChileTitle(getLocalizedString("label_fukuoka", "후쿠오카"));
        child40109.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=10&citySeq=4");

        BaseActivity.slideMenuDataChild child40110 = new BaseActivity.slideMenuDataChild();
        child40110.setChileTitle(getLocalizedString("label_vientiane", "비엔티안"));
        child40110.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=15&citySeq=1");

        BaseActivity.slideMenuDataChild child40111 = new BaseActivity.slideMenuDataChild();
        child40111.setChileTitle(getLocalizedString("label_jeju_from_gimpo", "제주(김포출발)"));
        child40111.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=16&citySeq=1");

        BaseActivity.slideMenuDataChild child40112 = new BaseActivity.slideMenuDataChild();
        child40112.setChileTitle(getLocalizedString("label_jeju_from_daegu", "제주(대구출발)"));
        child40112.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=16&citySeq=2");

        BaseActivity.slideMenuDataChild child40113 = new BaseActivity.slideMenuDataChild();
        child40113.setChileTitle(getLocalizedString("label_jeju_from_gwangju", "제주(광주출발)"));
        child40113.setChileUrl("/travel/artl/artlCityMain.do?travAgncySeq=16&citySeq=3");

        List<BaseActivity.slideMenuDataChild> childList40100 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList40100.add(child40101);
        childList40100.add(child40102);
        childList40100.add(child40103);
        childList40100.add(child40104);
        childList40100.add(child40105);
        childList40100.add(child40106);
        childList40100.add(child40107);
        childList40100.add(child40108);
        childList40100.add(child40109);
        childList40100.add(child40110);
        childList40100.add(child40111);
        childList40100.add(child40112);
        childList40100.add(child40113);

        groupChild401.setChildMenuList(childList40100);

        BaseActivity.slideMenuDataRootChild groupChild402 = new BaseActivity.slideMenuDataRootChild();
        groupChild402.setRootChileTitle(getLocalizedString("label_tpass_discount", "t'pass 제휴할인"));

        BaseActivity.slideMenuDataChild child1401 = new BaseActivity.slideMenuDataChild();
        child1401.setChileTitle(getLocalizedString("label_sight_seeing", "관광"));
        child1401.setChileUrl("/travel/tpass/listTpassTravels.do");

        BaseActivity.slideMenuDataChild child1402 = new BaseActivity.slideMenuDataChild();
        child1402.setChileTitle(getLocalizedString("label_restaurant", "맛집"));
        child1402.setChileUrl("/travel/tpass/listTpassFoods.do");

        BaseActivity.slideMenuDataChild child1403 = new BaseActivity.slideMenuDataChild();
        child1403.setChileId("326");
        child1403.setChileTitle(getLocalizedString("label_cooperation_product", "제휴상품"));
        child1403.setChileUrl("/service/serviceInfo.do");

        List<BaseActivity.slideMenuDataChild> childList1400 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList1400.add(child1401);
        childList1400.add(child1402);
        childList1400.add(child1403);

        groupChild402.setChildMenuList(childList1400);

        List<BaseActivity.slideMenuDataRootChild> groupChild400 = new ArrayList<BaseActivity.slideMenuDataRootChild>();
        groupChild400.add(0, groupChild401);
        groupChild400.add(1, groupChild402);

        groupMenu04.setRootChildMenuList(groupChild400);

        // 5
        BaseActivity.slideMenuData groupMenu05 = new BaseActivity.slideMenuData();
        // Group 5: events, stories, coupon book and notices.
        groupMenu05.setParrentImage(getImageDrawabe(R.drawable.ic_slide_together));
        groupMenu05.setParrentTitle(getLocalizedString("label_together", "t'ogether"));

        BaseActivity.slideMenuDataRootChild groupChild501 = new BaseActivity.slideMenuDataRootChild();
        groupChild501.setRootChileTitle(getLocalizedString("label_event", "이벤트"));

        BaseActivity.slideMenuDataChild child50101 = new BaseActivity.slideMenuDataChild();
        child50101.setChileTitle(getLocalizedString("label_current_promotion", "진행중인 이벤트"));
        child50101.setChileUrl("/together/event/listEventsInProgress.do");

        BaseActivity.slideMenuDataChild child50102 = new BaseActivity.slideMenuDataChild();
        child50102.setChileTitle(getLocalizedString("label_past_promotion", "지난 이벤트"));
        child50102.setChileUrl("/together/event/listEventsIsFinished.do");

        List<BaseActivity.slideMenuDataChild> childList50100 = new ArrayList<BaseActivity.slideMenuDataChild>();
        childList50100.add(child50101);
        childList50100.add(child50102);

        groupChild501.setChildMenuList(childList50100);

        BaseActivity.slideMenuDataRootChild groupChild502 = new BaseActivity.slideMenuDataRootChild();
        groupChild502.setRootChileTitle(getLocalizedString("label_ustory", "U'story"));

        BaseActivity.slideMenuDataChild child50201 = new BaseActivity.slideMenuDataChild();
        child50201.setChileTitle(getLocalizedString("label_event_info", "이벤트 안내"));
        child50201.setChileUrl("/together/ustory/infoUstory.do");

        BaseActivity.slideMenuDataChild child50202 = new BaseActivity.slideMenuDataChild();
        child50202.setChileTitle(getLocalizedString("label_event_apply_info", "이벤트 신청"));
        child50202.setChileUrl("/together/ustory/editUstory.do");

        BaseActivity.slideMenuDataChild child50203 = new BaseActivity.slideMenuDataChild();
        child50203.setChileTitle(getLocalizedString("label_comment_on_event", "이벤트 후기"));
        child50203.setChileUrl("/together/ustory/listUstoryPost.do");

        List<BaseActivity.slideMenuDataChild> child50200 = new ArrayList<BaseActivity.slideMenuDataChild>();
        child50200.add(child50201);
        child50200.add(child50202);
        child50200.add(child50203);

        groupChild502.setChildMenuList(child50200);

        BaseActivity.slideMenuDataRootChild groupChild503 = new BaseActivity.slideMenuDataRootChild();
        groupChild503.setRootChileTitle(getLocalizedString("label_booto_travel", "부토여행기"));
        // This root child is dropped outside "ko".
        groupChild503.setLanpackSupport(false);

        BaseActivity.slideMenuDataChild child50301 = new BaseActivity.slideMenuDataChild();
        child50301.setChileTitle(getLocalizedString("label_booto_travel_diary", "부토의 여행일기"));
        child50301.setChileUrl("/together/booto/listBootoTravel.do");

        BaseActivity.slideMenuDataChild child50302 = new BaseActivity.slideMenuDataChild();
        child50302.setChileTitle(getLocalizedString("label_booto_travel_gallery", "부토 갤러리"));
        child50302.setChileUrl("/together/booto/listBootoGalleries.do");

        List<BaseActivity.slideMenuDataChild> child50300 = new ArrayList<BaseActivity.slideMenuDataChild>();
        child50300.add(child50301);
        child50300.add(child50302);

        groupChild503.setChildMenuList(child50300);

        BaseActivity.slideMenuDataRootChild groupChild504 = new BaseActivity.slideMenuDataRootChild();
        groupChild504.setRootChileTitle(getLocalizedString("label_coupon_book", "쿠폰북"));
        // Root children with a URL and no children link directly.
        groupChild504.setRootChileUrl("/together/couponbook/listCouponBook.do");

        BaseActivity.slideMenuDataRootChild groupChild505 = new BaseActivity.slideMenuDataRootChild();
        groupChild505.setRootChileTitle(getLocalizedString("label_notice_board", "공지사항"));
        groupChild505.setRootChileUrl("/together/notice/listNotice.do");

        List<BaseActivity.slideMenuDataRootChild> groupChild500 = new ArrayList<BaseActivity.slideMenuDataRootChild>();
        groupChild500.add(0, groupChild501);
        groupChild500.add(1, groupChild502);
        groupChild500.add(2, groupChild503);
        groupChild500.add(3, groupChild504);
        groupChild500.add(4, groupChild505);

        groupMenu05.setRootChildMenuList(groupChild500);

        // 6
        BaseActivity.slideMenuData groupMenu06 = new BaseActivity.slideMenuData();
        // Group 6: customer center, only root children that link directly.
        groupMenu06.setParrentImage(getImageDrawabe(R.drawable.ic_slide_customer));
        groupMenu06.setParrentTitle(getLocalizedString("label_customer_center", "고객센터"));

        BaseActivity.slideMenuDataRootChild groupChild60101 = new BaseActivity.slideMenuDataRootChild();
        groupChild60101.setRootChileTitle(getLocalizedString("label_frequently_qa", "자주 묻는 질문"));
        groupChild60101.setRootChileUrl("/customerCenter/faq/listFAQs.do");

        BaseActivity.slideMenuDataRootChild groupChild60102 = new BaseActivity.slideMenuDataRootChild();
        groupChild60102.setRootChileTitle(getLocalizedString("label_qna", "문의합니다"));
        groupChild60102.setRootChileUrl("/customerCenter/inquiry/editInquiry.do");

        BaseActivity.slideMenuDataRootChild groupChild60103 = new BaseActivity.slideMenuDataRootChild();
        groupChild60103.setRootChileTitle(getLocalizedString("label_compliment", "칭찬합니다"));
        groupChild60103.setRootChileUrl("/customerCenter/compliment/editCompliment.do");

        BaseActivity.slideMenuDataRootChild groupChild60104 = new BaseActivity.slideMenuDataRootChild();
        groupChild60104.setRootChileTitle(getLocalizedString("label_improvement", "개선해주세요"));
        groupChild60104.setRootChileUrl("/customerCenter/suggestion/editSuggestion.do");

        List<BaseActivity.slideMenuDataRootChild> groupChild60100 = new ArrayList<BaseActivity.slideMenuDataRootChild>();
        groupChild60100.add(0, groupChild60101);
        groupChild60100.add(1, groupChild60102);
        groupChild60100.add(2, groupChild60103);
        groupChild60100.add(3, groupChild60104);

        groupMenu06.setRootChildMenuList(groupChild60100);

        // 7~9
        BaseActivity.slideMenuData groupMenu07 = new BaseActivity.slideMenuData();
        // Groups 7 to 9 have no children; clicking one closes the drawer and opens the page mapped
        // to its id in mMenuList.
        groupMenu07.setParrentId("328");
        groupMenu07.setParrentImage(getImageDrawabe(R.drawable.ic_slide_policy));
        groupMenu07.setParrentTitle(getLocalizedString("label_standard_clauses_use", "서비스이용약관"));

        BaseActivity.slideMenuData groupMenu08 = new BaseActivity.slideMenuData();
        groupMenu08.setParrentId("336");
        groupMenu08.setParrentImage(getImageDrawabe(R.drawable.ic_slide_policy));
        groupMenu08.setParrentTitle(getLocalizedString("label_standard_clauses_transport", "여객운송약관"));

        BaseActivity.slideMenuData groupMenu09 = new BaseActivity.slideMenuData();
        groupMenu09.setParrentId("331");
        groupMenu09.setParrentImage(getImageDrawabe(R.drawable.ic_slide_policy));
        groupMenu09.setParrentTitle(getLocalizedString("label_private_info_guide", "개인정보 취급방침"));

        // 10~
        BaseActivity.slideMenuData groupMenu10 = new BaseActivity.slideMenuData();
        // These ids match the "setting" and "language" cases in callMenu, which open native
        // screens.
        groupMenu10.setParrentId("setting");
        groupMenu10.setParrentImage(getImageDrawabe(R.drawable.ic_slide_setting));
        groupMenu10.setParrentTitle(getLocalizedString("label_setting", "설정"));

        BaseActivity.slideMenuData groupMenu11 = new BaseActivity.slideMenuData();
        groupMenu11.setParrentId("language");
        groupMenu11.setParrentImage(getImageDrawabe(R.drawable.ic_language));
        groupMenu11.setParrentTitle(getLocalizedString("label_language", "언어"));

        // Order here sets group positions 0 to 10 for the adapter.
        mSlideMenu.add(0,groupMenu01);
        mSlideMenu.add(1,groupMenu02);
        mSlideMenu.add(2,groupMenu03);
        mSlideMenu.add(3,groupMenu04);
        mSlideMenu.add(4,groupMenu05);
        mSlideMenu.add(5,groupMenu06);
        mSlideMenu.add(6,groupMenu07);
        mSlideMenu.add(7,groupMenu08);
        mSlideMenu.add(8,groupMenu09);
        mSlideMenu.add(9,groupMenu10);
        mSlideMenu.add(10,groupMenu11);
    }

    /**
     * Requires the drawer list; without it no adapter is set up and localize does nothing.
     */
    private void initDrawer(){
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerMenuLeftLayout = (LinearLayout) findViewById(R.id.left_drawer);
        mDrawerList = (ExpandableListView) findViewById(R.id.slide_list);
        if(mDrawerList == null) return;

        // ==================================================================
        // 좌측 슬라입 메뉴구성
        // ==================================================================

        mSlideMenuAdapter = new SlideMenuAdapter(this, getApplicationContext(), new ArrayList<slideMenuData>());
        // The adapter starts empty; localize supplies the filtered tree.
        mDrawerList.setAdapter(mSlideMenuAdapter);
        mDrawerList.setOnGroupClickListener(new DrawerItemGroupClickListener());

        // Called before the toggle is created; in this class initSlideMenuTexts has an empty body,
        // and subclasses can override it.
        initSlideMenuTexts();

        // A custom drawer listener that tracks open state, hides the keyboard while sliding and
        // shows or hides the toolbar buttons as the drawer settles.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,       // 활성화 클래스
                mDrawerLayout,                          // DrawerLayout 객체
                R.drawable.ic_top_navi,
                R.string.drawer_open) {
            // Updated only when the drawer fully opens or closes; the state callbacks below read
            // it.
            boolean isOpen = false;
            public void onDrawerClosed(View view) {
                log("onDrawerClosed");
                isOpen = false;
            }

            public void onDrawerOpened(View drawerView) {
                log("onDrawerOpened");
                isOpen = true;
                // Each full opening requests a fresh menu list.
                sendRequestMenuList();
            }

            // Any slide hides the keyboard for whichever view has focus in the top fragment.
            @Override
            public void onDrawerSlide(View arg0, float arg1) {
                if(!mFragmentTags.isEmpty()){
                    BaseFragment topFragment = (BaseFragment) mFm.findFragmentByTag(mFragmentTags.peek());
                    if(topFragment != null) {
                        View focusView = null;
                        View fragmentView = topFragment.getView();
                        if (fragmentView != null) {
                            focusView = fragmentView.findFocus();
                        }

                        if (focusView != null) {
                            SoftKeyboardUtils.hideSoftKeyBoardForView(focusView);
                        }
                    }
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                log("onDrawerStateChanged " + newState);
                // 오픈 열릴 준비를 할때 호출됨
                if(newState == 1 ){
                    // State 1 is dragging: while open, the right button stays hidden during the
                    // drag.
                    if(isOpen) {
                        hideRightAction();
                    }
                // 오픈 열리거나 / 또는 닫힌 상태
                }else if(newState == 0) {
                    // State 0 is idle: open shows left and hides right; closed shows both.
                    if (isOpen) {
                        showLeftAction();
                        hideRightAction();
                    }else{
                        showRightAction();
                        showLeftAction();
                    }
                }
            }
        };

// Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Requires a drawer layout; unlike the lock methods these have no null check.
     */
    public void openSlide(){
        mDrawerLayout.openDrawer(mDrawerMenuLeftLayout);
    }
    public void closeSlide(){
        mDrawerLayout.closeDrawer(mDrawerMenuLeftLayout);
    }

    /**
     * Locked closed: the user cannot swipe it open, and openDrawer still works from code.
     */
    public void lockDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerMenuLeftLayout);
        }
    }

    public void unlockDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerMenuLeftLayout);
        }
    }

    /**
     * Does nothing when the layout has no drawer.
     */
    public void setSlideMenuEnabled(boolean enabled) {
        if (mDrawerLayout != null) {
            if (enabled) {
                unlockDrawer();
            } else {
                lockDrawer();
            }
        }
    }

    /**
     * Requires the toolbar views to be bound; a disabled button ignores clicks but stays visible.
     */
    public void enableLeftAction(boolean enabled) {
        mActionLeft.setEnabled(enabled);
    }

    public void enableRightAction(boolean enabled) {
        mActionRight.setEnabled(enabled);
    }

}
