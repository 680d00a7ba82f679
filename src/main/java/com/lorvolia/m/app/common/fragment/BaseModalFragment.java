/*
 * Base class for full-screen fragments that live in a host BaseActivity's fragment stack and hand
 * most UI work to that activity. The lifecycle methods register it on the config event bus,
 * localize text on start, and hide the soft keyboard on pause, on stop and when the view is
 * destroyed. updateCustomAction and updateCustomActionVisibility each push a change to the
 * activity and also record it in an ActionItemInfo slot. onFragmentResume reads those slots back
 * when the fragment resumes as the top of the stack, so shared action-bar state only survives
 * through these methods. finish defers itself through mFinishOnResume when the fragment is not on
 * top, and onCreateOptionsMenu completes it later.
 */
package com.lorvolia.m.app.common.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.helper.SmartDateFormat;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.model.LoadingbarBroadcast;
import com.lorvolia.m.app.common.model.RefreshBroadcast;
import com.lorvolia.m.app.common.util.BitmapUtils;
import com.lorvolia.m.app.common.util.LoggingUtils;
import com.lorvolia.m.app.common.util.SoftKeyboardUtils;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.FontEditText;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.mypage.faragment.MyPageFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Subclasses customise it through hooks that return defaults here, such as localize,
 * updateActionBar, refresh, isActionBarEnabled and shouldDismissLoadingOnDestroy. The lifecycle
 * methods below call these at fixed points.
 */
public class BaseModalFragment extends Fragment{

    /**
     * Application context captured in onCreateView. getApplicationContext falls back to it once
     * getActivity returns null, so context-based helpers still get a context after detach.
     */
    private Context mAppContext;

    public static final int FRAGMENT_OPTIONS_MENU_NONE = -1;

    /**
     * Default result of getDropDownMenuLayoutId, meaning no drop-down menu. A subclass with a
     * drop-down overrides that method instead.
     */
    public static final int FRAGMENT_DROP_DOWN_MENU_NONE = -2;

    /**
     * Set by finish when the fragment is not on top. The next onCreateOptionsMenu clears it and
     * performs the back navigation then.
     */
    private boolean mFinishOnResume;

    /**
     * True from onFragmentStop until the end of the next onFragmentResume. hasStopped combines it
     * with the top-of-stack test.
     */
    private boolean mHasStopped;

    /**
     * Recorded state of the left action-bar button. onFragmentResume replays it to the activity
     * once its action type has been set non-zero.
     */
    private ActionItemInfo mActionItemInfoLeft = new ActionItemInfo();
    private ActionItemInfo mActionItemInfoRight = new ActionItemInfo();
    /**
     * Replayed in onFragmentResume like the other slots, but none of the update methods in this
     * class record into it.
     */
    private ActionItemInfo mActionItemInfoRightOption1 = new ActionItemInfo();
    /**
     * The floating-button slots are protected so subclasses can read or seed them directly.
     * Otherwise they are recorded and replayed like the bar slots.
     */
    protected ActionItemInfo mActionItemInfoFlotiongBtnLeft = new ActionItemInfo();
    protected ActionItemInfo mActionItemInfoFlotiongBtnRight = new ActionItemInfo();


    private boolean emailSyncChk = false;

    private int ImageUploadOrder = 0;

    public void setEmailSyncChk(boolean emailSyncChk) {
        this.emailSyncChk = emailSyncChk;
    }

    public boolean isEmailSyncChk() {
        return emailSyncChk;
    }

    public void setImageUploadOrder(int ImageUploadOrder) {
        this.ImageUploadOrder = ImageUploadOrder;
    }

    public int getImageUploadOrder() {
        return ImageUploadOrder;
    }

    private boolean isForceRefreshEnabled = false;

    public boolean isForceRefreshEnabled() {
        return isForceRefreshEnabled;
    }

    public void setForceRefreshEnabled(boolean isForceRefreshEnabled) {
        this.isForceRefreshEnabled = isForceRefreshEnabled;
    }

    @Deprecated
    private boolean isFullyLoaded = true;

    @Deprecated
    public boolean isFullyLoaded() {
        return isFullyLoaded;
    }

    @Deprecated
    public void setFullyLoaded(boolean isFullyLoaded) {
        this.isFullyLoaded = isFullyLoaded;
    }

    @Deprecated
    private boolean shouldCloseMenuAfterCreate;

    @Deprecated
    public boolean isShouldCloseMenuAfterCreate() {
        return shouldCloseMenuAfterCreate;
    }

    @Deprecated
    public void setShouldCloseMenuAfterCreate(boolean shouldCloseMenuAfterCreate) {
        this.shouldCloseMenuAfterCreate = shouldCloseMenuAfterCreate;
    }

    /**
     * When false, finish returns without navigating, so a subclass can block closing.
     */
    private boolean finishEnabled = true;

    public boolean isFinishEnabled() {
        return finishEnabled;
    }

    public void setFinishEnabled(boolean finishEnabled) {
        this.finishEnabled = finishEnabled;
    }

    /**
     * Written through setDuplicateRunChk and cleared by onEvent when the config type is 4098.
     */
    private boolean duplicateRunChk = false;

    public boolean isDuplicateRunChk() {
        return duplicateRunChk;
    }

    public void setDuplicateRunChk(boolean duplicateRunChk) {
        this.duplicateRunChk = duplicateRunChk;
    }

    /**
     * Refreshed from sessionAvailable on every onFragmentResume. The Drawable overload of
     * updateCustomAction reads it to pick the people icon.
     */
    private boolean loginChk = false;

    public boolean isLoginChk() {
        return loginChk;
    }

    public void setLoginChk(boolean loginChk) {
        this.loginChk = loginChk;
    }

