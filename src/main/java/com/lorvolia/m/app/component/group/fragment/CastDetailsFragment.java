/*
 * Shows one cast topic with its comment list and a comment composer, and issues the screen's
 * server requests. Each request is built as a parameter map and handed to JobRunner. Results come
 * back through the onEventMainThread overloads registered on EventBuses.BUS_COMPONENTS, which
 * refresh mTopic, the adapter and the composer state. The composer combines typed text, a hashtag
 * picker, one link preview, one image attachment and an optional map location, and sendMessage
 * gathers them all. Keyboard and chat-menu layout is tracked by a global-layout listener together
 * with mInputMode. Event topics replace the composer with button, comment or answer/vote inputs,
 * chosen by the event's type and date window.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvolia.m.app.Constants;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.camera.CropImage;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.helper.SmartDateFormat;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.BitmapUtils;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.util.Utils;
import com.lorvolia.m.app.common.view.FontEditText;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.adapter.CastDetailsAdapter;
import com.lorvolia.m.app.component.group.adapter.GroupTopicHashTagAdapter;
import com.lorvolia.m.app.component.group.helper.BackHomeFragmentListener;
import com.lorvolia.m.app.component.group.helper.BackPreviousFragmentListener;
import com.lorvolia.m.app.component.group.helper.FileFetcherTask;
import com.lorvolia.m.app.component.group.helper.ForumHelper;
import com.lorvolia.m.app.component.group.helper.OnAttachmentDeleteListener;
import com.lorvolia.m.app.component.group.helper.ShowLinkDialog;
import com.lorvolia.m.app.component.group.helper.UnderKeyboardLinkListener;
import com.lorvolia.m.app.component.group.job.CastCommentAddJob;
import com.lorvolia.m.app.component.group.job.CastCommentDeleteJob;
import com.lorvolia.m.app.component.group.job.CastCommentListJob;
import com.lorvolia.m.app.component.group.job.CastDeleteJob;
import com.lorvolia.m.app.component.group.job.CastDetailJob;
import com.lorvolia.m.app.component.group.job.CastDetailLikeJob;
import com.lorvolia.m.app.component.group.job.EventResult;
import com.lorvolia.m.app.component.group.job.HashTagJob;
import com.lorvolia.m.app.component.group.job.HashTagResponse;
import com.lorvolia.m.app.component.group.listener.CastBackListener;
import com.lorvolia.m.app.component.group.listener.CastGalleryBackListener;
import com.lorvolia.m.app.component.group.listener.CastHashTagBackListener;
import com.lorvolia.m.app.component.group.listener.CastMapBackListener;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.CastBoardAction;
import com.lorvolia.m.app.component.group.model.Comment;
import com.lorvolia.m.app.component.group.model.Example;
import com.lorvolia.m.app.component.group.model.HashTag;
import com.lorvolia.m.app.component.group.model.LikeResponse;
import com.lorvolia.m.app.component.group.model.Route;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.group.model.TopicCommentResponse;
import com.lorvolia.m.app.component.group.model.TopicDetailResponse;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.share.job.CastShareJob;
import com.lorvolia.m.app.component.share.loader.FacebookImageLoader;
import com.lorvolia.m.app.component.share.model.NaverResponse;
import com.lorvolia.m.app.component.share.shareon.ShareOnSNS;
import com.lorvolia.m.app.component.share.shareon.ShareOnSns2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CastDetailsFragment extends BaseFragment{

    public static final String TAG = CastDetailsFragment.class.getName();
    private CastDetailsAdapter mAdapter;
    private DisplayImageOptions options;
    private SmartDateFormat mSmartDateFormat;
    private ListView mCommentList;
    private Topic mTopic;
    private String mDeviceId = "";
    private CastDetailsFragment mBase;
    private ImageLoader imageLoader;
    private EditText mTopicMessageInput;
    private GroupTopicHashTagAdapter adapter;
    /**
     * Preview views currently shown in keyboardAttachmentLayout, in display order. A link preview,
     * when present, is kept at index 0 and an image preview after it. The strip is rebuilt from
     * this list after every add or remove.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    private Bitmap bitmap;
    /**
     * Cleared by sendMessage and set back by indexPositionDelay. As a result, only the comment
     * list that follows a send scrolls to its last row.
     */
    private boolean showUpDown = true;
    private int mGroupId = -1;
    /**
     * Whether the server reported more comments beyond those loaded. It is passed to the adapter
     * with each data source.
     */
    private boolean mHasmore = false;
    private TextView mSendBy;
    private LinearLayout AttachArea;
    private ImageButton AttachButton;
    private LinearLayout LinkArea;
    private ImageButton LinkButton;
    private ImageButton LocationButton;
    private ImageButton TagButton;
    private RelativeLayout parentLayout;
    private LinearLayout bottomChatMenu;
    private ImageButton chatMenuButton;
    private LinearLayout parentInputLayout;
    private View parentInputLine;
    private LinearLayout mEventOpenLayout;
    private LinearLayout keyboardAttachmentLayout;
    private LinearLayout linkAttachmentsParent;
    private LinearLayout mAttachParent;
    private BaseModalFragment baseModal;
    private Attachment mAttachmentToSave;
    boolean isreformat;

    private RelativeLayout mHashTagLayout;
    private FontEditText mHashTagEdit;
    private ListView mHashTagList;

    private LinearLayout mInputAreaComment;
    private LinearLayout mInputAreaEvent;
    private LinearLayout mInputAreaEventCustom;
    private LinearLayout mInputAreaEventCustom3;
    /**
     * Holds one of the MODE_ constants declared near the end of the class. checkKeyboardHeight,
     * showKeyboardInput, showChatMenu and cancelInputMethod move it between states.
     */
    private int mInputMode = MODE_CLOSED;
    private static final int REQUEST_EXTERNAL_STORAGE_RESULT = 1;
    private static final int REQUEST_CAMERA_PERMISSION_RESULT = 2;
    /**
     * (0, 0) marks "no location picked". sendMessage then sends an empty location, and a
     * successfully added comment resets the field to this value.
     */
    private LatLng myLocation = new LatLng(0, 0);
    private ImageButton addPresetMessageButton;
    static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
    /**
     * MediaStore uri that takePhoto reserves for the camera output. It is static, so all instances
     * of this fragment share it. onActivityResult falls back to it when the camera returns no data
     * intent.
     */
    static Uri lastCaptureImage = null;
    private TextView underLocation, underLink, underAttachment;
    private static final long BYTES_IN_MEGABYTE = 1048576;
    private static boolean isSendCreateMessage = false;
    private Context mContext;

    ShowLinkDialog showLink = null;
    private AlertDialog dialog = null;

    /**
     * Cursor position in the message input, recorded when the hashtag field becomes empty.
     * openHashView empties that field on purpose so this value is captured. closeHashView2 and the
     * suggestion list use it to splice the chosen tag back into the message.
     */
    private int mMessageInputSelection = 0;
    private Button mEventCustomSend;
    private Button mEventCustomOpen;
    private RadioGroup mRadioGroup;
    private Button mEventCustomClose;
    private LinearLayout mEventCustom1Layout;

    public boolean isShowUpDown() {
        return showUpDown;
    }

    public void setShowUpDown(boolean showUpDown) {
        this.showUpDown = showUpDown;
    }

    public Topic getMTopic() {
        return mTopic;
    }

    List<Example> examples;
    public List<Example> getExamples() {
        return examples;
    }

    public void setExamples(List<Example> examples) {
        this.examples = examples;
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(LatLng myLocation) {
        this.myLocation = myLocation;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 10 × 1,048,576 = 10,485,760 bytes. This caps the summed size of local attachments, as
     * checked in showLocalAttachmentOnUi and performResizeOption.
     */
    private static final long ATTACHMENT_LIMIT = 10 * BYTES_IN_MEGABYTE;

    /**
     * Link preview values filled through ShowLinkDialog. sendMessage reads index 0 as the URL, 1
     * as the image, 2 as the title and 3 as the origin, so the list needs at least four entries
     * whenever hasLink is true.
     */
    private ArrayList<String> linkDatas = new ArrayList<String>();

    private String mPlag = "";
    /**
     * Becomes true once a map location has been picked. The location button then stays disabled
     * until a comment list arrives or the 4129/4133 events re-enable it.
     */
    private boolean mLocationChk = false;
    /**
     * Set from outside through setLastCommentFocus to make the next delayed scroll jump to the
     * last comment. indexPositionDelay clears it after use.
     */
    private boolean lastCommentFocus = false;

    public ArrayList<String> getLinkDatas() {
        return linkDatas;
    }

    public void setLinkDatas(ArrayList<String> linkDatas) {
        this.linkDatas = linkDatas;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isLastCommentFocus() {
        return lastCommentFocus;
    }

    public void setLastCommentFocus(boolean lastCommentFocus) {
        this.lastCommentFocus = lastCommentFocus;
    }

    private ClipboardManager clipboard;
    /**
     * Set when the edit screen is opened from the topic options. onFragmentResume then closes the
     * composer and clears the flag; isFinishEnabled clears it as well.
     */
    private boolean chatMenuHideChk = false;
    /**
     * Written only by the global-layout listener in checkKeyboardHeight. The chat-menu button
     * reads it to decide between opening the menu and reopening the keyboard.
     */
    private boolean isKeyBoardVisible;

    public boolean isChatMenuHideChk() {
        return chatMenuHideChk;
    }

    public void setChatMenuHideChk(boolean chatMenuHideChk) {
        this.chatMenuHideChk = chatMenuHideChk;
    }

    private BackHomeFragmentListener listener;
    private String choosenText= "";

    public CastDetailsFragment() {

    }

    public CastDetailsFragment(BackHomeFragmentListener listener) {
        this.listener=listener;

    }

    /**
     * Keeps the activity as mContext. SDK initialization, toasts and the adapter use it later. The
     * platform calls onAttach before onActivityCreated, so the field is set by the time it is
     * read.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adjust-resize shrinks the window's visible frame when the keyboard opens. That shrinkage
        // is what lets checkKeyboardHeight measure the keyboard as the gap between the root height
        // and the visible frame bottom.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_cast_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The SDK is initialized and its CallbackManager created before anything else runs.
        // onActivityResult forwards every result to callbackManager, so it must exist first.
        FacebookSdk.sdkInitialize(mContext.getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        // A keyboard height saved earlier lets listShrink size the list before the keyboard is
        // measured on this screen. A value of 0 means nothing is saved yet.
        keyboardHeight =getPreferenceManager().read(Constants.PREF_KEY_WINDOWS_KEYBOARDHEIGHT, 0);
        super.onActivityCreated(savedInstanceState);
        // Registering before the first request goes out ensures the onEventMainThread handlers
        // receive its response. onDestroyView unregisters.
        EventBuses.BUS_COMPONENTS.register(this);
        mBase = this;

        initViews();

        // mTopic must already have been set through setTopic. A notice is shown from the topic in
        // hand without any request. Any other topic is fetched, and its arrival in
        // onEventMainThread(TopicDetailResponse) triggers the comment list load.
        if (mTopic != null && mTopic.isNoticeChk()) {
            loadNotice();
        } else {
            loadTopicDetail();
        }
    }

    /**
     * Notices take no comments. The whole input area and its divider are hidden, and the adapter
     * is fed the current topic directly, with no server round trip.
     */
    public void loadNotice() {

        parentInputLayout.setVisibility(View.GONE);
        parentInputLine.setVisibility(View.GONE);

        mCommentList.setAdapter(mAdapter);
        mAdapter.setDataSource(mTopic, mHasmore);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean isFinishEnabled(){
        boolean finishEnabled = false;
        if(mInputMode == MODE_CHAT_MENU){
            cancelInputMethod();
            chatMenuHideChk=false;
        }
        else{
            finishEnabled = super.isFinishEnabled();
        }
        return finishEnabled;
    }

    @Override
    public void onFragmentResume() {

        super.onFragmentResume();
        enableSaveIfNotEmpty(null);

        if (chatMenuHideChk) {
            cancelInputMethod();
            chatMenuHideChk = false;
        }

        // mTopic must be non-null here. listExpend acts only if the list is currently shrunk.
        if (mTopic.isNoticeChk()) {
            listExpend();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The event branch needs both dates to be non-empty. An event missing either date falls
        // through to the plain comment input below.
        if (mTopic.getEvent() != null
                && !StringUtils.isEmpty(mTopic.getEvent().getFromDate())
                && !StringUtils.isEmpty(mTopic.getEvent().getToDate())) {

            listExpend();
            mCommentList.setLayoutParams(params);

            // api time
            String status = mTopic.getEvent().getStatus();
            // Dates arrive as strings in UTC. SmartDateFormat converts them before they are
            // compared with the device clock.
            Date fromDate = mSmartDateFormat.getDateConvertUtcDate(mTopic.getEvent().getFromDate());
            Date toDate = mSmartDateFormat.getDateConvertUtcDate(mTopic.getEvent().getToDate());

            // current time
            Date currentDate = new Date(System.currentTimeMillis());

            // 댓글 상태 시작
            // event type (button, comment, answer or vote)
            if (mTopic.getEvent().getType().equals("button")) {
                // A 'button' event shows the one-tap apply area while its window is open.
                setButtonEvent(fromDate, toDate, currentDate);

            } else if (mTopic.getEvent().getType().equals("comment")) {
                // A 'comment' event allows the ordinary comment input only while its window is
                // open.
                setCommentEvent(fromDate, toDate, currentDate);
            } else if (mTopic.getEvent().getType().equals("answer")
                    || mTopic.getEvent().getType().equals("vote")) {
                // Answer and vote events show the example checklist while open. The steps below
                // collapse the checklist to its open button, hide the floating buttons and rebuild
                // the choices from the event on every resume. Any other event type leaves all four
                // input areas as they were.
                setAnswerAndVoteEvent(fromDate, toDate, currentDate);

                mEventCustomOpen.setVisibility(View.VISIBLE);
                mEventCustom1Layout.setVisibility(View.VISIBLE);
                mEventOpenLayout.setVisibility(View.GONE);
                updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
                updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);


                // clearEventExamples empties the group again, rebuilds the boxes from the event's
                // current examples and stores that list in examples.
                mRadioGroup.removeAllViews();

                clearEventExamples(mRadioGroup);

                // The send button reflects whether any example in the freshly stored list is
                // checked. An empty list counts as none checked, so the button is disabled and its
                // text painted white.
                if (isAnyChecked(examples)) {
                    mEventCustomSend.setEnabled(true);
                } else {
                    mEventCustomSend.setEnabled(false);
                    mEventCustomSend.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
            // 댓글 상태 종료
        } else {
            // Non-event topics use the plain comment composer with zero margins on the list.
            params.setMargins(0, 0, 0, 0);
            mSendBy.setText(getLocalizedString("label_common_register"));
            mCommentList.setLayoutParams(params);

            mInputAreaComment.setVisibility(View.VISIBLE);
            mInputAreaEvent.setVisibility(View.GONE);
            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);
        }

    }

    /**
     * Empties the group and asks ForumHelper to inflate one box per example, passing an
     * OnEventExampleClickListener over the same list. Toggles therefore write straight into the
     * Example objects that getSendAbleMessage later reads.
     */
    private void clearEventExamples(LinearLayout mRadioGroup) {
        mRadioGroup.removeAllViews();
        List<Example> examples = mTopic.getEvent().getExamples();
        setExamples(examples);

        ForumHelper.showEventRadioGroup(getApplicationContext(), R.layout.viewlet_event_radio_group, mRadioGroup, examples, new OnEventExampleClickListener(examples));
    }

    /**
     * The window test uses strict before/after comparisons. A current time exactly equal to either
     * bound matches no branch and leaves visibility untouched. Example: with from 10:00 and to
     * 12:00, now 11:00 shows both custom areas, while 12:30 or 09:00 hides all four.
     */
    private void setAnswerAndVoteEvent(Date fromDate, Date toDate, Date currentDate) {
        if (currentDate.after(fromDate) && currentDate.before(toDate)) {

            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);
            mInputAreaEventCustom.setVisibility(View.VISIBLE);
            mInputAreaEventCustom3.setVisibility(View.VISIBLE);

        } else if (currentDate.after(toDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);
            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        } else if (currentDate.before(fromDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);
            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        }
    }

    /**
     * Uses the same window test as setAnswerAndVoteEvent. Inside the window only the apply-button
     * area is shown; outside it every input area is hidden, so nothing can be posted.
     */
    private void setButtonEvent(Date fromDate, Date toDate, Date currentDate) {
        if (currentDate.after(fromDate) && currentDate.before(toDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.VISIBLE);

            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        } else if (currentDate.after(toDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);

            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        } else if (currentDate.before(fromDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);

            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);
        }
    }

    /**
     * Comment events allow the ordinary comment input only strictly between fromDate and toDate.
     * Before or after that window, every input area is hidden.
     */
    private void setCommentEvent(Date fromDate, Date toDate, Date currentDate) {
        if (currentDate.after(fromDate) && currentDate.before(toDate)) {
            mInputAreaComment.setVisibility(View.VISIBLE);
            mInputAreaEvent.setVisibility(View.GONE);

            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        } else if (currentDate.after(toDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);

            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        } else if (currentDate.before(fromDate)) {
            mInputAreaComment.setVisibility(View.GONE);
            mInputAreaEvent.setVisibility(View.GONE);

            mInputAreaEventCustom.setVisibility(View.GONE);
            mInputAreaEventCustom3.setVisibility(View.GONE);

        }
    }

    @Override
    public void onFragmentStop(){
        super.onFragmentStop();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onActivityCreated, so the handlers stop receiving results
        // once the view is gone.
        EventBuses.BUS_COMPONENTS.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void updateActionBar() {
        setToolbarAlpha();

        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);
        Drawable title2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
        title2.setAlpha(255);
        getBaseActivity().mActionTitleImage2.setBackground(title2);

        if (isFromMyPage()) {
            updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
            updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
            updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
        } else {
            Drawable slide = getBaseActivity().getImageDrawabe(R.drawable.button_selector_slide_2);
            slide.setAlpha(255);
            updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_slide, slide);
            Drawable logout = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
            logout.setAlpha(255);
            updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_people, logout);
            updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
            updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        }
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomAction(R.id.action_floating_action_left, R.id.action_bar_action_cancel, R.drawable.button_selector_floating_back);
        updateCustomAction(R.id.action_floating_action_right, R.id.action_floating_action_list_top, R.drawable.button_selector_floating_top);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.VISIBLE);

    }

    @Override
    public void onControlClick(View view) {
        getLorvoliaApplicaiton();

        switch (view.getId()) {

            case R.id.action_bar_action_cancel:
                finish();
                break;

            case R.id.action_floating_action_list_top:
                // Jumps to the first row of the comment list; this does nothing before the list
                // view exists.
                if (mCommentList != null) mCommentList.setSelection(0);
                break;
            case R.id.message_topic_preset_add_view:
                // userInfoChkAlertDialog gates posting, and nothing opens when it returns false. A
                // preset chosen on the list screen is sent as the comment text through
                // sendMessage's second argument, after a separate login check.
                if( userInfoChkAlertDialog()){
                    CastPresetListFragment castPresetFragment = new CastPresetListFragment(new CastBackListener() {
                        @Override
                        public void onBackClick(String text) {
                            if(userLoginChkAlertDialog()){
                                showLoadingBar();
                                sendMessage("", text);
                            }
                        }
                    });
                    addFragment(castPresetFragment, CastPresetListFragment.TAG);
                }
                break;
            case R.id.msg_board_topic_comment_edit:
                Log.e("onclick Comment Edit ", " onclick edit _isShrink " + listIsShrink);
                Log.e("onclick Comment Edit ", " onclick edit screenHeight " + keyboardHeight);
                if( userInfoChkAlertDialog()){
                    // MODE_KEYBOARD_before tells the layout listener that the next keyboard
                    // appearance should hide the chat menu and move on to MODE_KEYBOARD_after.
                    mInputMode = MODE_KEYBOARD_before;
                    showKeyboardInput();

                    getBaseActivity().setFlottingBtnChk(false);
                    getBaseActivity().hide();
                }
                break;
            case R.id.message_topic_comment_send:
                if( userInfoChkAlertDialog()){
                    String message = mTopicMessageInput.getText().toString();
                    // Messages containing emoji are refused with an alert. An empty message does
                    // nothing here, and enableSaveIfNotEmpty also keeps the send label disabled
                    // for it.
                    boolean hasEmotion = StringUtils.hasEmotion(message);
                    if (hasEmotion) {
                        /* 이모티콘 사용 불가 */
                        showAlertInformDialog(getLocalizedString("8"));
                        return;
                    }else if (!StringUtils.isEmpty(message)) {
                        showLoadingBar();
                        LinkButton.setClickable(true);
                        sendMessage(message, "");
                    }
                }
                break;
            default:
                super.onControlClick(view);
                break;
        }
    }

    /**
     * Expects "latitude,longitude"; for example, "37.5,127.0" becomes LatLng(37.5, 127.0). A
     * string without a comma is ignored, and any parts after the second are dropped. The map
     * fragment opens in view mode centred on that point.
     */
    public void openCurrentLocationOnMap(String location) {
        if(!location.equals("") && location.contains(",")) {
            String[] locations = location.split(",");
            double latitude = Double.parseDouble(locations[0]);
            double longitude = Double.parseDouble(locations[1]);

            LatLng myLocation = new LatLng(latitude, longitude);
            CastMapFragment mapFragment = new CastMapFragment(null);
            mapFragment.setCastDetailInCHk(true);
            mapFragment.setViewLocation(myLocation);

            addFragment(mapFragment, CastMapFragment.TAG);
        }
    }
    /**
     * A null result is ignored. Otherwise a CastCheckEventFragment is pushed to show that result.
     */
    public void openCheckEvent(EventResult eventResult){
        if(eventResult !=null){
            CastCheckEventFragment eventFragment = new CastCheckEventFragment(eventResult);
            addFragment(eventFragment,CastCheckEventFragment.TAG);
        }
    }


    /**
     * Builds and queues one comment-add request. A non-empty first argument means "use the current
     * input text"; otherwise the second argument becomes the message, so presets and event answers
     * bypass the input field. The duplicate-run flag blocks another send until the 4101, 4129 or
     * 4133 event clears it. Clearing showUpDown makes the reloaded list scroll to the newest
     * comment.
     */
    private void sendMessage(String message, String theWord) {
        if (!StringUtils.isEmpty(message)) {
            message = mTopicMessageInput.getText().toString();
        } else if (!StringUtils.isEmpty(theWord)) {
            message = theWord;
        }
        if(!isDuplicateRunChk()){
            setDuplicateRunChk(true);
            setShowUpDown(false);
            // Falls back to the alternative language when none is selected, as each request
            // builder in this class does.
            Language lang = getLanguagePackManager().getSelectedLanguage();
            if (lang == null) {
                lang = Language.getAlternativeLanguage();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceKey", mDeviceId);
            params.put("token", getSessionToken());
            params.put("id", String.valueOf(mTopic.getId()));
            params.put("message", message);
            params.put("langCd", lang.getLanguageCode());

            // An open ShowLinkDialog holds the current link values, so they are pulled from it
            // before being read.
            if(showLink != null)
                linkDatas = showLink.getLinkDatas();

            // hasLink is set when a link preview is attached and cleared when it is removed or the
            // comment is posted. Line breaks are stripped from the image value: newlines if any
            // exist, otherwise carriage returns. Without a link the four keys are still sent, as
            // empty strings.
            if (hasLink && linkDatas.size() != 0) {
                params.put("linkUrl", linkDatas.get(0));
                String linkImage = linkDatas.get(1);
                if (linkImage.contains("\n"))
                    linkImage = linkImage.replace("\n", "");
                else if (linkImage.contains("\r"))
                    linkImage = linkImage.replace("\r", "");
                params.put("linkImage", linkImage);
                params.put("linkTitle", linkDatas.get(2));
                params.put("linkOrigin", linkDatas.get(3));
            } else {
                params.put("linkUrl", "");
                params.put("linkImage", "");
                params.put("linkTitle", "");
                params.put("linkOrigin", "");
            }

            // (0, 0) is the no-location marker. Any other point is sent as "lat,lng", for example
            // "37.5,127.0".
            if (getMyLocation().latitude == 0 && getMyLocation().longitude == 0) {
                params.put("location", "");
            } else {
                params.put("location", getMyLocation().latitude + "," + getMyLocation().longitude);
            }

            // mAttachments is passed to the job as the file list. The 4101 handler clears it after
            // a successful post.
            CastCommentAddJob commentAddJob = new
                    CastCommentAddJob(getBaseActivity(), getRequestUrl(R.string.url_cast_comment_add), params, mAttachments);
            JobRunner.runIfConnectedToNetwork(getApplicationContext(), commentAddJob);
        }
    }

    /**
     * Handles the topic detail fetch. The fresh topic replaces mTopic and its embedded comments
     * are cleared, so the adapter first shows the topic alone. loadCommentList then fetches the
     * comments, which arrive in onEventMainThread(TopicCommentResponse). Any other action only
     * dismisses the loading bar.
     */
    public void onEventMainThread(TopicDetailResponse response) {

        final CastBoardAction action = response.getAction();
        dismissLoadingBar();
        switch (action) {
            case LoadTopicDetail:
                mTopic = response.getItem();
                if (mTopic.getComments() != null) {
                    mTopic.getComments().clear();
                }
                mAdapter.setDataSource(mTopic, mHasmore);
                mCommentList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                loadCommentList();
                break;
            default:
                break;
        }

    }

    /**
     * Dispatches raw results by config type. Each case parses event.getResponse() itself, so a new
     * type needs its own parser call here. The loading bar is dismissed for every type, including
     * those that fall to default.
     */
    public void onEventMainThread(final EventBuses.EventConfig event) {
        dismissLoadingBar();

        switch (event.getConfigType()) {
            // Hashtag suggestions replace the list's adapter, which also receives the current
            // hashtag field text. A null parse leaves the old suggestions in place.
            case 4100: // hashtag list

                log("hashtag  "+ event.toString());

                HashTagResponse hashtagResponse = JSONParser.parse(event.getResponse(), HashTagResponse.class);
                if (hashtagResponse != null) {
                    log("hashtag respose:  "+hashtagResponse.getHashtagList().size());

                    adapter = new GroupTopicHashTagAdapter(getActivity(), hashtagResponse.getHashtagList(), mHashTagEdit.getText().toString());
                    mHashTagList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                break;
            // After a comment is stored, the composer is reset completely: link flag, text,
            // attachments, link data, previews, button states, keyboard and location. The comments
            // are then reloaded. The duplicate flag is cleared first so that another send is
            // possible.
            case 4101: // comment added
                setDuplicateRunChk(false);
                event.getResponse();

                // choosenText is set by the answer/vote send button, and while it is non-empty
                // this toast appears after a post.
                if(!choosenText.equals("")){
                    Toast.makeText(mContext, getLocalizedString("toast_entered_application"),Toast.LENGTH_SHORT).show();
                }
                hasLink = false;
                mTopicMessageInput.setText("");
                mAttachments.clear();
                linkDatas.clear();
                if(keyboardAttachmentLayout != null){
                    keyboardAttachmentLayout.removeAllViews();
                    keyboardAttachmentLayout.setVisibility(View.GONE);
                }
                LocationButton.setEnabled(true);
                LinkButton.setEnabled(true);
                AttachButton.setEnabled(true);
                mViews.clear();
                cancelInputMethod();
                myLocation = new LatLng(0, 0);
                loadCommentList();
                break;
            // A deleted comment is confirmed with a toast and the list is reloaded from the
            // server.
            case 4134: // comment deleted
                BaseResponse commentRespose = JSONParser.parse(event.getResponse(), BaseResponse.class);
                showShortToast(getLocalizedString("toast_deleted", "삭제 되었습니다."));
                loadCommentList();
                break;
            // A likeYN of "Y" in the reply means the cast is now liked. Any other value, including
            // an empty one, shows the unliked toast.
            case 4151: // like toggled
                LikeResponse likeResp = JSONParser.parse(event.getResponse(), LikeResponse.class);
                String like = likeResp.getCastLikeVo().getLikeYN();

                if(!StringUtils.isEmpty(like) && like.equals("Y")) {
                    showShortToast(getLocalizedString("toast_liked", "좋아요 하였습니다."));
                }else{
                    showShortToast(getLocalizedString("toast_unliked", "좋아요를 해제 하였습니다."));
                }
                break;
            // Deleting the cast itself closes this screen after the toast.
            case 4117: // cast deleted
                BaseResponse castResponse = JSONParser.parse(event.getResponse(), BaseResponse.class);
                showShortToast(getLocalizedString("toast_deleted", "삭제 되었습니다."));
                finish();
                break;
            // The response may carry an error object. Only when it has none is the share reported
            // with code "3" for mCastIdSnsShsre, which is the cast id stored by the
            // label_naver_blog menu entry.
            case 4149: // naver blog share succeeded
                dismissLoadingBar();
                NaverResponse naverResps = JSONParser.parse(event.getResponse(), NaverResponse.class);
                if(naverResps.getMessage() != null && naverResps.getMessage().getError() != null){
                    String error = naverResps.getMessage().getError().getMassage();
                    showShortToast(error);
                }else{
                    showShortToast(getLocalizedString("label_naver_blog") + ", " + getLocalizedString("toast_share_success"));
                    CastShareCheck(mCastIdSnsShsre, "3");
                }
                break;
            case 4150: // naver blog share failed
                dismissLoadingBar();
                showShortToast(getLocalizedString("label_naver_blog") + ", " + getLocalizedString("", "공유에 실패했습니다."));
                break;
            // Both types clear the duplicate-run flag and re-enable location picking; 4129 also
            // reloads the whole topic.
            case 4129:
                setDuplicateRunChk(false);
                loadTopicDetail();
                LocationButton.setEnabled(true);
                mLocationChk = false;
                break;
            case 4133:
                setDuplicateRunChk(false);
                LocationButton.setEnabled(true);
                mLocationChk = false;
                break;
            default:

                break;
        }
    }

    /**
     * Handles comment list results. CommentList replaces the topic's comments and schedules the
     * delayed scroll. MoreCommentList hands the page to setDataSource2 and then selects the row
     * whose id equals mCommentLid, the lid that requested the page. Both branches re-enable the
     * location, link and attach buttons.
     */
    public void onEventMainThread(TopicCommentResponse response) {

        final CastBoardAction action = response.getAction();
        dismissLoadingBar();
        switch (action) {
            case CommentList:
                mTopic.setComments(response.getCommentList());
                mHasmore = response.hasMore;
                mAdapter.setDataSource(mTopic, mHasmore);
                mCommentList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                LocationButton.setEnabled(true);
                LinkButton.setEnabled(true);
                AttachButton.setEnabled(true);

                if(mLocationChk){
                    mLocationChk = false;
                    LocationButton.setEnabled(true);
                }
                indexPositionDelay();
                break;

            case MoreCommentList:
                mHasmore = response.hasMore;
                if (response.getCommentList() != null)
                    response.getCommentList().size();
                mAdapter.setDataSource2(response.getCommentList(), mTopic.getId(), mHasmore);
                mCommentList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                LocationButton.setEnabled(true);
                LinkButton.setEnabled(true);
                AttachButton.setEnabled(true);

                // The loop does not stop at the first match, so if several rows share the id, the
                // last one ends up selected.
                for (int i = 0; mAdapter.getCount() > i; i++) {
                    Comment comment = mAdapter.getItem(i);
                    if (mCommentLid == comment.getId()) {
                        mCommentList.setSelection(i);
                    }
                }
                break;
            default:
                break;
        }
    }

    private int keyboardHeight;
    private void keyboardIsOff() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTopicMessageInput.getWindowToken(),0); //hide keyboard
    }

    /**
     * Focus is requested first because the input method is shown for the focused view.
     */
    private void keyboardIsOn() {
        mTopicMessageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTopicMessageInput,InputMethodManager.SHOW_IMPLICIT); //show keyboard
    }

    private void keyboardIsOnHash() {
        mHashTagEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mHashTagEdit,InputMethodManager.SHOW_IMPLICIT); //show keyboard
    }

    /**
     * Swaps in an adapter over an empty list, which removes the old suggestions before a new
     * search result arrives.
     */
    private void clearAdapter() {
        ArrayList<HashTag> hashTags = new ArrayList<HashTag>();
        adapter = new GroupTopicHashTagAdapter(getActivity(), hashTags, "");
        mHashTagList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a hashtag entry. Clearing the field first fires its afterTextChanged with empty text,
     * which records the message cursor in mMessageInputSelection. Setting the coloured "#" then
     * fires it again with one character, which shows the panel but does not search, because
     * searches need at least two characters.
     */
    private void openHashView() {
        mHashTagLayout.setVisibility(View.VISIBLE);

        SpannableStringBuilder word1=new SpannableStringBuilder("#");
        word1.setSpan(new ForegroundColorSpan(Color.rgb(51, 107, 199)), 0, word1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHashTagEdit.setText("");
        mHashTagEdit.setText(word1);
        // Places the cursor after the "#" so typing continues the tag.
        mHashTagEdit.setSelection(mHashTagEdit.length());

        keyboardIsOnHash();

    }

    /**
     * Runs when the hashtag text ends in a space. If the cursor is at or past the end of the
     * message's last tag and backHashTag recorded a two-character span, every occurrence of that
     * span's text is replaced by the typed tag plus a space. If the cursor is at or past the end
     * of the text, the tag is appended. A space follows, and the cursor moves to the end.
     */
    private void closeHashView() {
        int getSelectionStart = mTopicMessageInput.getSelectionStart();

        String finalText = mTopicMessageInput.getText().toString();
        String hashText = mHashTagEdit.getText().toString();

        if (getSelectionStart >= getCurrentSpanLast() && getCurrentSpanStart() != -1 && getCurrentSpanEnd() != -1) {
            int start = getCurrentSpanStart();
            int end = getCurrentSpanEnd();

            String currentSpan = finalText.subSequence(start, end).toString();
            finalText = finalText.replace(currentSpan, hashText + " ");

        }
        if (finalText.length() <= getSelectionStart) {
            finalText = finalText + hashText;
        }

        mTopicMessageInput.setText(finalText + " ");
        int textInt = mTopicMessageInput.getText().length();
        mTopicMessageInput.setSelection(textInt);

        clearAdapter();
        mHashTagLayout.setVisibility(View.GONE);
        keyboardIsOn();
    }

    /**
     * Splices the typed tag into the message at the recorded cursor. The character just before
     * that cursor is the "#" that opened the panel; it is dropped, and the full tag, which carries
     * its own "#", takes its place. Example: message "hi #", cursor 4 and tag "#trip" give "hi " +
     * "#trip " + "" = "hi #trip ", with the cursor at 9.
     */
    private void closeHashView2() {
        int getSelectionStart = mMessageInputSelection;

        String finalText = mTopicMessageInput.getText().toString();
        String hashText = mHashTagEdit.getText().toString();

        String firstPart = finalText.substring(0, getSelectionStart - 1);
        String secondPart = finalText.substring(getSelectionStart, finalText.length());
        String sum = firstPart + hashText + " " + secondPart;
        mTopicMessageInput.setText(sum);
        mTopicMessageInput.setSelection((firstPart + hashText + " ").length());
        mHashTagEdit.setText("");
        clearAdapter();
        mHashTagLayout.setVisibility(View.GONE);
        keyboardIsOn();
    }

    /**
     * Colours each "#" followed by a run of word characters or a run of non-word characters. In
     * "go #trip now" the coloured span is "#trip"; in "#!! x" it is "#!! ", stopping before the x.
     * New spans are added on every change and existing ones are left in place.
     */
    private void setHashTagColor(Editable s) {
        Spannable textSpan = s;
        Pattern pattern = Pattern.compile("#(\\w+|\\W+)");
        Matcher matcher = pattern.matcher(textSpan);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            textSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 107, 199)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Queues a hashtag suggestion search for the given text, leading "#" included. The reply
     * arrives as config type 4100.
     */
    private void loadHashTag(String hashtag) {
        Language lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("hashtag", hashtag);
        params.put("langCd", lang.getLanguageCode());
        HashTagJob hashTagJob = new HashTagJob(getRequestUrl(R.string.url_cast_hashtag_list), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), hashTagJob);
    }

    /**
     * Looks up the views and wires their listeners. It reads getView(), so it must run after
     * onCreateView. It must also run before any request, because mDeviceId and mAdapter are set
     * here.
     */
    private void initViews() {

        new AndroidDevice();
        try {

            // If the id cannot be read, mDeviceId stays an empty string and requests still go out
            // with it.
            mDeviceId = AndroidDevice.getDeviceId(getActivity());

        } catch (IOException e) {
            e.printStackTrace();
        }

        mHashTagLayout = (RelativeLayout) getView().findViewById(R.id.msg_topic_edit_hash_tag);
        mHashTagLayout.setVisibility(View.GONE);

        mHashTagList = (ListView) getView().findViewById(R.id.msg_board_topic_hash_tag_list);
        // Choosing a suggestion splices it into the message the same way closeHashView2 does,
        // dropping the "#" just before the recorded cursor.
        mHashTagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String finalText = mTopicMessageInput.getText().toString();
                String hashText = adapter.getItem(position).getHashtag();

                int getSelectionStart = mMessageInputSelection;

                String firstPart = finalText.substring(0, getSelectionStart - 1);
                String secondPart = finalText.substring(getSelectionStart, finalText.length());
                String sum = firstPart + hashText + " " + secondPart;

                mTopicMessageInput.setText(sum);
                mTopicMessageInput.setSelection((firstPart + hashText + " ").length());

                mHashTagEdit.setText("");

                clearAdapter();
                mHashTagLayout.setVisibility(View.GONE);
                keyboardIsOn();
            }
        });

        mHashTagEdit = (FontEditText) getView().findViewById(R.id.msg_board_topic_edit_message_hashtag);
        mHashTagEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the hashtag keyboard commits whatever tag has been typed so
                // far.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    closeHashView2();
                    handled = true;
                }
                return handled;
            }
        });

        mHashTagEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text closes the panel and records where the message cursor is.
                // openHashView relies on this to capture the insert position.
                if (s.toString().length() == 0) {

                    mMessageInputSelection = mTopicMessageInput.getSelectionStart();
                    mHashTagLayout.setVisibility(View.GONE);
                    keyboardIsOn();
                } else {
                    // drop a further '#' typed after the leading one
                    final int iLen = s.length();
                    // Example: "#tr#" becomes "#tr". The delete fires this watcher again with the
                    // shortened text, and the return skips the rest of the current pass.
                    if (iLen > 1 && s.charAt(iLen - 1) == '#') {
                        s.delete(iLen - 1, iLen);
                        return;
                    }
                    // A trailing space finishes the tag. Otherwise each change clears the old
                    // suggestions, and from two characters on ("#t" and longer) a new server
                    // search is requested.
                    if (s.toString().endsWith(" ")) {
                        closeHashView();
                    } else {
                        mHashTagLayout.setVisibility(View.VISIBLE);
                        keyboardIsOnHash();
                        clearAdapter();
                        if (s.toString().length() >= 2) {
                            loadHashTag(s.toString());
                        }
                    }
                }
                setHashTagColor(s);

            }
        });

        imageLoader = ImageLoader.getInstance();

        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.stub_image)
                .showImageForEmptyUri(R.drawable.image_for_empty_url).cacheInMemory().cacheOnDisc().build();

        keyboardAttachmentLayout = (LinearLayout) getView().findViewById(R.id.message_attachments_line);

        parentLayout = (RelativeLayout) getView().findViewById(R.id.message_main_parent);
        bottomChatMenu = (LinearLayout) getView().findViewById(R.id.chatmenu_bottom);

        addPresetMessageButton = (ImageButton) getView().findViewById(R.id.message_topic_preset_add_view);

        mCommentList = (ListView) getView().findViewById(R.id.comment_list);
        // Returning false leaves the list's own scrolling intact. Lifting a finger only schedules
        // the floating buttons to reappear.
        mCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        getBaseActivity().flotingBtnDelayShowToDown();
                        break;
                }

                return false;
            }
        });

        mCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView list, final int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView list, final int firstItem,
                                 final int numVisibles, final int overall) {
                // Every scroll callback lets the activity show or hide its floating buttons for
                // the list's position.
                getBaseActivity().onScrollFlotingButton(mCommentList);
            }
        });

        mTopicMessageInput = (EditText) getView().findViewById(R.id.msg_board_topic_comment_edit);
        // The localized hint set a few lines below replaces this one.
        mTopicMessageInput
                .setHint(Html
                        .fromHtml("<small><small><small>댓글을 입력해 주세요.</small></small></small>"));
        mTopicMessageInput.setEnabled(true);
        mTopicMessageInput.setFocusable(true);
        mTopicMessageInput.setFocusableInTouchMode(true);
        mTopicMessageInput.requestFocus();
        mTopicMessageInput.setOnClickListener(getOnClickListener());
        mTopicMessageInput.setHint(getLocalizedString("alert_input_comment"));
        // A long press opens a paste/cancel dialog instead of the platform's text selection menu,
        // because returning true consumes the event.
        mTopicMessageInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                popClipfunc();
                return true;
            }
        });

        mTopicMessageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!userInfoChkAlertDialog()){
                }
            }
        });
        mTopicMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // A "#" at the start of newly inserted characters opens the hashtag panel;
                    // count > 0 excludes deletions. Any exception from charAt is swallowed, so
                    // typing continues.
                    if (count > 0 && s.charAt(start) == '#') {
                        openHashView();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Delete Hash Color

                int getSelectionStart = mTopicMessageInput.getSelectionStart();
                // Records any two-character "#x" span ending at the cursor, and the end of the
                // last tag, for closeHashView to use later. The boolean result is not needed here.
                backHashTag(getSelectionStart, s.toString());

                setHashTagColor(s);

                // Re-evaluates the send label after every edit. enableSaveIfNotEmpty reads the
                // input field itself.
                enableSaveIfNotEmpty(s);
            }

        });

        int keypadHeight = 0;
        if (keyboardHeight == 0)
            keypadHeight = (int) getResources().getDimension(R.dimen.keyboard_height);
        else
            keypadHeight = keyboardHeight;
        parentInputLayout = (LinearLayout) getView().findViewById(R.id.message_input_area);
        parentInputLine = getView().findViewById(R.id.message_input_upper_line);
        underLocation = (TextView) getView().findViewById(R.id.underLocation);
        underLink = (TextView) getView().findViewById(R.id.underLink);
        underAttachment = (TextView) getView().findViewById(R.id.underAttachment);

        underLocation.setText(getLocalizedString("label_share_location"));
        underLink.setText(getLocalizedString("label_add_link"));
        underAttachment.setText(getLocalizedString("label_attach_file"));

        addPresetMessageButton = (ImageButton) getView().findViewById(R.id.message_topic_preset_add_view);
        chatMenuButton = (ImageButton) getView().findViewById(R.id.message_topic_call_menu);
        // With the keyboard up, this button swaps the keyboard for the attachment menu. With the
        // keyboard down, it reopens the keyboard only while the list is still shrunk.
        chatMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isKeyBoardVisible) {
                    showChatMenu();
                } else {
                    if (listIsShrink)
                        showKeyboardInput();
                }
            }
        });

        mInputAreaComment = (LinearLayout) getView().findViewById(R.id.message_input_area_comment);
        mInputAreaEvent = (LinearLayout) getView().findViewById(R.id.message_input_area_event);
        mInputAreaEventCustom = (LinearLayout) getView().findViewById(R.id.message_input_area_event_custom);
        mInputAreaEventCustom3 = (LinearLayout) getView().findViewById(R.id.message_input_area_event_custom3);
        mEventCustomSend= (Button) getView().findViewById(R.id.message_input_area_event_custom_send);
        mEventCustomOpen= (Button) getView().findViewById(R.id.message_input_area_event_custom_open);
        mEventCustomClose= (Button) getView().findViewById(R.id.message_input_area_event_custom_close);

        mEventCustom1Layout=(LinearLayout)getView().findViewById(R.id.message_input_area_event_custom1);
        mEventOpenLayout=(LinearLayout)getView().findViewById(R.id.message_input_area_event_custom2);

        mEventCustomSend.setText(getLocalizedString("label_event_apply"));


        mRadioGroup= (RadioGroup) getView().findViewById(R.id.radioGroup);

        // Submits the checked answers. getSendAbleMessage joins the checked texts and unchecks
        // every example, the boxes are rebuilt unchecked, and the joined text is posted as the
        // comment. The checklist then collapses to its open button, and the send button stays
        // disabled until a box is checked again.
        mEventCustomSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( userInfoChkAlertDialog()){
                    List<Example> examples = getExamples();
                    choosenText = getSendAbleMessage(examples);

                    clearEventExamples(mRadioGroup);

                    showLoadingBar();
                    sendMessage("",choosenText);
                    mEventCustomSend.setEnabled(false);

                    mEventCustom1Layout.setVisibility(View.GONE);
                    mEventCustomOpen.setVisibility(View.VISIBLE);
                    mEventOpenLayout.setVisibility(View.VISIBLE);
                }else{
                    mEventCustomSend.setEnabled(false);
                }
            }
        });

        // Opening the checklist hides the floating buttons; closing it restores them.
        mEventCustomOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventCustomOpen.setVisibility(View.GONE);
                mEventCustom1Layout.setVisibility(View.VISIBLE);
                mEventOpenLayout.setVisibility(View.GONE);

                updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
                updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
            }
        });

        mEventCustomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventCustomOpen.setVisibility(View.VISIBLE);
                mEventCustom1Layout.setVisibility(View.GONE);
                mEventOpenLayout.setVisibility(View.VISIBLE);
                updateCustomActionVisibility(R.id.action_floating_action_left, View.VISIBLE);
                updateCustomActionVisibility(R.id.action_floating_action_right, View.VISIBLE);
            }
        });

        Button eventSend = (Button) getView().findViewById(R.id.message_input_area_event_send);
        eventSend.setText(getLocalizedString("label_event_apply"));
        // The one-tap apply posts the localized entry text as the comment body, after the
        // user-info check.
        eventSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( userInfoChkAlertDialog()){
                    showLoadingBar();
                    sendMessage("", getLocalizedString("toast_entered_application" ));

                }
            }
        });

        mSendBy = (TextView) getView().findViewById(R.id.message_topic_comment_send);
        mSendBy.setText(getLocalizedString("label_common_register"));

        LinearLayout Location = (LinearLayout) getView().findViewById(R.id.talk_write_bottom_share_location);
        LocationButton = (ImageButton) Location.getChildAt(0);

        // Picking a place on the map stores it for the next comment and disables this button. It
        // stays disabled until the comment list reloads or the 4129/4133 events arrive.
        LocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationChk) {
                    LocationButton.setImageDrawable(getBaseActivity().getImageDrawabe(R.drawable.btn_detail_map));
                    mLocationChk = false;
                } else {
                    CastMapFragment mapFragment = new CastMapFragment(new BackPreviousFragmentListener() {
                        @Override
                        public void onBackSelected(LatLng location) {
                            setMyLocation(location);

                            mLocationChk = true;
                            LocationButton.setEnabled(false);
                        }
                    });
                    addFragment(mapFragment, CastMapFragment.TAG);
                }
            }
        });

        LinkArea = (LinearLayout) getView().findViewById(R.id.talk_write_bottom_link);
        LinkButton = (ImageButton) LinkArea.getChildAt(0);
        baseModal = this;

        LinkButton.setClickable(true);
        // Opens the link input dialog, with linkDatas cleared first. On success, onLinkBack adds a
        // dismissable preview, sets hasLink and disables the link button, so only one link can be
        // attached at a time.
        LinkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                linkDatas.clear();
                LayoutInflater layoutInflater = getLayoutInflater();
                View inputLayout = layoutInflater.inflate(R.layout.view_alert_dialog_link_input, null);
                View bottomLink = getView().findViewById(R.id.talk_write_bottom_link);

                String failed_read = " " + getLocalizedString("alert_valid_url", "URL 정보를 불러오지 못했습니다.");
                String try_again = getLocalizedString("txt_try_again", "다시 시도해 주세요.");
                String url_input = getLocalizedString("alert_input_url", "URL을 입력해주세요.");
                String link_verification = getLocalizedString("label_common_confirm", "확인");
                String txt_next = getLocalizedString("label_common_next", "다음");
                String link_add = getLocalizedString("label_add_link", "링크 추가");

                ArrayList<String> textsForLink = new ArrayList<String> ();
                textsForLink.add(failed_read);
                textsForLink.add(try_again);
                textsForLink.add(url_input);
                textsForLink.add(link_verification);
                textsForLink.add(txt_next);
                textsForLink.add(link_add);

                UnderKeyboardLinkListener listener = new UnderKeyboardLinkListener() {

                    @Override
                    public void onLinkBack(final View view) {

                        // Removing the preview clears the link state and rebuilds the strip from
                        // the remaining views. The strip is hidden when none are left.
                        View action = view.findViewById(R.id.message_attachment_link_action);
                        action.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                LinkButton.setEnabled(true);
                                view.setTag("link");
                                hasLink = false;
                                mViews.remove(view);
                                linkDatas = new ArrayList<String>();
                                keyboardAttachmentLayout.removeAllViews();
                                for (int i = 0; i < mViews.size(); i++) {
                                    keyboardAttachmentLayout.addView(mViews.get(i));
                                }
                                if (mViews.size() == 0) {
                                    keyboardAttachmentLayout.setVisibility(View.GONE);
                                }

                            }
                        });

                        // Keeps the link first. If an image preview is already present, mViews
                        // [img] becomes [link, img].
                        if (mViews.size() == 0) {
                            mViews.add(view);
                        } else {
                            View image = mViews.get(0);
                            mViews.clear();
                            mViews.add(view);
                            mViews.add(image);
                        }

                        hasLink = true;

                        keyboardAttachmentLayout.setVisibility(View.VISIBLE);
                        keyboardAttachmentLayout.removeAllViews();
                        for (int i = 0; i < mViews.size(); i++) {
                            keyboardAttachmentLayout.addView(mViews.get(i), i);
                        }

                        chatMenuButton.setImageResource(R.drawable.ic_detail_delete);
                        LinkButton.setEnabled(false);

                    }
                };

                showLink = new ShowLinkDialog(getBaseActivity(), baseModal, inputLayout, keyboardAttachmentLayout, bottomLink, textsForLink, listener);
                showLink.setLinkDatas(linkDatas);

                showLink.setLayoutResurceId(R.layout.viewlet_cast_link_frame_dismissable_add2);
                // getDialog() is non-null while a link dialog is open, so repeated taps do not
                // stack dialogs. The dialog's result callback sets it back to null.
                if (getDialog() == null) {
                    showLink.showAddFolderDialog();
                    setDialog(showLink.getDialog());

                    showLink.setDialogResult(new ShowLinkDialog.DialogResult() {

                        @Override
                        public void finish(String result) {
                            setDialog(null);
                        }

                    });
                }

            }

        });

        AttachArea = (LinearLayout) getView().findViewById(R.id.talk_write_bottom_attach);
        AttachButton = (ImageButton) AttachArea.getChildAt(0);

        AttachButton.setClickable(true);
        AttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAttachmentOptions();
            }
        });

        isSendCreateMessage = false;

        // Installs the layout listener that measures the keyboard. parentLayout must already be
        // looked up at this point.
        checkKeyboardHeight(parentLayout);

        mSmartDateFormat = getSmartDateFormat();

        // The adapter receives this fragment and the date formatter. A hashtag tapped in a row
        // opens a topic search for it through showTopicListFragment, and the map callback does
        // nothing.
        mAdapter = new CastDetailsAdapter(this, mContext, new ArrayList<Comment>(), getSmartDateFormat(), getThemeColor(), new CastHashTagBackListener() {
            @Override
            public void onHashTagClick(String s) {
                showTopicListFragment(s);
            }
        }, new CastMapBackListener() {
            @Override
            public void onBackMap(LatLng latLng, String name) {

            }
        });

        mAdapter.setMOneway(getLocalizedString("label_oneway_trip"));

        DisplayMetrics metrics = new DisplayMetrics();
        getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen density is passed to the adapter only when it is positive.
        float dpi = metrics.density;
        if(dpi > 0){
            mAdapter.setDpi(dpi);
        }

        // The delete listener receives the same mAttachments and mRemovedAttachments lists this
        // fragment holds.
        mAttachmentDeleteListener = new OnAttachmentDeleteListener((ViewGroup) getView().findViewById(R.id.talk_attachments_parent), mAttachments,
                mRemovedAttachments, this);

        mAttachmentDeleteListener.setAttachmentActionBar(getView().findViewById(R.id.talk_write_bottom_attach));

    }

    /**
     * Shows a two-item dialog: the first item pastes, and the last item (cancel) returns
     * immediately.
     */
    public void popClipfunc() {
        final String[] options = { getLocalizedString("", "붙여넣기"), getLocalizedString("label_common_cancel", "취소") };

        AlertDialog.Builder builderLogOut = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);

        builderLogOut.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemId) {
                dialog.dismiss();
                if (itemId == options.length - 1) {
                    return;
                }

                switch (itemId) {
                    case 0:
                        Paste();// Paste from clipboard
                        break;

                    default:
                        break;
                }

            }
        });
        AlertDialog alertDialog = builderLogOut.create();
        alertDialog.show();
    }

    /**
     * Appends clipboard text to the end of the message, wherever the cursor is. The text watcher
     * then recolours tags and re-evaluates the send label. Nothing happens when the clipboard
     * holds no text.
     */
    private void Paste() {

        clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String s = mTopicMessageInput.getText().toString();
        if (clipboard.hasText()) {
            mTopicMessageInput.setText(s + copyFromClipboard());
        }
    }

    private CharSequence copyFromClipboard() {
        return clipboard.getText();
    }

    /**
     * Opens the topic search with the tag prefixed by "#"; for example, "trip" searches "#trip".
     */
    public void showTopicListFragment(String theWord) {
        HomeFragment topicListFragment = new HomeFragment();
        topicListFragment.setHashTagSearch("#" + theWord);

        addFragment(topicListFragment,HomeFragment.TAG);
    }

    /**
     * Fetches the first page of comments for mTopic, without the "lid" parameter that
     * LoadMoreComment adds. The reply is handled in onEventMainThread(TopicCommentResponse).
     */
    public void loadCommentList() {

        Language lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("id", String.valueOf(mTopic.getId()));
        params.put("langCd", lang.getLanguageCode());

        showLoadingBar();
        CastCommentListJob commentJob = new CastCommentListJob(getRequestUrl(R.string.url_cast_comment_list), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), commentJob);
    }

    /**
     * Fetches the topic itself. The reply goes to onEventMainThread(TopicDetailResponse), which in
     * turn loads the comments.
     */
    public void loadTopicDetail(){

        Language lang = getLanguagePackManager().getSelectedLanguage();
        if (null == lang) {
            lang = Language.getAlternativeLanguage();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("id", String.valueOf(mTopic.getId()));
        params.put("langCd", lang.getLanguageCode());

        showLoadingBar();
        CastDetailJob topicDetailJob = new CastDetailJob(getRequestUrl(R.string.url_cast_detail), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), topicDetailJob);

    }

    private int mCommentLid;
    /**
     * Requests the comment page identified by lid and remembers it in mCommentLid, so the result
     * handler can reselect that row. lid must be a decimal integer string, because
     * Integer.parseInt throws NumberFormatException otherwise. Without a topic the call does
     * nothing.
     */
    public void LoadMoreComment(String lid){
        if(mTopic != null){
            Language lang = getLanguagePackManager().getSelectedLanguage();
            if (null == lang) {
                lang = Language.getAlternativeLanguage();
            }
            mCommentLid = Integer.parseInt(lid);
            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceKey", mDeviceId);
            params.put("token", getSessionToken());
            params.put("id", String.valueOf(mTopic.getId()));
            params.put("lid",lid);
            params.put("langCd", lang.getLanguageCode());

            showLoadingBar();
            CastCommentListJob castMoreJob = new CastCommentListJob(getRequestUrl(R.string.url_cast_comment_list), params);
            JobRunner.runIfConnectedToNetwork(getApplicationContext(), castMoreJob);
        }
    }

    /**
     * Takes the token as an argument rather than reading the session. Success arrives as config
     * type 4117, which closes this screen.
     */
    public void deleteCastList(int id, String session) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", session);
        params.put("id", String.valueOf(id));
        CastDeleteJob castDeleteJob = new CastDeleteJob(getRequestUrl(R.string.url_cast_delete), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), castDeleteJob);
    }

    /**
     * Success arrives as config type 4134, which shows a toast and reloads the comments.
     */
    public void deleteCastCommentList(int id, String session) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", session);
        params.put("id", String.valueOf(id));
        CastCommentDeleteJob castCommentDeleteJob = new CastCommentDeleteJob(getRequestUrl(R.string.url_cast_comment_delete), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), castCommentDeleteJob);
    }

    /**
     * Reports a completed share together with a target code. The menus in this class send "2" for
     * the label_instagram entry, "3" for label_naver_blog and "4" for label_naver_line.
     */
    public void CastShareCheck(int castId, String code) {
        Language lang = getLanguagePackManager().getSelectedLanguage();
        if (null == lang) {
            lang = Language.getAlternativeLanguage();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("id", String.valueOf(castId));
        params.put("snsCode", code);
        params.put("langCd", lang.getLanguageCode());
        CastShareJob castDeleteJob = new CastShareJob(getRequestUrl(R.string.url_cast_share), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), castDeleteJob);
    }

    public void showAttachmentsOnViewPager(List<Attachment> inattachments, int attachmentIndex) {
        CastImagePagerViewFragment fragment = new CastImagePagerViewFragment();
        fragment.setInattachments(inattachments);
        fragment.setAttachmentIndex(attachmentIndex);
        addFragment(fragment, CastImagePagerViewFragment.TAG);
    }

    /**
     * Builds a schedule URL from the route's departure and arrival codes and opens it in an in-app
     * web view.
     */
    public void showRoteOnWebView(Route route) {
        WebViewFragment row_direction = new WebViewFragment();
        String url = "https://m.airline.example/booking/schedule/getFlgtSched.do?depAirport="
                + route.getDepartureCd() + "&arrAirport="
                + route.getArrivalCd() + "&appYn=Y&_langCode=KO";
        row_direction.setUrl(url);
        row_direction.setTitle(getLocalizedString("label_ticket_reservation", "항공권 예매"));
        addFragment(row_direction,WebViewFragment.TAG);
    }

    /**
     * A null or empty URL is ignored.
     */
    public void openLocalBrowser(final String url, final String title){
        if(url == null || url.equals("")) return;
        WebViewFragment showLinkOnWebViewFragment = new WebViewFragment();
        showLinkOnWebViewFragment.setUrl(url);
        showLinkOnWebViewFragment.setTitle(title);
        addFragment(showLinkOnWebViewFragment, WebViewFragment.TAG);

    }

    /**
     * Downloads an attachment while a progress dialog is shown. A missing name is taken from the
     * last path segment of the content id; for example, ".../files/a.jpg" gives "a.jpg". The
     * attachment is kept in mAttachmentToSave.
     */
    public void showAttachmentFile(View attachview, Attachment attachment) {
        mAttachmentToSave = attachment;
        if (TextUtils.isEmpty(attachment.getName())) {
            String filename = Uri.parse(attachment.getContentId()).getLastPathSegment();
            attachment.setName(filename);
        }
        BaseActivity activity = getBaseActivity();
        ProgressDialog dialog = new ProgressDialog(activity);
        FileFetcherTask fetcherTask = new FileFetcherTask(this, attachment.getContentId(), dialog);
        fetcherTask.setFileSize(attachment.getSize());
        fetcherTask.setFileName(attachment.getName());
        fetcherTask.setErrorMessage(getLocalizedString("1"));
        fetcherTask.execute();
    }

    /**
     * Looks for an installed client among the activities that match a text/plain intent. Prefixes
     * are tried in array order, each one across all matches. A match for the first prefix
     * therefore wins even if a match for the second comes earlier in the query results. Returns
     * the intent bound to that package, or null if none matches.
     */
    public static Intent findFacebookClient(Context con) {
        String FacebookApps[] = {"com.facebook.android", "com.facebook.katana"};
        Intent facebookIntent = new Intent();
        facebookIntent.setType("text/plain");
        List<ResolveInfo> facebookinfo = con.getPackageManager().queryIntentActivities(facebookIntent,PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < FacebookApps.length; i++) {
            for (ResolveInfo resolveInfo : facebookinfo) {
                String p = resolveInfo.activityInfo.packageName;
                if (p != null && p.startsWith(FacebookApps[i])) {
                    facebookIntent.setPackage(p);
                    return facebookIntent;
                }
            }
        }
        return null;
    }

    private CallbackManager callbackManager;
    /**
     * Does nothing when no client is installed. The image is the content id of the first
     * attachment, or an empty string when there is none. The text is the topic content, a blank
     * line and the app signature. FacebookImageLoader performs the share with callbackManager.
     */
    private void shareCastToFacebook(Topic topic){

        String successFacebook = getLocalizedString("label_facebook") + " " + getLocalizedString("toast_share_success");
        String failFacebook = getLocalizedString("1");
        Intent facebook = findFacebookClient(getActivity());

        if(facebook != null){
            String facebook_url="";
            if(topic.getEvent() != null){
                if(topic.getFileAttachments().size() != 0){
                    facebook_url = topic.getEvent().getFileAttachments().get(0).getContentId();
                }
            }else{
                if(topic.getFileAttachments().size() != 0){
                    facebook_url = topic.getFileAttachments().get(0).getContentId();
                }
            }
            String facebook_msg = topic.getContent();
            facebook_msg = facebook_msg + "\n\n" + getString(R.string.app_name_sign);

            FacebookImageLoader face = new FacebookImageLoader(mBase, getActivity(), mContext, callbackManager, facebook_url, facebook_msg, successFacebook, failFacebook, topic);
            face.execute();
        }
    }

    /**
     * Share menu used when the topic has file attachments. Item indices map to targets in array
     * order, and the last item cancels. mCastIdSnsShsre is reset on every choice and set only by
     * the label_naver_blog entry, whose result arrives later as config type 4149. The
     * label_instagram entry needs an image and does nothing without one.
     */
    public void showShareSns(final Topic cast){
        final String options[] = {
                getLocalizedString("label_facebook", "페이스북"),
                getLocalizedString("label_twitter", "트위터"),
                getLocalizedString("label_instagram", "인스타그램"),
                getLocalizedString("label_naver_blog", "네이버 블로그"),
                getLocalizedString("label_naver_line", "네이버 라인"),
                getLocalizedString("label_kakao_story", "카카오스토리"),
                getLocalizedString("label_kakao_talk", "카카오톡"),
                getLocalizedString("label_common_cancel", "취소")};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                if (item == options.length - 1) {
                    return;
                } else if (item < 0) {
                    return;
                }
                mCastIdSnsShsre = 0;
                switch (item) {
                    case 0:
                        shareCastToFacebook(mTopic);
                        break;
                    case 1:
                        String twitter_url = "";
                        if(mTopic.getEvent() != null){
                            if(mTopic.getFileAttachments().size() != 0){
                                twitter_url = mTopic.getEvent().getFileAttachments().get(0).getContentId();
                            }
                        }else{
                            if(mTopic.getFileAttachments().size() != 0){
                                twitter_url = mTopic.getFileAttachments().get(0).getContentId();
                            }
                        }
                        String twitter_msg = mTopic.getContent();
                        twitter_msg = twitter_msg + "\n\n" + getString(R.string.app_name_sign);
                        // Nothing is shared when both the image and the text are empty.
                        if (StringUtils.isAllEmpty(twitter_url) && StringUtils.isAllEmpty(twitter_msg)) {

                        } else {
                            String successTwitter = getLocalizedString("label_twitter") + " " + getLocalizedString("toast_share_success");
                            String failTwitter = getLocalizedString("1");
                            ShareOnSNS shareOnTwitter = new ShareOnSNS(mBase, mContext, twitter_url, twitter_msg);
                            shareOnTwitter.shareOnTwitter(mTopic, getActivity(), successTwitter, failTwitter);
                        }
                        break;
                    case 2:
                        String insta_url = null;
                        if(mTopic.getEvent() != null){
                            if(mTopic.getFileAttachments().size() != 0){
                                insta_url = mTopic.getEvent().getFileAttachments().get(0).getContentId();
                            }
                        }else{
                            if(mTopic.getFileAttachments().size() != 0){
                                insta_url = mTopic.getFileAttachments().get(0).getContentId();
                            }
                        }
                        if (StringUtils.isAllEmpty(insta_url)) {

                        } else {
                            ShareOnSNS shareOnInstagram = new ShareOnSNS(mBase, mContext, insta_url, "");
                            Intent instagramIntent = shareOnInstagram.shareOnInstagram();
                            if (instagramIntent != null) {
                                instagramIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // The result comes back through onActivityResult under the
                                // INSTAGRAM request code. The share is reported right away,
                                // whatever that result turns out to be.
                                startActivityForResult(instagramIntent, INSTAGRAM);
                            }
                            CastShareCheck(cast.getId(), "2");
                        }
                        break;
                    case 3:
                        ShareOnSns2 sns = new ShareOnSns2(getContext(), mBase);
                        sns.setFlag("naver");
                        sns.setTopic(cast);
                        sns.naverShare();
                        mCastIdSnsShsre = cast.getId();
                        break;
                    case 4:
                        String line_url = "";
                        if(mTopic.getEvent() != null){
                            if(mTopic.getFileAttachments().size() != 0){
                                line_url = mTopic.getEvent().getFileAttachments().get(0).getContentId();
                            }
                        }else{
                            if(mTopic.getFileAttachments().size() != 0){
                                line_url = mTopic.getFileAttachments().get(0).getContentId();
                            }
                        }
                        String line_msg = mTopic.getContent();
                        line_msg = line_msg + "\n\n" + getString(R.string.app_name_sign);
                        if (StringUtils.isAllEmpty(line_url) && StringUtils.isAllEmpty(line_msg)) {

                        } else {
                            ShareOnSNS shareOnLine = new ShareOnSNS(mBase, mContext, line_url, line_msg);
                            Intent lineIntent = shareOnLine.shareOnLine(getActivity());
                            if (lineIntent != null) {
                                startActivityForResult(lineIntent, LINE);
                            }
                            CastShareCheck(cast.getId(), "4");
                        }
                        break;
                    case 5:
                        ShareOnSns2 snskakao = new ShareOnSns2(getContext(), mBase);
                        snskakao.setFlag("kakaoStory");
                        snskakao.setTopic(cast);
                        snskakao.kakaoStoryLogin();
                        break;
                    case 6:
                        ShareOnSns2 snskakaoLink =  new ShareOnSns2(getContext(), mBase);
                        snskakaoLink.setTopic(cast);
                        snskakaoLink.kakaoTalkShare();
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Menu for topics without file attachments. It offers the same targets minus the
     * label_instagram entry, so every index after 1 is one lower than in showShareSns; index 2
     * here is label_naver_blog.
     */
    public void showShareSns2(final Topic cast){
        final String options[] = {
                getLocalizedString("label_facebook", "페이스북"),
                getLocalizedString("label_twitter", "트위터"),
                getLocalizedString("label_naver_blog", "네이버 블로그"),
                getLocalizedString("label_naver_line", "네이버 라인"),
                getLocalizedString("label_kakao_story", "카카오스토리"),
                getLocalizedString("label_kakao_talk", "카카오톡"),
                getLocalizedString("label_common_cancel", "취소")};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                if (item == options.length - 1) {
                    return;
                } else if (item < 0) {
                    return;
                }
                mCastIdSnsShsre = 0;
                switch (item) {
                    case 0:
                        shareCastToFacebook(mTopic);
                        break;
                    case 1:
                        String twitter_url = "";
                        if(mTopic.getEvent() != null){
                            if(mTopic.getFileAttachments().size() != 0){
                                twitter_url = mTopic.getEvent().getFileAttachments().get(0).getContentId();
                            }
                        }else{
                            if(mTopic.getFileAttachments().size() != 0){
                                twitter_url = mTopic.getFileAttachments().get(0).getContentId();
                            }
                        }
                        String twitter_msg = mTopic.getContent();
                        twitter_msg = twitter_msg + "\n\n" + getString(R.string.app_name_sign);

                        if (StringUtils.isAllEmpty(twitter_url) && StringUtils.isAllEmpty(twitter_msg)) {

                        } else {
                            String successTwitter = getLocalizedString("label_twitter") + " " + getLocalizedString("toast_share_success");
                            String failTwitter = getLocalizedString("1");
                            ShareOnSNS shareOnTwitter = new ShareOnSNS(mBase, mContext, twitter_url, twitter_msg);
                            shareOnTwitter.shareOnTwitter(mTopic, getActivity(), successTwitter, failTwitter);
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
                        String line_url = "";
                        if(mTopic.getEvent() != null){
                            if(mTopic.getFileAttachments().size() != 0){
                                line_url = mTopic.getEvent().getFileAttachments().get(0).getContentId();
                            }
                        }else{
                            if(mTopic.getFileAttachments().size() != 0){
                                line_url = mTopic.getFileAttachments().get(0).getContentId();
                            }
                        }
                        String line_msg = mTopic.getContent();
                        line_msg = line_msg + "\n\n" + getString(R.string.app_name_sign);

                        if (StringUtils.isAllEmpty(line_url) && StringUtils.isAllEmpty(line_msg)) {

                        } else {
                            ShareOnSNS shareOnLine = new ShareOnSNS(mBase, mContext, line_url, line_msg);
                            Intent lineIntent = shareOnLine.shareOnLine(getActivity());
                            if (lineIntent != null) {
                                startActivityForResult(lineIntent, LINE);
                            }
                            CastShareCheck(cast.getId(), "4");
                        }
                        break;
                    case 4:
                        ShareOnSns2 snskakao = new ShareOnSns2(getContext(), mBase);
                        snskakao.setFlag("kakaoStory");
                        snskakao.setTopic(cast);
                        snskakao.kakaoStoryLogin();
                        break;
                    case 5:
                        ShareOnSns2 snskakaoLink =  new ShareOnSns2(getContext(), mBase);
                        snskakaoLink.setTopic(cast);
                        snskakaoLink.kakaoTalkShare();
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * After a login check, the author of the cast (whose creator login id equals the user id) gets
     * share, edit and delete. Anyone else gets share only.
     */
    public void showMoreTopicOptionsLoginChk(Topic cast){

        if(userLoginChkAlertDialog()){

            final int id = cast.getId();
            String loginId = cast.getCreator().getLoginId();

            if(getUserId().equals(loginId)){
                showMoreTopicOptionsLogin(id, loginId, getSessionToken(), cast);
            }else{
                showMoreOptionsLogout(id, loginId);
            }
        }

    }

    /**
     * Only the comment's author, with a non-empty session and user id, gets the delete menu. For
     * anyone else the tap does nothing.
     */
    public void showMoreCommentOptionsLoginChk(Comment comment){
        final int id = comment.getId();
        String loginId = comment.getCreator().getLoginId();
        if( !StringUtils.isEmpty(getSessionToken()) && !StringUtils.isEmpty(getUserId()) && getUserId().equals(loginId)){
            showMoreCommentOptionsLogin(id, getSessionToken());
        }
    }

    /**
     * Share picks the menu by attachment count: showShareSns with files, showShareSns2 without.
     * Editing sets chatMenuHideChk so the composer is closed when this screen resumes. Delete
     * re-checks login before queuing the request.
     */
    public void showMoreTopicOptionsLogin(final int id, final String loginId, final String session,final Topic cast) {

        final String[] options = {  getLocalizedString("label_action_share", "공유하기"),
                getLocalizedString("label_action_edit", "수정하기"),
                getLocalizedString("label_action_delete", "삭제하기"),
                getLocalizedString("label_common_cancel", "취소") };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemId) {
                dialog.dismiss();
                if (itemId == options.length - 1) {
                    return;
                } else if (itemId < 0) {
                    return;
                }


                switch (itemId) {
                    case 0:
                        if(cast.getFileAttachments().size() > 0){
                            showShareSns(mTopic);
                        }else{
                            showShareSns2(mTopic);
                        }

                        break;
                    case 1:
                        if(userInfoChkAlertDialog()){
                            CastEditFragment castEditFragment = new CastEditFragment();
                            castEditFragment.setCast(cast);
                            castEditFragment.setEditChk(true);
                            addFragment(castEditFragment, CastEditFragment.TAG);
                            chatMenuHideChk=true;
                        }
                        break;
                    case 2:
                        if(userLoginChkAlertDialog()){
                            deleteCastList(id, session);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showMoreCommentOptionsLogin(final int id, final String session) {
        final String[] options = {
                getLocalizedString("label_action_delete", "삭제하기"),
                getLocalizedString("label_common_cancel", "취소") };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemId) {
                dialog.dismiss();
                if (itemId == options.length - 1) {
                    return;
                } else if (itemId < 0) {
                    return;
                }


                switch (itemId) {
                    case 0:

                        if(userLoginChkAlertDialog()){
                            deleteCastCommentList(id, session);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showMoreOptionsLogout(final int id, final String loginId) {
        final String[] options = {
                getLocalizedString("label_action_share", "공유하기"),
                getLocalizedString("label_common_cancel", "취소") };

        AlertDialog.Builder builderLogOut = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builderLogOut.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemId) {
                dialog.dismiss();
                if (itemId == options.length - 1) {
                    return;
                } else if (itemId < 0) {
                    return;
                }
                switch (itemId) {
                    case 0:
                        if(userLoginChkAlertDialog()){
                            if(mTopic.getFileAttachments().size() > 0){
                                showShareSns(mTopic);
                            }else{
                                showShareSns2(mTopic);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alertDialog = builderLogOut.create();
        alertDialog.show();
    }

    /**
     * Id of the cast last shared to the label_naver_blog target, read when its result event 4149
     * arrives. It is 0 otherwise.
     */
    private int mCastIdSnsShsre = 0;
    /**
     * Returns false when the login check fails, and true once the request is queued; true does not
     * mean the cast is liked. The server's answer arrives as config type 4151.
     */
    public boolean detailLikeCast(int id, String yn) {
        boolean liked = false;

        if(!userLoginChkAlertDialog()) {
            return liked;
        }

        Language lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("id", String.valueOf(id));
        params.put("likeYN", yn);
        params.put("langCd", lang.getLanguageCode());
        CastDetailLikeJob homeCastLikeJob = new CastDetailLikeJob(getRequestUrl(R.string.url_cast_like), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), homeCastLikeJob);
        liked = true;
        return liked;
    }

    private void clearEventCheckings(LinearLayout mRadioGroup,List<Example> examples) {
        int i=0;
        for(Example example : examples){
            CheckBox checkBox = (CheckBox) mRadioGroup.getChildAt(i);
            checkBox.setChecked(example.isChecked());
            i++;
        }
    }

    /**
     * Returns true when at least one example is checked. An empty list gives false.
     */
    private boolean isAnyChecked(List<Example> examples) {
        boolean anyChecked = true;
        int checkedCount = 0;
        for(int i=0; i < examples.size(); i++){
            Example example = examples.get(i);
            if(example.isChecked()){
                checkedCount++;
            }
        }

        if(checkedCount < 1){
            anyChecked = false;
        }

        return anyChecked;
    }

    /**
     * Unchecks every box in the group except the one at exampleIndex; for example, index 2 of 4
     * unchecks boxes 0, 1 and 3. The group's children are cast to CheckBox in example order.
     */
    private void setCheckOnlyOneVoteCase(int exampleIndex) {
        int i;
        for (i=0;i<exampleIndex; i++) {
            CheckBox checkBox = (CheckBox) mRadioGroup.getChildAt(i);
            checkBox.setChecked(false);
        }

        for (i=exampleIndex+1;i<mRadioGroup.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) mRadioGroup.getChildAt(i);
            checkBox.setChecked(false);
        }
    }

    /**
     * Keeps each Example's checked flag in step with its box. The box's tag_key_attachment_index
     * tag gives the example index, and untagged boxes are ignored. Vote events allow one choice,
     * answer events several. The send button is enabled while any example is checked.
     */
    class OnEventExampleClickListener implements CompoundButton.OnCheckedChangeListener {

        List<Example> examples;
        public OnEventExampleClickListener(List<Example> examples) {
            this.examples = examples;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object peekIndex = buttonView.getTag(R.id.tag_key_attachment_index);
            if (null != peekIndex) {
                int exampleIndex = (Integer)peekIndex;

                Example example = examples.get(exampleIndex);
                example.setChecked(isChecked);

                // setExamples stores this list as the one getSendAbleMessage reads.
                setExamples(examples);


                switch (buttonView.getId()) {

                    case R.id.singleCheckBox:
                        log("@@@ singleCheckBox "+ example.getExample());
                        if(isChecked){

                            // a vote allows only one choice
                            if(mTopic.getEvent().getType().equals("vote")){
                                setCheckOnlyOneVoteCase(exampleIndex);
                            }

                            buttonView.setChecked(true);
                        }
                        else
                            buttonView.setChecked(false);

                        boolean anyChecked = isAnyChecked(examples);

                        if(isAnyChecked(examples)){
                            mEventCustomSend.setEnabled(true);
                        }
                        else{

                            mEventCustomSend.setEnabled(false);
                        }

                        break;

                }
            }
        }

    }

    /**
     * Joins the texts of the checked examples, each preceded by ", ", and then drops the first
     * character. Example: checked "A" and "B" build ", A, B", which becomes " A, B". Every example
     * is unchecked afterwards. An empty list returns "".
     */
    private String getSendAbleMessage(List<Example> examples) {
        String mText = "";

        if(examples.size()==0)
            return mText;

        for(Example ex : examples){
            if(ex.isChecked()){
                mText = mText+", "+ex.getExample();
            }
        }

        for(Example ex : examples){
            ex.setChecked(false);
        }

        setExamples(examples);


        mText = mText.substring(1,mText.length());


        return mText;
    }

    /**
     * Marks the like box as checked on a visible row. Adapter positions become child indexes by
     * subtracting the first visible position: index 12 with row 10 at the top is child 2. Rows
     * that are off screen are skipped.
     */
    public void updateView(int index){

        View v = mCommentList.getChildAt(index - mCommentList.getFirstVisiblePosition());

        if(v == null)
            return;

        CheckBox someText = (CheckBox)v.findViewById(R.id.detail_top_cast_creater_like);
        someText.setChecked(true);
        mCommentList.getAdapter().getView(index, someText, mCommentList);
    }

    /**
     * Item 0 takes a photo and item 1 picks from albums. The cancel item reaches
     * performAttachmentOption as 2, where it matches no case.
     */
    void showAttachmentOptions() {       // 사진 또는 파일을 추가 할 때 나 타나는 다이얼 로그
        final String options[] = { getLocalizedString("label_take_picture","사진 촬영"),
                getLocalizedString("label_choose_album","앨범에서 사진 선택"),
                getLocalizedString("label_common_cancel","취소") };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                performAttachmentOption(item);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Camera and storage permissions are requested one after the other. A granted camera result
     * either takes the photo or asks for storage next; a granted storage result takes the photo.
     * Storage requests reuse code 1, the same value as CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, but
     * permission and activity results arrive through separate callbacks. Requests with other
     * codes, storage included, also go to the base class.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if(requestCode == REQUEST_CAMERA_PERMISSION_RESULT){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){


                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                {

                    takePhoto();

                }else{
                    if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        Log.d("", "");
                    }
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_EXTERNAL_STORAGE_RESULT);
                }

            }else{
                Log.d("", "External write has not been granted...!!!");
            }

        }

        else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if(requestCode == REQUEST_EXTERNAL_STORAGE_RESULT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED){

            takePhoto();

        }
    }



    /**
     * Above API 22, permissions are checked at runtime: camera first, then storage. The photo is
     * taken only when both are granted; a missing one is requested and the flow resumes in
     * onRequestPermissionsResult. Older versions take the photo directly. The album picker is
     * limited to one photo and is told how many attachments already exist.
     */
    @TargetApi(23)
    void performAttachmentOption(int item) {
        switch (item) {
            case 0:

                if(Build.VERSION.SDK_INT>22){

                    if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){

                        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        {
                            takePhoto();
                        }else{
                            if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                Log.d("", "");
                            }
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_EXTERNAL_STORAGE_RESULT);
                        }

                    }else{
                        if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                            Log.d("", "");
                        }
                        requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION_RESULT);
                    }

                }else{
                    takePhoto();
                }

                break;
            case 1 :
                PhotoFolderListFragment pickerFragement = new PhotoFolderListFragment(new CastGalleryBackListener() {
                    @Override
                    public void onBackMap(ArrayList<String> items) {
                        showFile(items);
                    }
                });
                pickerFragement.setPhotoLimit(1);
                pickerFragement.setTargetFragment(this, 0);
                pickerFragement.setAddedAttachmentCount(mAttachments.size());

                addFragment(pickerFragement, PhotoFolderListFragment.TAG);

                break;
        }
    }
    /**
     * Offers a size for the picked images. The last item cancels, and the chosen size applies to
     * every path. A null or empty list does nothing.
     */
    public void showFile(final ArrayList<String> filePathArray) {
        if(filePathArray == null || filePathArray.size() == 0)
            return;

        final String resizeReminderFormat = "%s";

        final String options[] = { String.format(resizeReminderFormat, getLocalizedString("label_picture_size_small","작게")),
                String.format(resizeReminderFormat, getLocalizedString("label_picture_size_medium","중간")),
                String.format(resizeReminderFormat, getLocalizedString("label_picture_size_actual","실제 크기")),
                getLocalizedString("label_common_cancel","취소") };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                if (item == options.length - 1) {
                    return;
                } else if (item < 0) {
                    return;
                }
                performResizeOption(filePathArray,item);
            }
        });
        builder.create().show();
    }
    /**
     * Rescales each picked file by 8, 4 or 1 for small, medium and actual. Only paths that decode
     * as bitmaps are kept, packed at the front of pathArray, and the remaining slots stay null.
     * Each kept file is then checked for duplicates and for the local size limit before
     * showLocalAttachmentOnUi adds it. The first file over the limit shows an alert and ends the
     * method, so later files are not added.
     */
    void performResizeOption(ArrayList<String> filePathArray, int item) {

        final String[] pathArray = new String[filePathArray.size()];
        int i = 0;
        for(String filePath:filePathArray){
            String resisePath = null;
            switch (item) {
                case 0:


                    resisePath = BitmapUtils.getResizedFileByScale(getApplicationContext(),filePath,8);
                    log("scale by 8 "+resisePath);
                    break;
                case 1:
                    resisePath = BitmapUtils.getResizedFileByScale(getApplicationContext(),filePath,4);
                    log("resize by 4 "+ resisePath);

                    break;
                case 2:
                    resisePath = BitmapUtils.getResizedFileByScale(getApplicationContext(),filePath,1);
                    log("resize by 1 "+resisePath);
                    break;
                case 3:
                    return;

            }
            Bitmap image = BitmapFactory.decodeFile(resisePath);
            if(image !=null){
                pathArray[i] = resisePath;
                i++;
            }

        }

        for(String filePath:pathArray){
            // slots left for images that failed to decode stay empty
            if(filePath == null)
                continue;

            final long size = new File(filePath).length();
            boolean isAttached = isFileAttached(mAttachments,filePath,size);
            if(!isAttached){
                final boolean  isFromLocalFileSystem = filePath.startsWith("/");
                if(isFromLocalFileSystem){
                    final long localAttachmentSize = getLocalAttachmentSize();
                    // Example: 6 MiB already attached plus a 5 MiB file totals 11,534,336 bytes,
                    // which exceeds 10,485,760, so the alert is shown.
                    if(localAttachmentSize + size > ATTACHMENT_LIMIT){
                        String alert = getLocalizedString("alert_confirm_email_attachment_exceed_limit");
                        showAlertInformDialog(alert, null);
                        return;
                    }
                }
                showLocalAttachmentOnUi(filePath,size);
            }
        }
    }

    /**
     * Returns "P_" followed by the current local date and time as yyyyMMdd_HHmmss, then ".jpg".
     * Two captures in the same second get the same name.
     */
    String CreateFileName(){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "P_"+ timeStamp+".jpg";
    }
    /**
     * The image row's title comes from CreateFileName. The camera's result is matched on
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE in onActivityResult, which falls back to
     * lastCaptureImage when no data intent comes back.
     */
    private void takePhoto() {

        String FileName= CreateFileName();

        // reserve a MediaStore entry for the camera to write into
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, FileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        lastCaptureImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, lastCaptureImage);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

    }

    /**
     * Request codes for the share intents, distinct from the capture code 1.
     */
    private static final int INSTAGRAM = 2;
    private static final int LINE = 3;

    private void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Every result is first handed to the SDK's callbackManager. Camera and 14082 results are
     * handled only when this fragment is on top and the result is OK. With no data intent, the
     * camera wrote to lastCaptureImage; with data but no uri, the newest image in the "Pictures"
     * bucket is used; otherwise the returned uri is used. Share results toast success on OK,
     * failure on anything except cancel, and nothing on cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("reques code" + requestCode);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Uri imgUri = null;
        switch (requestCode) {
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
            case 14082: // gallery picker

                if (getBaseActivity().lastFragment() instanceof CastDetailsFragment && resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        log("@@@@ lastCaptureImage "+lastCaptureImage);
                        showPhoto(lastCaptureImage);
                        break;
                    }
                    imgUri = data.getData();
                    if (imgUri == null) {
                        log("@@@@ imgUri is  null");
                        String path= getLastPhotoFromImageFolder();
                        showPhoto2(path);
                        break;
                    }
                    log("@@@@ imgUri is not null");
                    showPhoto(imgUri);
                    break;
                }

                break;


            case INSTAGRAM:

                if(resultCode == Activity.RESULT_OK) {
                    final String successInstagram = getLocalizedString("label_instagram")
                            + " "
                            + getLocalizedString("toast_share_success");
                    showToast(successInstagram);
                }else{
                    if(resultCode != Activity.RESULT_CANCELED){
                        final String failedInstagram = getLocalizedString("1");
                        showToast(failedInstagram);
                    }
                }
                break;
            case LINE:
                if(resultCode == Activity.RESULT_OK) {
                    final String successLine = getLocalizedString("label_naver_line")
                            + " "
                            + getLocalizedString("toast_share_success");
                    showToast(successLine);
                }else{
                    if(resultCode != Activity.RESULT_CANCELED){
                        final String failedLine = getLocalizedString("1");
                        showToast(failedLine);
                    }
                }
                break;
        }
    }
    // path of the newest image in the "Pictures" bucket
    private String getLastPhotoFromImageFolder() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        String orderBy = MediaStore.Images.Media.DATE_TAKEN;

        String imageUrls = "";
        // Rows are sorted newest first by DATE_TAKEN, so row 0 is the latest image. An empty
        // result returns "".
        Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME+"='Pictures'",
                null, orderBy + " DESC");

        System.out.println("@@@@ =====> Array imagecursor.getCount() => " + imagecursor.getCount());

        if (imagecursor.getCount() != 0) {

            imagecursor.moveToPosition(0);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            imageUrls = imagecursor.getString(dataColumnIndex);

        }
        imagecursor.close();
        System.out.println("@@@@ =====> Array path => " + imageUrls);

        return imageUrls;

    }
    // attaches the image behind the uri, offering a resize when it is large
    private void showPhoto(Uri fileUri) {
        String lastSegment = fileUri.getLastPathSegment();

        // A uri with an empty last path segment is ignored.
        if (!TextUtils.isEmpty(lastSegment)) {
            String filePath = Utils.getFilePathFromContentUri(fileUri,getContentResolver());
            log("showPhoto" +filePath);
            long fileLength =  new File(filePath).length();
            log("showPhoto length " + fileLength);

            // Files over IMAGE_SIZE (1,048,576 bytes) get the resize dialog. For example, a 3 MiB
            // photo is offered small, medium and actual sizes, while an 800 KB one is attached as
            // it is.
            long minSize =(long) (IMAGE_SIZE);
            if(fileLength > minSize) {
                showResizeOptions(filePath,fileLength);
                return;
            }
            else{
                showLocalAttachmentOnUi(filePath, new File(filePath).length());
            }

        }

    }
    // attaches the image at the path, offering a resize when it is large
    private void showPhoto2(String filePath) {

        log("showPhoto" +filePath);
        long fileLength =  new File(filePath).length();
        log("showPhoto length " + fileLength);

        // Uses the same threshold as showPhoto. An empty path from getLastPhotoFromImageFolder
        // gives a length of 0 and goes straight to showLocalAttachmentOnUi.
        long minSize =(long) (IMAGE_SIZE);
        if(fileLength > minSize) {
            showResizeOptions(filePath,fileLength);
            return;
        }
        else{
            showLocalAttachmentOnUi(filePath, new File(filePath).length());
        }

    }

    /**
     * A file counts as already attached only when both its path (ignoring case) and its byte size
     * match an existing entry.
     */
    boolean isFileAttached(List<Attachment> attachments,String fileFullPath, long size){
        log("isFileAttached......."+attachments);
        for(Attachment attachmentFile:attachments){
            final boolean isSameFile= attachmentFile.getUri().equalsIgnoreCase(fileFullPath);
            final boolean sizeMatches = attachmentFile.getSize() == size;
            if(isSameFile && sizeMatches)
                return true;
        }
        return false;
    }
    long getLocalAttachmentSize() {
        long totalAttachmentSize = 0;
        for (Attachment attachment : mAttachments) {
            String fileName = attachment.getName();
            if (!fileName.startsWith("http://") && !fileName.startsWith("https://")) {
                totalAttachmentSize += attachment.getSize();
            }
        }
        return totalAttachmentSize;
    }

    private OnAttachmentDeleteListener mAttachmentDeleteListener;

    private List<Attachment> mRemovedAttachments = new ArrayList<Attachment>();
    private List<Attachment> mAttachments = new ArrayList<Attachment>();

    void showEventExamplesOnUi(){
        new ForumHelper();
    }

    /**
     * Adds one image to the composer. Paths starting with "/" are local files and count toward
     * ATTACHMENT_LIMIT. A rotated image is re-encoded at scale 1, and that copy's path is used for
     * upload instead. The file joins mAttachments only if it decodes as a bitmap. The attach
     * button is disabled afterwards, so one image is attached at a time.
     */
    void showLocalAttachmentOnUi(String fileFullPath, long size){
        final boolean isAttached = isFileAttached(mAttachments,fileFullPath,size);

        if (!isAttached) {

            final boolean  isFromLocalFileSystem = fileFullPath.startsWith("/");
            if(isFromLocalFileSystem){
                final long localAttachmentSize = getLocalAttachmentSize();
                if(localAttachmentSize + size > ATTACHMENT_LIMIT){
                    String alert = getLocalizedString("alert_confirm_email_attachment_exceed_limit");
                    showAlertInformDialog(alert,null);
                    return;
                }
            }

            Attachment newAttachment = new Attachment();
            newAttachment.setFromLocalFile(isFromLocalFileSystem);
            newAttachment.setName(Uri.parse(fileFullPath).getLastPathSegment());
            newAttachment.setSize(size);
            newAttachment.setUri(fileFullPath);

            Bitmap image = BitmapFactory.decodeFile(newAttachment.getUri());
            int rotationVal = CropImage.rotationForImage(getContext(), Uri.fromFile(new File(fileFullPath)));
            if (rotationVal != 0) {
                String resise2Path = BitmapUtils.getResizedFileByScale(getApplicationContext(),fileFullPath,1);
                newAttachment.setUri(resise2Path);
            }

            if(image != null){
                mAttachments.add(newAttachment);
                // The upload order counter advances with each accepted image.
                setImageUploadOrder(getImageUploadOrder() + 1);
            }

            final ForumHelper helper = new ForumHelper();
            final View view = helper.getView(getApplicationContext(), R.layout.viewlet_mail_attachment_frame_dismissable_forum, newAttachment, mAttachmentDeleteListener);
            View action = view.findViewById(R.id.mail_attachment_action);
            // Removing the preview clears the whole mAttachments list, then rebuilds the strip
            // from the remaining views and hides it when none are left.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachButton.setEnabled(true);
                    mAttachments.clear();
                    mViews.remove(view);
                    keyboardAttachmentLayout.removeAllViews();
                    for (int i = 0; i < mViews.size(); i++) {
                        keyboardAttachmentLayout.addView(mViews.get(i));
                    }
                    if(mViews.size() == 0){
                        keyboardAttachmentLayout.setVisibility(View.GONE);
                    }
                }
            });

            // The preview is appended after any link preview, which keeps the link first in the
            // strip.
            mViews.add(view);
            AttachButton.setEnabled(false);
            keyboardAttachmentLayout.setVisibility(View.VISIBLE);
            keyboardAttachmentLayout.removeAllViews();
            for (int i = 0; i < mViews.size(); i++) {
                keyboardAttachmentLayout.addView(mViews.get(i));
            }
        }
    }

    /**
     * 1,048,576 bytes. Photos larger than this are offered the resize dialog instead of being
     * attached directly.
     */
    static final long IMAGE_SIZE = BYTES_IN_MEGABYTE ;

    /**
     * The labels show the original size plus a quarter and an eighth of it. Example: a
     * 4,194,304-byte file shows 1,048,576 for medium and 524,288 for small, formatted by
     * humanReadableByteCount. The chosen index goes to performResizeOption(String, int), and the
     * last item cancels.
     */
    private void showResizeOptions(final String filePath,final long fileSize) { // 사진 크기 선택 다이얼로그 팝업
        final String resizeReminderFormat = "%s (%s)";
        final String realsize = ForumHelper.humanReadableByteCount(fileSize, true);
        final String midiumsize = ForumHelper.humanReadableByteCount(fileSize / 4, true);
        final String smallsize = ForumHelper.humanReadableByteCount(fileSize / 8, true);

        TextView messageView = new TextView(getBaseActivity());
        float textSize = messageView.getTextSize();

        int hPadding = (int)(textSize / 2);
        int vPadding = (int)(hPadding * 1.5);
        messageView.setPadding(vPadding, (int)textSize, vPadding, (int)textSize);

        final String options[] = { String.format(resizeReminderFormat, getLocalizedString("label_picture_size_small","작게"), smallsize),
                String.format(resizeReminderFormat, getLocalizedString("label_picture_size_medium","중간"), midiumsize),
                String.format(resizeReminderFormat, getLocalizedString("label_picture_size_actual","실제 크기"), realsize),
                getLocalizedString("label_common_cancel","취소") };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                if (item == options.length - 1) {
                    return;
                } else if (item < 0) {
                    return;
                }

                performResizeOption(filePath,item);
            }
        });
        builder.create().show();
    }
    /**
     * Measures the keyboard on every global layout by comparing the visible frame's bottom with
     * the root view height. A pass does something only when r.bottom has changed, so repeated
     * passes with the same frame are skipped. For a few exact r.bottom values, the screen height
     * is first reduced by a fixed amount.
     */
    private void checkKeyboardHeight(final View parentLayout) {

        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        parentLayout.getWindowVisibleDisplayFrame(r);

                        int screenHeight = parentLayout.getRootView().getHeight();


                        if (chkHeight != r.bottom) {
                            chkHeight = r.bottom;
                            if (screenHeight > 2400 && r.bottom == 1359)
                                screenHeight -= 145;

                            if (screenHeight > 1900 && r.bottom < 1130 && r.bottom == 1000)
                                screenHeight -= 145;

                            if (screenHeight > 1900 && r.bottom < 1130 && r.bottom == 1108)
                                screenHeight -= 120;

                            // With no saved height, a third of the screen is the first estimate;
                            // for example, 1920 / 3 = 640.
                            if (keyboardHeight == 0)
                                keyboardHeight = screenHeight / 3;

                            // Example: root 1920 and frame bottom 1200 give a difference of 720,
                            // which is taken as a keyboard. A height that differs from the stored
                            // one is saved to preferences, sizes the chat menu, and shrinks the
                            // list to parentHeight minus 720.
                            int heightDifference = screenHeight - r.bottom;

                            parentLayout.getMeasuredHeight();

                            previousHeightDiffrence = heightDifference;


                            if (heightDifference > 170) { // if more than 170
                                // pix, its probably a
                                // keyboard...
                                isKeyBoardVisible = true;
                                if (keyboardHeight != heightDifference) {
                                    keyboardHeight = heightDifference;
                                    PreferenceManager fre =  getPreferenceManager();
                                    if(fre != null)
                                        fre.save(Constants.PREF_KEY_WINDOWS_KEYBOARDHEIGHT,keyboardHeight);

                                    changeKeyboardHeight(keyboardHeight);

                                    // listIsShrink is cleared first so that listShrink resizes
                                    // with the new height instead of returning early.
                                    listIsShrink = false;

                                    listShrink();

                                }

                                getFlotingBtnShowHide(false);

                                // A keyboard opened from the composer moves the mode to
                                // MODE_KEYBOARD_after and hides the attachment menu, because the
                                // keyboard now occupies that space.
                                if (mInputMode == MODE_KEYBOARD_before || listIsShrink == false) {

                                    listShrink();

                                    chatMenuButton.setImageResource(R.drawable.ic_detail_add);
                                    bottomChatMenu.setVisibility(View.GONE);
                                    mInputMode = MODE_KEYBOARD_after;
                                }

                            } else {
                                getFlotingBtnShowHide(true);

                                // parentHeight comes from the first keyboard-less measurement and
                                // is kept afterwards. listExpend and listShrink size the layout
                                // from it.
                                if (parentHeight == 0) {
                                    parentHeight = parentLayout.getMeasuredHeight();
                                }
                                isKeyBoardVisible = false;

                                // When the keyboard disappears after a composer session, the list
                                // is restored and the mode returns to closed. Otherwise the menu
                                // stays visible only while the list is shrunk.
                                if (mInputMode == MODE_KEYBOARD_after) {
                                    listExpend();
                                    mInputMode = MODE_CLOSED;
                                } else {
                                    if (listIsShrink) {
                                        bottomChatMenu.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomChatMenu.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }
                    }

                });

    }

    int parentHeight = 0;
    int previousHeightDiffrence = 0;

    /**
     * Restores parentLayout to parentHeight and swaps the chat-menu button back to the preset
     * button. It does nothing when the list is not shrunk.
     */
    private void listExpend() {
        if (listIsShrink == true) {
            listIsShrink = false;

            // 메뉴바 없애기
            bottomChatMenu.setVisibility(View.GONE);

            LinearLayout.LayoutParams listparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, parentHeight);
            parentLayout.setLayoutParams(listparams);

            addPresetMessageButton.setVisibility(View.VISIBLE);
            chatMenuButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the attachment menu in the keyboard's place. The mode is set first, so the layout
     * listener, seeing the keyboard close, keeps the list shrunk and the menu visible instead of
     * expanding the list.
     */
    private void showChatMenu() {

        mInputMode = MODE_CHAT_MENU;

        chatMenuButton.setImageResource(R.drawable.ic_detail_delete);
        // 키보드 내리기
        hideKeyboard();

        // 리스트 조정
        listShrink();

        // 메뉴보이게
        bottomChatMenu.setVisibility(View.VISIBLE);
    }

    /**
     * The list is shrunk immediately using the stored keyboard height. The layout listener then
     * corrects the size once the real keyboard height is measured.
     */
    private void showKeyboardInput() {
        mInputMode = MODE_KEYBOARD_before;
        // 키보드 up
        showKeyboard();
        // 리스트 조정
        listShrink();
        getBaseActivity().flotingBtnDelayHide3();
    }

    /**
     * Heights of 100 pixels or less are ignored, and the menu keeps its previous height.
     */
    private void changeKeyboardHeight(int height) {
        if (height > 100) {

            LinearLayout.LayoutParams listparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            bottomChatMenu.setLayoutParams(listparams);

        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mTopicMessageInput.getWindowToken(),
                        0);
            }
        } catch (Exception e) {

        }

    }

    private void showKeyboard() {
        mTopicMessageInput.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mTopicMessageInput, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The mode is reset to MODE_CLOSED before the keyboard is hidden, so the layout listener does
     * not treat the closing keyboard as the end of a composer session.
     */
    public void cancelInputMethod() {

        mInputMode = MODE_CLOSED;
        hideKeyboard();
        listExpend();
    }

    /**
     * CLOSED: no input open. KEYBOARD_before: keyboard requested but not yet seen. KEYBOARD_after:
     * keyboard seen by the layout listener. CHAT_MENU: attachment menu shown in the keyboard's
     * place.
     */
    final static int MODE_CLOSED = 0;
    final static int MODE_KEYBOARD_before = 1;
    final static int MODE_KEYBOARD_after = 2;
    final static int MODE_CHAT_MENU = 3;

    /**
     * Shrinks parentLayout to parentHeight minus keyboardHeight, for example 1700 - 720 = 980, and
     * shows the chat-menu button in place of the preset button. It does nothing when the list is
     * already shrunk or no keyboard height is known.
     */
    private void listShrink() {

        if (listIsShrink == false && keyboardHeight > 0) {
            listIsShrink = true;
            LinearLayout.LayoutParams listparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, parentHeight - keyboardHeight);
            parentLayout.setLayoutParams(listparams);

            addPresetMessageButton.setVisibility(View.GONE);
            chatMenuButton.setVisibility(View.VISIBLE);
        }
    }

    // scrolls to the last comment after a new list arrives, once per request
    private void indexPositionDelay() {
        // The selection runs 1000 ms after this call. Either flag triggers a jump to the last row,
        // and each flag is reset once it has been used.
        int waitingTime = 1000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showUpDown) {
                    mCommentList.setSelection(mAdapter.getCount() - 1);
                    showUpDown = true;
                }
                if (lastCommentFocus) {
                    mCommentList.setSelection(mAdapter.getCount() - 1);
                    lastCommentFocus = false;
                }
            }
        }, waitingTime);
    }

    /**
     * Last r.bottom seen by the layout listener, used to skip passes where nothing changed.
     */
    int chkHeight = 0;
    int minHeight = 0;

    /**
     * True while parentLayout is sized to leave room for the keyboard or the chat menu. listShrink
     * sets it and listExpend clears it.
     */
    boolean listIsShrink = false;

    /**
     * Single-file counterpart of the list version. Items 0 to 2 rescale by 8, 4 or 1, and the new
     * file goes to showLocalAttachmentOnUi with its new size. Any other item does nothing.
     */
    void performResizeOption(String filePath, int item) {

        switch (item) {
            case 0:
                String resise4Path = BitmapUtils.getResizedFileByScale(getApplicationContext(),filePath,8);
                log("scale by 8 "+resise4Path);
                showLocalAttachmentOnUi(resise4Path,new File(resise4Path).length());
                break;
            case 1:
                String resise2Path = BitmapUtils.getResizedFileByScale(getApplicationContext(),filePath,4);
                log("resize by 4 "+resise2Path);
                showLocalAttachmentOnUi(resise2Path,new File(resise2Path).length());
                break;
            case 2:
                resise2Path = BitmapUtils.getResizedFileByScale(getApplicationContext(),filePath,1);
                log("resize by 1 "+resise2Path);
                showLocalAttachmentOnUi(resise2Path,new File(resise2Path).length());
                break;
            default:
                break;
        }
    }

    /**
     * Returns [start, end) pairs for the prefix followed by one or more word characters. Example:
     * "a #go #b" with "#" gives [2, 5] and [6, 8].
     */
    public ArrayList<int[]> getSpans(String body, char prefix) {
        ArrayList<int[]> spans = new ArrayList<int[]>();

        Pattern pattern = Pattern.compile(prefix +"\\w+");

        // Check all occurrences
        Matcher matcher = pattern.matcher(body);
        while (matcher.find()) {
            int[] currentSpan = new int[2];
            currentSpan[0] = matcher.start();
            currentSpan[1] = matcher.end();
            spans.add(currentSpan);
        }

        return spans;
    }

    /**
     * Finds a two-character tag ("#" plus one character) ending exactly at the cursor and stores
     * its bounds in currentSpanStart and currentSpanEnd. It also stores the end of the last tag in
     * currentSpanLast. Example: "hi #t" with cursor 5 stores 3, 5 and last 5. When nothing
     * matches, values from earlier calls remain.
     */
    private boolean backHashTag(int getSelectionStart, String s) {

        boolean isbackHashTag = false;

        ArrayList<int[]> hashtagSpans2;
        hashtagSpans2 = getSpans(s.toString(), '#');

        int size = hashtagSpans2.size();
        for (int[] span : hashtagSpans2) {

            if (span[1] - span[0] == 2 && span[1] == getSelectionStart) {
                isbackHashTag = true;
                setCurrentSpanStart(span[0]);
                setCurrentSpanEnd(span[1]);

                break;
            }

        }

        if (size != 0) {
            int[] lastOne = hashtagSpans2.get(size - 1);

            setCurrentSpanLast(lastOne[1]);
        }

        return isbackHashTag;

    }

    public int getCurrentSpanStart() {
        return currentSpanStart;
    }

    public void setCurrentSpanStart(int currentSpanStart) {
        this.currentSpanStart = currentSpanStart;
    }

    public int getCurrentSpanEnd() {
        return currentSpanEnd;
    }

    public void setCurrentSpanEnd(int currentSpanEnd) {
        this.currentSpanEnd = currentSpanEnd;
    }

    public int getCurrentSpanLast() {
        return currentSpanLast;
    }

    public void setCurrentSpanLast(int currentSpanLast) {
        this.currentSpanLast = currentSpanLast;
    }

    boolean hasLink = false;

    /**
     * -1 means no span has been recorded yet; closeHashView checks the start and end for this
     * value.
     */
    int currentSpanStart = -1;
    int currentSpanEnd = -1;
    int currentSpanLast = -1;

    public boolean isFromMyPage() {
        return isFromMyPage;
    }

    public void setFromMyPage(boolean isFromMyPage) {
        this.isFromMyPage = isFromMyPage;
    }

    boolean isFromMyPage = false;

    /**
     * Disables the send label when the input is empty or holds only whitespace and line breaks;
     * for example, " \n " trims to "" and disables it. The disabled label is painted white. The
     * method reads the input field, not its parameter.
     */
    void enableSaveIfNotEmpty(Editable s) {

        boolean disabled = true;

        if (mTopicMessageInput.length() == 0
                || mTopicMessageInput.getText().toString().trim()
                .replaceAll("\\n|\\r", " ").length() == 0) {
            // nothing to do
        } else {
            // enable
            disabled = false;
        }

        if (!disabled) {
            mSendBy.setEnabled(true);
        } else {
            mSendBy.setEnabled(false);
            mSendBy.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Must be called before the fragment's activity is created, because onActivityCreated,
     * loadTopicDetail and onFragmentResume read mTopic.
     */
    public void setTopic(Topic topic) {
        this.mTopic = topic;
    }

}