    /**
     * Shared click listener that forwards to onControlClick. Views bound with getOnClickListener
     * are therefore handled by the overridable switch there.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onControlClick(v);
        }
    };

    /**
     * Forwards to the overridable onItemClick. getOnItemClickListener hands out this same
     * instance.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new ListView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseModalFragment.this.onItemClick(parent, view, position, id);
        }
    };

    /**
     * Returns whatever onItemLongClick returns. The base method returns false, which reports the
     * long press as not consumed.
     */
    private ListView.OnItemLongClickListener mOnItemLongClickListener = new ListView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return BaseModalFragment.this.onItemLongClick(parent, view, position, id);
        }
    };

    /**
     * setHasOptionsMenu(true) makes the menu callbacks run, and those callbacks finish deferred
     * closes and clear the menu. The bus registration here is paired with the unregistration in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        EventBuses.BUS_CONFIG.register(this);

        // Starting slot visibilities, replayed only once a slot's action type is set. The
        // right-option slot is set three times, and the last call leaves it VISIBLE.
        mActionItemInfoLeft.setVisibility(View.VISIBLE);
        mActionItemInfoRight.setVisibility(View.INVISIBLE);
        mActionItemInfoRightOption1.setVisibility(View.INVISIBLE);
        mActionItemInfoRightOption1.setVisibility(View.VISIBLE);
        mActionItemInfoRightOption1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        log("onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * localize runs before super.onStart, so subclass text is reapplied each time the fragment
     * starts.
     */
    @Override
    public void onStart() {
        localize();
        super.onStart();
    }

    /**
     * Records the application context for use after detach. The view returned is whatever the
     * superclass produces, so subclasses override this to supply a layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAppContext = inflater.getContext().getApplicationContext();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs after the view is created, and getView() is dereferenced without a null check. A
     * subclass that returns no view from onCreateView therefore fails here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Consume all touches so they don't pass through to the views underneath
        getView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        log("onAttach");
        super.onAttach(activity);
    }

    /**
     * onFragmentResume runs only when this fragment's tag matches the activity's top tag, ignoring
     * case. Fragments resumed underneath the top one therefore do not replay their action-bar
     * state over it. A fragment with a null tag never matches, because equalsIgnoreCase(null) is
     * false.
     */
    @Override
    public void onResume() {
        if (getBaseActivity() != null) {
            if (getBaseActivity().peekTopFragment().equalsIgnoreCase(getTag())) {
                onFragmentResume();
            }
        } else {
            onFragmentResume();
        }

        super.onResume();
    }

    /**
     * Asks the activity to rebuild the menu. That rebuild reaches onPrepareOptionsMenu and so the
     * updateActionBar hook.
     */
    public void invalidateOptionsMenu() {
        if (getBaseActivity() != null) {
            getBaseActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Gives subclasses the updateActionBar hook on every menu preparation, then clears the menu so
     * no menu items remain. The action bar relies on the custom action views instead.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        log("onPrepareOptionsMenu :" + this + ", size" + menu.size());
        log("update and clear");
        updateActionBar();
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows the action bar unless the last fragment is a MyPageFragment. It then completes any
     * finish that was deferred while this fragment was not on top.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        log("onCreateOptionsMenu called");

        if (getBaseActivity() != null && !(getBaseActivity().lastFragment() instanceof MyPageFragment)) {
            getBaseActivity().getSupportActionBar().show();
            getBaseActivity().updateActionBarHeight();

        }

        if (mFinishOnResume) {
            mFinishOnResume = false;

            // The activity is held in a local before onBackPressed, because popping this fragment
            // can detach it. After detach, getBaseActivity would return null.
            final BaseActivity activity = getBaseActivity();
            activity.onBackPressed();
            // On API levels above 14 the menu is rebuilt on a later pass of the main looper, after
            // the back navigation, and the superclass call is skipped. On older levels, execution
            // falls through to super.
            if (Build.VERSION.SDK_INT > 14) {

                Handler handler = new Handler();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        activity.supportInvalidateOptionsMenu();

                    }
                });
                return;
            }
        }

        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Unlike onDestroyView, this passes findFocus() straight to the helper, so the helper receives
     * null when nothing has focus. getView() must still be non-null at this point.
     */
    @Override
    public void onPause() {
        super.onPause();
        View currentRootView = getView();
        SoftKeyboardUtils.hideSoftKeyBoardForView(currentRootView.findFocus());
    }

    /**
     * onFragmentStop marks the fragment stopped, which makes hasStopped true and causes finish to
     * defer.
     */
    @Override
    public void onStop() {
        onFragmentStop();
        super.onStop();
    }

    /**
     * The keyboard is hidden while the view still exists. The loading bar is dismissed unless a
     * subclass overrides shouldDismissLoadingOnDestroy to keep it.
     */
    @Override
    public void onDestroyView() {
        log("onDestroyView at " + this);
        View focusView = getView().findFocus();
        if (focusView != null) {
            SoftKeyboardUtils.hideSoftKeyBoardForView(focusView);
        }

        if (shouldDismissLoadingOnDestroy()) {
            dismissLoadingBar();
        }
        super.onDestroyView();
    }

    /**
     * Undoes the onCreate registration, so config events stop reaching this fragment after
     * destruction.
     */
    @Override
    public void onDestroy() {

        EventBuses.BUS_CONFIG.unregister(this);
        super.onDestroy();
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Finishes the whole host activity, not only this fragment. The host must be a BaseActivity.
     */
    public void finishAndRestart() {
        BaseActivity homeactivity = (BaseActivity) getActivity();
        homeactivity.finish();
    }

    /**
     * The action bar and the floating buttons belong to the shared activity. Other fragments may
     * have changed them while this one was covered, so this method replays this fragment's
     * recorded state each time it becomes the top.
     */
    public void onFragmentResume() {

        log("onFragmentResume()");

        // Visibility is read before any change. updateActionStatus at the end therefore runs only
        // if the bar was already showing on entry, not when this method has just shown it.
        boolean isActionBarVisible = getBaseActivity().getSupportActionBar().isShowing();

        if (isActionBarEnabled()) {
            if (!isActionBarVisible) {

                getBaseActivity().getSupportActionBar().show();
            }
        } else {
            if (isActionBarVisible)
                getBaseActivity().getSupportActionBar().hide();
        }

        // loginChk is true only when both the user id and the session token are non-empty
        // according to StringUtils.isEmpty.
        if (sessionAvailable()) {
            setLoginChk(true);
        } else {
            setLoginChk(false);
        }

        getBaseActivity().updateActionBarHeight();

        // Restore custom Action icon

        if (mActionItemInfoLeft.isInitialzed()) {
            // The left slot may hold a Drawable or a resource id, depending on which
            // updateCustomAction overload recorded it. A stored Drawable takes precedence, and the
            // left button's view id is fixed instead of read from the slot.
            if (mActionItemInfoLeft.getDrawable() != null) {
                getBaseActivity().updateCustomAction(R.id.action_bar_custom_base_action_left,
                        mActionItemInfoLeft.getActionType(), mActionItemInfoLeft.getDrawable());
            } else {
                getBaseActivity().updateCustomAction(R.id.action_bar_custom_base_action_left,
                        mActionItemInfoLeft.getActionType(), mActionItemInfoLeft.getDrawableResId());
            }

            getBaseActivity().updateCustomActionVisibility(R.id.action_bar_custom_base_action_left,
                    mActionItemInfoLeft.getVisibility());
        }

        // Unlike the left slot, these slots replay only their stored Drawable, under the view id
        // the slot itself holds.
        if (mActionItemInfoRight.isInitialzed()) {
            getBaseActivity().updateCustomAction(mActionItemInfoRight.getViewId(), mActionItemInfoRight.getActionType(),
                    mActionItemInfoRight.getDrawable());

            getBaseActivity().updateCustomActionVisibility(mActionItemInfoRight.getViewId(),
                    mActionItemInfoRight.getVisibility());
        }

        if (mActionItemInfoRightOption1.isInitialzed()) {
            getBaseActivity().updateCustomAction(mActionItemInfoRightOption1.getViewId(),
                    mActionItemInfoRightOption1.getActionType(), mActionItemInfoRightOption1.getDrawable());
            getBaseActivity().updateCustomActionVisibility(mActionItemInfoRightOption1.getViewId(),
                    mActionItemInfoRightOption1.getVisibility());
        }

        if (mActionItemInfoFlotiongBtnLeft.isInitialzed()) {
            getBaseActivity().updateCustomAction(mActionItemInfoFlotiongBtnLeft.getViewId(),
                    mActionItemInfoFlotiongBtnLeft.getActionType(), mActionItemInfoFlotiongBtnLeft.getDrawable());
            getBaseActivity().updateCustomActionVisibility(mActionItemInfoFlotiongBtnLeft.getViewId(),
                    mActionItemInfoFlotiongBtnLeft.getVisibility());
        }

        if (mActionItemInfoFlotiongBtnRight.isInitialzed()) {
            getBaseActivity().updateCustomAction(mActionItemInfoFlotiongBtnRight.getViewId(),
                    mActionItemInfoFlotiongBtnRight.getActionType(), mActionItemInfoFlotiongBtnRight.getDrawable());
            getBaseActivity().updateCustomActionVisibility(mActionItemInfoFlotiongBtnRight.getViewId(),
                    mActionItemInfoFlotiongBtnRight.getVisibility());
        }

        if (isActionBarVisible) {
            getBaseActivity().updateActionStatus();
        }

        // show this fragment again if it is hidden
        if (hasStopped() && !isVisible()) {
            // commitAllowingStateLoss lets this run even after the activity has saved its state.
            // The cost is that the show is lost if that saved state is later restored.
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(this);
            ft.commitAllowingStateLoss();
        }

        // Cleared last, so hasStopped still reports true during the re-show check above.
        mHasStopped = false;

    }

    /**
     * Override to return false for fragments that should hide the action bar. onFragmentResume
     * applies the choice.
     */
    public boolean isActionBarEnabled() {
        return true;
    }

    /**
     * The view may already be gone when this runs, hence the null check before hiding the
     * keyboard.
     */
    public void onFragmentStop() {
        mHasStopped = true;
        if (getView() != null) {
            View focusView = getView().findFocus();
            if (focusView != null) {
                SoftKeyboardUtils.hideSoftKeyBoardForView(getView().findFocus());
            }
        }
    }

    /**
     * True when the stop flag is set or the fragment is not the top of the stack. For example, a
     * fragment covered by another one but never stopped still counts as stopped. peekTopFragment
     * is called statically here, so no activity instance is needed.
     */
    public boolean hasStopped() {
        return mHasStopped || !BaseActivity.peekTopFragment().equalsIgnoreCase(getTag());
    }

    /**
     * Returns silently when finishing is disabled or the fragment is detached.
     */
    public void finish() {
        if (!isFinishEnabled() || getBaseActivity() == null || this == null) {
            return;
        }

        // If this fragment is not on top, go back once it resumes
        if (hasStopped()) {
            // Consumed the next time onCreateOptionsMenu runs for this fragment.
            mFinishOnResume = true;
        } else {
            // When the fragment is on top, the activity's back handling pops it at once.
            getBaseActivity().onBackPressed();
        }
    }

    /**
     * Reached through onEventMainThread(RefreshBroadcast). The default does nothing.
     */
    public void refresh(RefreshBroadcast refreshBroadcast) {
    }

    public void applyLocalizedLangauge(int textViewId, String languageKey, String defaultStr) {
        getBaseActivity().applyLocalizedLangauge(textViewId, languageKey, defaultStr);
    }

    public void applyLocalizedLangauge(TextView textView, String languageKey, String defaultStr) {
        getBaseActivity().applyLocalizedLangauge(textView, languageKey, defaultStr);
    }

    /**
     * Looks for the view inside this fragment first and falls back to the activity when the id is
     * not found there. getView() must be non-null.
     */
    public void applyLocalizedLangauge(int textViewId, String languageKey) {
        TextView textView = (TextView) getView().findViewById(textViewId);
        if (textView == null) {
            getBaseActivity().applyLocalizedLangauge(textViewId, languageKey);

        } else {
            applyLocalizedLangauge(textView, languageKey);
        }
    }

    /**
     * Takes the text from getLocalizedString, which yields an empty string while detached.
     */
    public void applyLocalizedLangauge(TextView textView, String languageKey) {
        textView.setText(getLocalizedString(languageKey));
    }

    /**
     * Gives an empty string rather than null while detached, so callers can set text without null
     * checks.
     */
    public String getLocalizedString(final String key) {
        return getBaseActivity() == null ? "" : getBaseActivity().getLocalizedString(key);
    }

    public String getLocalizedString(final String key, final String defaultStr) {
        return getBaseActivity() == null ? "" : getBaseActivity().getLocalizedString(key, defaultStr);
    }

    /**
     * Called from onStart and on config event 4097. Text setup placed here is therefore rebuilt in
     * both cases.
     */
    public void localize() {
    }

    /**
     * Default handling for the shared action ids. Subclasses that override it can pass ids they do
     * not handle on to this method.
     */
    public void onControlClick(View view) {
        switch (view.getId()) {

            case R.id.action_bar_action_slide: {
                // Closes the keyboard before the slide menu toggles. The view may be gone, hence
                // the null-safe lookup.
                View currentFocusedView = getView() == null ? null : getView().findFocus();
                if (currentFocusedView != null) {
                    SoftKeyboardUtils.hideSoftKeyBoardForView(currentFocusedView);
                }

                if (getBaseActivity() != null) {
                    getBaseActivity().toggleSlide();
                }

                break;
            }
            case R.id.action_bar_action_cancel:
                this.finish();
                break;
            case R.id.action_bar_action_people: {
                // Each tap creates a new MyPageFragment and adds it under its TAG. Unlike the
                // title cases below, it does not check what is already last.
                MyPageFragment mypageFragment = new MyPageFragment();
                addFragment(mypageFragment, MyPageFragment.TAG);
                break;
            }

            // Shows a fixed toast only. Subclasses with real floating actions override
            // onControlClick for these ids.
            case R.id.action_floating_action_left: {
                showShortToast("BaseModalFragment : action_floating_action_left");
                break;
            }
            case R.id.action_floating_action_right: {
                showShortToast("BaseModalFragment : action_floating_action_right");
                break;
            }


            // Adds a HomeFragment unless one is already the last fragment, so repeated taps on the
            // home screen do not stack copies.
            case R.id.action_bar_custom_base_title:
                if(!( getBaseActivity().lastFragment() instanceof HomeFragment )){
                    HomeFragment fragment = new HomeFragment();
                    addFragment(fragment, HomeFragment.TAG);
                }
                break;

            case R.id.action_bar_custom_base_title_image2:

                if(!( getBaseActivity().lastFragment() instanceof HomeFragment )){
                    HomeFragment fragment = new HomeFragment();
                    addFragment(fragment, HomeFragment.TAG);
                }
                break;

            default:
                break;
        }

    }

    /**
     * The default item handlers only log. The long-click default reports the press as not handled.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        log("on item click");
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        log("on onItemLongClick click");
        return false;
    }

    /**
     * Casts without checking, so the host must be a BaseActivity. It returns null while detached,
     * which the many null checks in the helpers below rely on.
     */
    public BaseActivity getBaseActivity() {
        BaseActivity currentActivity = (BaseActivity) getActivity();
        return currentActivity;
    }

    /**
     * Creates a bare View, on the application context, that carries only the given id.
     */
    public View newActionView(int viewId) {
        View newAction = new View(getApplicationContext());
        newAction.setId(viewId);
        return newAction;
    }

    public void applyTextToView(TextView view, String str) {
        view.setText(str);
    }

    /**
     * The id must name a TextView inside this fragment's view.
     */
    public void applyTextToView(int viewId, String str) {
        applyTextToView((TextView) getView().findViewById(viewId), str);
    }

    /**
     * These defaults mean no theme: colour 0 and a null drawable. Themed subclasses override all
     * three.
     */
    public int getThemeColor() {
        return 0;
    }

    public ColorDrawable getThemeDrawable() {
        return null;
    }

    public int getThemeAlphaColor(int alpha) {
        return 0;
    }

    /**
     * Both manager getters need an attached activity, because unlike most helpers here they have
     * no null check.
     */
    public PreferenceManager getPreferenceManager() {
        return getBaseActivity().getPreferenceManager();
    }

    public LanguagePackManager getLanguagePackManager() {
        return getBaseActivity().getLanguagePackManager();
    }

    /**
     * Called from onPrepareOptionsMenu each time the menu is prepared.
     */
    public void updateActionBar() {
    }

    public boolean sessionAvailable() {
        return !StringUtils.isEmpty(getUserId()) && !StringUtils.isEmpty(getSessionToken());
    }

    /**
     * Opens the login page in a WebViewFragment pushed onto the stack.
     */
    public void setUpLogin() {
        WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
        showLinkOnWebViewFragment.setUrl("https://m.airline.example/member/login.do");
        addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);
    }

    /**
     * Pushes the change to the activity and records it in the matching slot for onFragmentResume
     * to replay. The second argument, named visibility, is stored as both the slot's view id and
     * its action type, and any non-zero value marks the slot initialised. For the left slot,
     * action_bar_action_slide unlocks the drawer and any other action locks it.
     */
    public void updateCustomAction(int type, int visibility, int drawable) {

        getBaseActivity().updateCustomAction(type, visibility, drawable);
        if (R.id.action_bar_custom_base_action_left == type) {
            mActionItemInfoLeft.setViewId(visibility);
            mActionItemInfoLeft.setActionType(visibility);
            mActionItemInfoLeft.setDrawableResId(drawable);
            if (R.id.action_bar_action_slide == visibility) {
                getBaseActivity().unlockDrawer();
            } else {
                getBaseActivity().lockDrawer();
            }
        } else if (R.id.action_bar_custom_base_action_right == type) {
            mActionItemInfoRight.setViewId(visibility);
            mActionItemInfoRight.setActionType(visibility);
            mActionItemInfoRight.setDrawableResId(drawable);

        }


        // These are separate if statements, but each slot id is a distinct resource id, so at most
        // one slot is written per call.
        if (R.id.action_floating_action_left == type) {
            mActionItemInfoFlotiongBtnLeft.setViewId(visibility);
            mActionItemInfoFlotiongBtnLeft.setActionType(visibility);
            mActionItemInfoFlotiongBtnLeft.setDrawableResId(drawable);
        }

        if (R.id.action_floating_action_right == type) {
            mActionItemInfoFlotiongBtnRight.setViewId(visibility);
            mActionItemInfoFlotiongBtnRight.setActionType(visibility);
            mActionItemInfoFlotiongBtnRight.setDrawableResId(drawable);
        }
    }

    /**
     * Records in the same way as the int overload, but the slot keeps the Drawable object. The
     * left slot's drawableResId is left unchanged, and on replay the Drawable wins over it.
     */
    public void updateCustomAction(int type, int visibility, Drawable drawable) {

        // For the right-side people button, the passed drawable is replaced. Logged-in users get
        // the alarm or the login icon depending on isMyBookingList, and others get the logout
        // icon. loginChk reflects the state read at the last onFragmentResume.
        if (R.id.action_bar_custom_base_action_right == type && visibility == R.id.action_bar_action_people) {
            if (isLoginChk()) {
                LorvoliaApplicaiton lorvoliaApplicaiton = getLorvoliaApplicaiton();
                if (lorvoliaApplicaiton.isMyBookingList()) {
                    drawable = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_alram_2);
                } else {
                    drawable = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_login_2);
                }
            } else {
                drawable = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
            }
        }

        // Alpha 255 is fully opaque, so the icon is always shown unfaded. The drawable must be
        // non-null at this point.
        drawable.setAlpha(255);
        getBaseActivity().updateCustomAction(type, visibility, drawable);
        if (R.id.action_bar_custom_base_action_left == type) {
            mActionItemInfoLeft.setViewId(visibility);
            mActionItemInfoLeft.setActionType(visibility);
            mActionItemInfoLeft.setDrawable(drawable);
            if (R.id.action_bar_action_slide == visibility) {
                getBaseActivity().unlockDrawer();
            } else {
                getBaseActivity().lockDrawer();
            }
        } else if (R.id.action_bar_custom_base_action_right == type) {
            mActionItemInfoRight.setViewId(visibility);
            mActionItemInfoRight.setActionType(visibility);
            mActionItemInfoRight.setDrawable(drawable);

        }

        if (R.id.action_floating_action_left == type) {
            mActionItemInfoFlotiongBtnLeft.setViewId(visibility);
            mActionItemInfoFlotiongBtnLeft.setActionType(visibility);
            mActionItemInfoFlotiongBtnLeft.setDrawable(drawable);
        }

        if (R.id.action_floating_action_right == type) {
            mActionItemInfoFlotiongBtnRight.setViewId(visibility);
            mActionItemInfoFlotiongBtnRight.setActionType(visibility);
            mActionItemInfoFlotiongBtnRight.setDrawable(drawable);
        }
    }

    /**
     * The value is recorded as the slot's visibility, which onFragmentResume replays. The right
     * and floating slots also pass it to initAction; the left slot does not. This does nothing
     * while detached.
     */
    public void updateCustomActionVisibility(int type, int visibility) {
        if (getBaseActivity() != null) {
            getBaseActivity().updateCustomActionVisibility(type, visibility);
            if (R.id.action_bar_custom_base_action_left == type) {
                mActionItemInfoLeft.setVisibility(visibility);
            }
            if (R.id.action_bar_custom_base_action_right == type) {
                mActionItemInfoRight.setVisibility(visibility);
                getBaseActivity().initAction(visibility);
            }
            if (R.id.action_floating_action_left == type) {
                mActionItemInfoFlotiongBtnLeft.setVisibility(visibility);
                getBaseActivity().initAction(visibility);
            }
            if (R.id.action_floating_action_right == type) {
                mActionItemInfoFlotiongBtnRight.setVisibility(visibility);
                getBaseActivity().initAction(visibility);
            }
        }
    }

    /**
     * The string is passed as a language key, so the activity localizes it instead of showing it
     * verbatim.
     */
    public void updateActionBarTitle(String str) {
        if (getBaseActivity() != null) {
            getBaseActivity().applyLocalizedLangauge(R.id.action_bar_custom_base_title, str);
        }
    }

    public void updateActionBarTitle(String str, String defaultStr) {
        if (getBaseActivity() != null) {
            getBaseActivity().updateActionBarTitle(str, defaultStr);
        }
    }

    public void updateActionBarTitle(String str, String defaultStr, String type) {
        if (getBaseActivity() != null) {
            getBaseActivity().updateActionBarTitle(str, defaultStr, type);
        }
    }

    /**
     * Both addFragment overloads drop the request silently while detached.
     */
    public void addFragment(BaseFragment fragment, String tag, String tagToPop) {
        if (getBaseActivity() != null) {
            getBaseActivity().addFragment(fragment, tag, tagToPop);
        }
    }

    public void addFragment(BaseFragment fragment, String tag) {
        if (getBaseActivity() != null) {
            getBaseActivity().addFragment(fragment, tag);
        }
    }

    public LorvoliaApplicaiton getLorvoliaApplicaiton() {
        return getBaseActivity().getLorvoliaApplicaiton();
    }

    public String getRequestUrl(final int guid) {
        return getBaseActivity() == null ? "" : getBaseActivity().getRequestUrl(guid);
    }

    public String getToken() {
        return getBaseActivity() == null ? "" : "";
    }

    /**
     * Calls the activity's show for true and hide for false, and does nothing while detached.
     */
    public void getFlotingBtnShowHide(boolean check) {
        if (getBaseActivity() != null) {
            if (check) {
                getBaseActivity().show();
            } else {
                getBaseActivity().hide();
            }

        }
    }

    public String getUserName() {
        return getBaseActivity() == null ? "" : "";
    }

    public String getDisplayName() {
        return getBaseActivity() == null ? "" : "";
    }

    public void showShortToast(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showShortToast(msg);
        }
    }

    public void showLoadingBar() {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoadingBar();
        }
    }

    /**
     * Both checks return false while detached, without showing a dialog.
     */
    public boolean userInfoChkAlertDialog() {
        return getBaseActivity() == null ? false : getBaseActivity().userInfoChkAlertDialog();
    }

    public boolean userLoginChkAlertDialog() {
        return getBaseActivity() == null ? false : getBaseActivity().userLoginChkAlertDialog();
    }

    public void showAlertInformDialog(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showAlertInformDialog(msg);
        }
    }

    public void showAlertInformDialog(String msg, DialogInterface.OnClickListener listener) {
        if (getBaseActivity() != null) {
            getBaseActivity().showAlertInformDialog(msg, listener);
        }
    }

    public void focusOnFirstEmptyInput(EditText... input) {
        if (getBaseActivity() != null) {
            getBaseActivity().focusOnFirstEmptyInput(input);
        }
    }

    /**
     * Reads the activity's getUserId_2. Returns an empty string while detached.
     */
    public String getUserId() {
        return getBaseActivity() == null ? "" : getBaseActivity().getUserId_2();
    }

    public String getSessionToken() {
        return getBaseActivity() == null ? "" : getBaseActivity().getSessionToken();
    }

    public void dismissLoadingBar() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissLoadingBar();
        }
    }

    /**
     * Override to return false to keep the loading bar through onDestroyView.
     */
    public boolean shouldDismissLoadingOnDestroy() {
        return true;
    }

    public void setSlideMenuEnabled(boolean enabled) {
        if (getBaseActivity() != null) {
            getBaseActivity().setSlideMenuEnabled(enabled);
        }

    }

    public void showAlertConfirmDialog(final String message, final String okStr, final String cancelStr,
                                       final DialogInterface.OnClickListener listener) {
        if (getBaseActivity() != null) {
            getBaseActivity().showAlertConfirmDialog(message, okStr, cancelStr, listener);
        }
    }

    /**
     * Returns null while detached, unlike the string helpers, which return empty strings.
     */
    public ContentResolver getContentResolver() {
        return getBaseActivity() == null ? null : getBaseActivity().getContentResolver();
    }

    public int getDropDownMenuLayoutId() {
        return FRAGMENT_DROP_DOWN_MENU_NONE;
    }

    /**
     * Falls back to the JVM default locale while detached.
     */
    public Locale getLocale() {
        return getBaseActivity() == null ? Locale.getDefault() : getBaseActivity().getLocale();
    }

    /**
     * With no activity or no context, the fallback is a day-name format. For example, "EEEE" under
     * an English locale prints "Monday".
     */
    public DateFormat getSystemDateFormat(Context c) {
        return getBaseActivity() == null || c == null ? new SimpleDateFormat("EEEE", getLocale()) : getBaseActivity()
                .getSystemDateFormat(c);
    }

    /**
     * Combines the system date format, a day-name format and the system time format, all in the
     * current locale. It uses the application context so it still works after detach, though both
     * system formats then fall back to day-name formats.
     */
    public SmartDateFormat getSmartDateFormat() {
        Context appContext = getApplicationContext();
        SmartDateFormat smartDateFormat = new SmartDateFormat(getSystemDateFormat(appContext), new SimpleDateFormat(
                "EEEE", getLocale()), getSystemTimeFormat(appContext));
        return smartDateFormat;
    }

    /**
     * Builds the same three-part formatter as getSmartDateFormat.
     */
    public SmartDateFormat getSmartDateFormatTwo() {
        Context appContext = getApplicationContext();
        SmartDateFormat smartDateFormat = new SmartDateFormat(getSystemDateFormat(appContext), new SimpleDateFormat(
                "EEEE", getLocale()), getSystemTimeFormat(appContext));
        return smartDateFormat;
    }

    /**
     * Uses the same fallback as getSystemDateFormat, so while detached the time format also prints
     * the day name.
     */
    public DateFormat getSystemTimeFormat(Context c) {
        return getBaseActivity() == null || c == null ? new SimpleDateFormat("EEEE", getLocale()) : getBaseActivity()
                .getSystemTimeFormat(c);
    }

    /**
     * Passes the activity's application context rather than the argument, so this needs an
     * attached activity.
     */
    public String getDateFormatStringForSetting(final Context context, final String format) {
        return BaseActivity.getDateFormatStringForSetting(getBaseActivity().getApplicationContext(), format);
    }

    /**
     * Unlike the string variant, this passes the caller's context through.
     */
    public DateFormat getDateFormatForSetting(final Context context, final String format) {
        return getBaseActivity().getDateFormatForSetting(context, format);
    }

    /**
     * Logs at error level under the runtime subclass name. For example, log("x") writes "*** x
     * ***", and a null message writes "*** :( ***".
     */
    public void log(final Object msg) {
        LoggingUtils.error(getClass().getName(), String.format("*** %s ***", (msg == null) ? ":(" : msg.toString()));
    }

    public void bindListenerToView(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * The id-based overloads look the view up inside this fragment. They need getView() non-null
     * and the id present, with list ids naming ListViews.
     */
    public void bindListenerToView(int viewId, View.OnClickListener listener) {
        bindListenerToView(getView().findViewById(viewId), listener);
    }

    public void bindListenerToView(ListView listView, AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    public void bindListenerToView(int listViewId, AdapterView.OnItemClickListener itemClickListener) {
        bindListenerToView((ListView) getView().findViewById(listViewId), itemClickListener);
    }

    public void bindListenerToView(ListView listView, AdapterView.OnItemLongClickListener itemLongClickListener) {
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    public void bindListenerToView(int listViewId, AdapterView.OnItemLongClickListener itemLongClickListener) {
        bindListenerToView((ListView) getView().findViewById(listViewId), itemLongClickListener);
    }

    /**
     * Handing these shared listeners to views routes their events into onControlClick, onItemClick
     * and onItemLongClick.
     */
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public AdapterView.OnItemLongClickListener getItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    /**
     * Same top-of-stack test as onResume, but it returns false while detached.
     */
    public boolean sitsOnTop() {
        return getBaseActivity() == null ? false : getBaseActivity().peekTopFragment().equalsIgnoreCase(getTag());
    }

    /**
     * 리스트뷰 중간에 구분선이 있는 divider 를 생성한다
     * 좌우의 선이 다른 색인 deivider 를 생성하려면 좌우의 색을 지정해줘야 하기때문에 좌우의 색을
     * 지정해주어야 한다.
     *
     * @param leftDivWidth :왼쪽의 divider region 의 width(px)
     * @param divHeight:divider 의 높이
     * @param leftColor :왼쪽의 색
     * @param rightColor:오른쪽의 색
     */
    public Bitmap getListViewDivider(int leftDivWidth, int divHeight, int leftColor, int rightColor) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Drawable left = new ColorDrawable(leftColor);
        Drawable right = new ColorDrawable(rightColor);

        Bitmap div = BitmapUtils.mergeBitmaps(getActivity().getApplicationContext(), left, right, leftDivWidth,
                divHeight);

        return div;
    }

    /**
     * Prefers the live activity's application context and falls back to the one captured in
     * onCreateView. It is null only if the fragment is detached and never created a view.
     */
    public Context getApplicationContext() {
        return getActivity() == null ? mAppContext : getActivity().getApplicationContext();
    }

    /**
     * Nothing in this class calls this empty method.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Each id is looked up in this fragment's view and skipped if absent. getView() must be
     * non-null for all three visibility helpers.
     */
    public void makeViewInvisible(int... viewIds) {
        for (int id : viewIds) {
            View o = getView().findViewById(id);
            if (o != null) {
                o.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void makeViewVisible(Integer... viewIds) {
        for (int id : viewIds) {
            View o = getView().findViewById(id);
            if (o != null) {
                o.setVisibility(View.VISIBLE);
            }
        }
    }

    public void makeViewGone(int... viewIds) {
        for (int id : viewIds) {
            View o = getView().findViewById(id);
            if (o != null) {
                o.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Config type 4097 reruns localize so visible text is rebuilt, and 4098 clears
     * duplicateRunChk. Any other type is ignored.
     */
    public void onEvent(EventBuses.EventConfig event) {

        switch (event.getConfigType()) {
            case 4097:
                log("localize()");
                localize();
                break;
            case 4098:
                duplicateRunChk = false;
                break;
            default:
                break;
        }

    }

    /**
     * Synchronized on this fragment, so the two handlers never run at the same time. Action codes
     * other than 1 and 2 are ignored.
     */
    public synchronized void onEventMainThread(LoadingbarBroadcast loadingbarBroadcast) {

        // 1: show, 2: dismiss
        switch (loadingbarBroadcast.getActionCode()) {
            case 1:
                showLoadingBar();
                break;
            case 2:
                dismissLoadingBar();
                break;
            default:
                break;
        }

    }

    /**
     * Forwards the broadcast unchanged to the refresh hook.
     */
    public synchronized void onEventMainThread(RefreshBroadcast refreshBroadcast) {
        refresh(refreshBroadcast);
    }

    /**
     * Keyboard open and close hooks whose defaults do nothing.
     */
    public void onSoftKeyboardOpen() {
    }

    public void onSoftKeyboardClose() {
    }

    /**
     * Clears only when there is text, which avoids a needless setText and the text-change
     * callbacks it would fire.
     */
    public void clearSearchInput() {
        if (getView() != null) {
            EditText searchInput = (EditText) getView().findViewById(R.id.common_search);
            if (searchInput != null && searchInput.length() > 0) {
                searchInput.setText("");
            }
        }
    }

    /**
     * Enables or disables the common search box and its cancel button together. When enabling, it
     * focuses the box and shows the keyboard if asked, and otherwise hides the keyboard. When
     * disabling, it leaves the keyboard as it is.
     */
    public void setSearchInputEnabled(boolean isSearchEnabled, boolean shouldLaunchInputAsFocused) {
        EditText searchInput = (EditText) getView().findViewById(R.id.common_search_2_edit_input);
        TextView searchButton = (TextView) getView().findViewById(R.id.common_search_2_cancle);
        if (searchInput != null) {
            searchInput.setEnabled(isSearchEnabled);
            // The cancel view is used whenever the input exists, so the layout must contain both
            // of them or neither.
            searchButton.setEnabled(isSearchEnabled);
            searchInput.setFocusable(isSearchEnabled);
            searchInput.setFocusableInTouchMode(isSearchEnabled);
            if (searchInput instanceof FontEditText) {
                ((FontEditText) searchInput).setHidesCursorOnKeyboardDismiss(true);
            }
            // Show or hide the keyboard
            if (isSearchEnabled) {
                // SHOW_IMPLICIT lets the system decline when the user did not explicitly ask for
                // input. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (shouldLaunchInputAsFocused) {
                    searchInput.requestFocus();
                    imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            //floting hide
            getBaseActivity().setFlottingBtnChk(false);
            // Runs whenever the search input exists, so the floating button is hidden both when
            // enabling and when disabling search.
            getBaseActivity().flotingBtnDelayHide2();

        }
    }

    /**
     * Same steps as setSearchInputEnabled for the slide menu's search field, without touching the
     * floating button.
     */
    public void setSlideMenuSearchInputEnabled(boolean isSearchEnabled, boolean shouldLaunchInputAsFocused) {
        EditText searchInput = (EditText) getView().findViewById(R.id.slide_left_search_edit);
        ImageView searchButton = (ImageView) getView().findViewById(R.id.slide_left_search_btn);
        if (searchInput != null) {
            searchInput.setEnabled(isSearchEnabled);
            searchButton.setEnabled(isSearchEnabled);
            searchInput.setFocusable(isSearchEnabled);
            searchInput.setFocusableInTouchMode(isSearchEnabled);
            if (searchInput instanceof FontEditText) {
                ((FontEditText) searchInput).setHidesCursorOnKeyboardDismiss(true);
            }
            // Show or hide the keyboard
            if (isSearchEnabled) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (shouldLaunchInputAsFocused) {
                    searchInput.requestFocus();
                    imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Needs a non-null root that is either a plain view or a group with children, plus a non-empty
     * id list. Ids that are missing or not a FontEditText are skipped.
     */
    public static final void enableOverrideNextButton(View rootView, int[] viewIdArray) {
        if (rootView != null && (!(rootView instanceof ViewGroup) || ((ViewGroup) rootView).getChildCount() != 0)
                && viewIdArray != null && viewIdArray.length != 0) {
            View currentAttachedView = null;
            for (int viewId : viewIdArray) {
                currentAttachedView = rootView.findViewById(viewId);
                if (currentAttachedView != null && (currentAttachedView instanceof FontEditText)) {
                    FontEditText fontEditText = (FontEditText) currentAttachedView;
                    fontEditText.setNextButtonOverride(true);
                }
            }

        }
    }

    /**
     * Add {@link PhoneNumberFormattingTextWatcher} to the {@link TextView} views under
     * <strong>rootView</strong> with the IDs in <strong>viewIdArrays</strong>
     *
     * @param rootView     root view
     * @param viewIdArrays View IDs
     */
    public static void enablePhoneNumberFormat(View rootView, int... viewIdArrays) {
        // Each call adds another watcher, so calling it twice on the same view stacks two
        // formatters.
        if (rootView != null && viewIdArrays != null && viewIdArrays.length != 0) {
            View currentView = null;
            for (int viewId : viewIdArrays) {
                currentView = rootView.findViewById(viewId);
                if (currentView != null && (currentView instanceof TextView)) {
                    TextView textView = (TextView) currentView;
                    textView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                }
            }
        }
    }

    /**
     * Focus on next text input, while it also makes sure which view should display the action
     * button. If you launch the first view as focused, you can insert the focus-launch-view as
     * the first element in the viewIdArray to avoid collision when 'Next'-Action triggered.
     *
     * @param rootView    : the main container for your text views
     * @param viewIdArray :array of your views in order
     */
    public static final void focusOnNextVisibleInput(View rootView, int[] viewIdArray) {
        if (rootView != null && (!(rootView instanceof ViewGroup) || ((ViewGroup) rootView).getChildCount() != 0)
                && viewIdArray != null && viewIdArray.length != 0) {
            // Example: ids A, B and C are all shown, and B has focus. A gets IME_ACTION_NEXT, B
            // sets hasFocused, and C takes focus. No shown view follows C, so C gets
            // IME_ACTION_DONE. If A had focus instead, B takes focus, and C both marks B as not
            // last and gets IME_ACTION_NEXT.
            boolean hasFocused = false;
            boolean shouldTreatAsLastTextView = true;
            View nextFocusedView = null;
            for (int viewId : viewIdArray) {
                View currentAttachedView = rootView.findViewById(viewId);
                // Views that are not shown are skipped entirely. Hidden fields therefore neither
                // take focus nor affect the last-field test.
                if (currentAttachedView != null && currentAttachedView.isShown()) {
                    // Any shown view after the newly focused one proves that view is not the last.
                    if (hasFocused) {
                        if (nextFocusedView != null) {
                            shouldTreatAsLastTextView = false;
                        }
                    }

                    if (currentAttachedView.hasFocus()) {
                        hasFocused = true;
                    } else if (hasFocused && nextFocusedView == null && currentAttachedView.isFocusable()) {
                        // Only the first focusable shown view after the focused one takes focus.
                        currentAttachedView.requestFocus();
                        nextFocusedView = currentAttachedView;
                    } else if (currentAttachedView instanceof EditText) {
                        ((EditText) currentAttachedView).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    }
                }
            }

            // The newly focused field gets Done only when no shown field follows it, so the
            // keyboard offers Done on the final input.
            if (shouldTreatAsLastTextView) {
                if (nextFocusedView != null && (nextFocusedView instanceof EditText)) {
                    EditText editText = (EditText) nextFocusedView;
                    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            }
        }
    }

    public void setToolbarAlpha() {
        if (getBaseActivity() != null) {
            getBaseActivity().setToolbarAlpha();
        }

    }

    /**
     * Nothing in this class calls this empty hook.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    /**
     * Recorded state of one action button. A slot counts as initialised only once setActionType
     * gets a non-zero type. Setting the view id, drawable or visibility alone does not mark it.
     */
    public static class ActionItemInfo {
        private int actionType;
        private boolean isInitialzed;
        private int viewId;
        private Drawable drawable;
        /**
         * Read on replay only for the left slot, and only when drawable is null.
         */
        private int drawableResId;
        /**
         * View visibility constant replayed to the activity. It defaults to 0, which equals
         * View.VISIBLE.
         */
        private int visibility;

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public int getActionType() {
            return actionType;
        }

        public boolean isInitialzed() {
            return isInitialzed;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public void setDrawableResId(int drawableResId) {
            this.drawableResId = drawableResId;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public void setActionType(int type) {
            this.actionType = type;
            // Zero, the int default, means no action. Setting 0 again marks the slot
            // uninitialised, so onFragmentResume skips it.
            this.isInitialzed = actionType != 0;
        }
    }


}
