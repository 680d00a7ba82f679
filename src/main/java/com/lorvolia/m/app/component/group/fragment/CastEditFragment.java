/*
 * Edits an existing cast: it fetches the topic detail from the server, fills the message editor,
 * link preview and attachment strip, lets the user change them, and posts the result back. Network
 * jobs run through JobRunner, and their results come back on EventBuses.BUS_COMPONENTS to the two
 * onEventMainThread handlers. The handler for TopicDetailResponse fills the form, and the
 * EventConfig handler handles hashtag suggestions, the saved result and the duplicate-run reset.
 * Typing '#' in the message opens a side editor whose text is spliced back into the message at the
 * recorded cursor, mMessageInputSelection. Saving first turns every remote attachment into a local
 * file in topicAddToImageDown, and only then sends the edit in EditCast. mTopic must be set
 * through setCast before the view is created, because initViews may call loadTopicDetail, which
 * reads its id.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.BitmapUtils;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.util.Utils;
import com.lorvolia.m.app.common.view.FontEditText;
import com.lorvolia.m.app.component.group.adapter.GroupTopicHashTagAdapter;
import com.lorvolia.m.app.component.group.helper.BackPreviousFragmentListener;
import com.lorvolia.m.app.component.group.helper.ForumHelper;
import com.lorvolia.m.app.component.group.helper.ForumHelperEdit;
import com.lorvolia.m.app.component.group.helper.OnAttachmentDeleteListener;
import com.lorvolia.m.app.component.group.helper.ShowLinkDialog;
import com.lorvolia.m.app.component.group.job.CastAddJob;
import com.lorvolia.m.app.component.group.job.CastDetailJob;
import com.lorvolia.m.app.component.group.job.HashTagJob;
import com.lorvolia.m.app.component.group.job.HashTagResponse;
import com.lorvolia.m.app.component.group.listener.CastGalleryBackListener;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.CastBoardAction;
import com.lorvolia.m.app.component.group.model.HashTag;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.group.model.TopicDetailResponse;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;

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

/**
 * @desc 글 수정
 */
public class CastEditFragment extends BaseFragment {
    public static final String TAG = CastEditFragment.class.getName();
    private ImageLoader imageLoader;
    private EditText mTopicMessageInput;
    FontEditText mHashTagEdit;
    RelativeLayout mHashTagLayout;
    ListView mHashTagList;
    GroupTopicHashTagAdapter adapter;
    
    /**
     * Passed to OnAttachmentDeleteListener together with mAttachments; this class never reads it
     * itself.
     */
    private List<Attachment> mRemovedAttachments = new ArrayList<Attachment>();
    private OnAttachmentDeleteListener mAttachmentDeleteListener;
    /**
     * The attachments shown in the strip. loadTopicFromList replaces this reference with the
     * topic's own list, so the delete listener is rebuilt there to point at the new list.
     */
    private List<Attachment> mAttachments = new ArrayList<Attachment>(); // 첨부파일 정보
    private CheckBox mLocationButton;
    private ImageButton mLinkButton;
    private ImageButton mAttachButton;
    /**
     * A location of (0.0, 0.0) means no location is attached; EditCast then sends an empty
     * "location" and onFragmentResume unchecks the share state.
     */
    private LatLng myLocation = new LatLng(0.0, 0.0);
    /**
     * Set when the link dialog is opened; EditCast prefers its link data over the topic's stored
     * mLinkDatas.
     */
    ShowLinkDialog showLink  = null;
    /**
     * Holds the open link dialog; while it is non-null, pressing the link button again does not
     * open a second dialog.
     */
    AlertDialog dialog=null;
    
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
	 * Filled in initViews and left empty if the lookup throws; only loadHashTag sends it.
	 */
	private String mDeviceId = "";    // 기기 아이디

    /**
     * A third trigger, besides the target fragment's type, that makes initViews load the topic
     * detail.
     */
    private boolean editChk = false;				// 수정 체크

	public boolean isEditChk() {
		return editChk;
	}

	public void setEditChk(boolean editChk) {
		this.editChk = editChk;
	}
	/**
	 * Set by backHashTag to a two-character hashtag span ending at the cursor; -1 means no span
	 * was found yet. closeHashView reads these values.
	 */
	int currentSpanStart = -1;
	int currentSpanEnd = -1;
	/**
	 * End offset of the last "#word" match in the message, also set by backHashTag.
	 */
	int currentSpanLast = -1;
	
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

	/**
	 * True while a location is attached. The location checkbox is kept in the opposite state: it
	 * is checked when no location is attached.
	 */
	private boolean mLocationChk = false;  						// 위치공유 여부
	private boolean mFirstRun = false;
	/**
	 * Set by setCast before the view exists, then replaced by the server copy in the
	 * TopicDetailResponse handler.
	 */
	private Topic mTopic;
	private boolean shareLocationEnable = false; 
	
	public boolean isShareLocationEnable() {
		return shareLocationEnable;
	}

	public void setShareLocationEnable(boolean shareLocationEnable) {
		this.shareLocationEnable = shareLocationEnable;
	}

	/**
	 * 1024 * 1024 bytes; a photo larger than this opens the resize dialog instead of being
	 * attached as it is.
	 */
	static final long IMAGE_SIZE = 1048576;
	/**
	 * Request code for the camera intent; onActivityResult also accepts 14082 on the same path.
	 */
	static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
	/**
	 * The MediaStore row made before the camera starts. It is static, so it is shared by all
	 * instances, and it is read back when the camera returns no data.
	 */
	static Uri lastCaptureImage = null;
	/**
	 * Rebuilt on every save, in the order the attachments become ready, and handed to CastAddJob.
	 */
	List<Attachment> mLocalAttachments = new ArrayList<Attachment>();

	/**
	 * Link fields of the loaded topic in the order url, image, title, origin; EditCast and
	 * showLinkAttachment index them 0 to 3.
	 */
	private ArrayList<String> mLinkDatas;
    /**
     * Counts the attachments made ready during a save. It is also used as the insert index into
     * mLocalAttachments, and the edit is sent when it reaches mAttachments.size().
     */
    int mAttachCount = 0;
    /**
     * True while the loaded message is being put into the editor, so that its first character
     * cannot open the hashtag panel; the first onTextChanged resets it.
     */
    private boolean mFirstMessageSet = false;
    
  
    /**
     * Cursor position in the message, recorded when the hashtag editor becomes empty. The splice
     * code assumes the character just before it is the '#' that opened the panel.
     */
    private int mMessageInputSelection = 0;
//----------------------------------------------------------------------------------------------------- life cycle	
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	return inflater.inflate(R.layout.fragment_cast_edit, container, false);
    }

    /**
     * ADJUST_RESIZE shrinks the window above the soft keyboard, so the bottom bar stays visible
     * while typing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	getBaseActivity().getWindow().setSoftInputMode(
    			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onActivityCreated(savedInstanceState);
        // Registering before initViews matters, because initViews may start the detail job whose
        // answer arrives on this bus.
        EventBuses.BUS_COMPONENTS.register(this);
        mFirstRun = true;  // 초기 라이프사이클 관리 변수
        initViews(); 

        /***** Attachment 들에 대한 처리 *****/
        mAttachmentDeleteListener = new OnAttachmentDeleteListener((ViewGroup) getView().findViewById(R.id.talk_attachments_parent), mAttachments, mRemovedAttachments, this);
        mAttachmentDeleteListener.setAttachmentActionBar(getView().findViewById(R.id.talk_write_bottom_attach));
    }

    @Override
    public void onStart() {
    	super.onStart();
    }

    /**
     * Syncs the checkbox with myLocation, which setCast may already have filled from the topic's
     * stored location.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if(getMyLocation().latitude == 0.0 && getMyLocation().longitude == 0.0) {
            mLocationChk = false;
            mLocationButton.setChecked(true);
        } else {
            mLocationChk = true;
            mLocationButton.setChecked(false);
        }
    }
    
    
    

    /**
     * Clearing the menu keeps the activity's menu items off this screen; its actions are the
     * custom toolbar buttons set in updateActionBar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Shows a title with cancel and save buttons, and hides the image titles, the second left and
     * right actions and the floating actions.
     */
    @Override
    public void updateActionBar() {
        setToolbarAlpha();
        updateActionBarTitle("label_action_edit", "수정하기", "#cf3232");

        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_save, getBaseActivity().getImageDrawabe(R.drawable.button_selector_save));
        
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        
        /**
         * floating 삭제
         */
        updateCustomActionVisibility(
        		R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(
        		R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(
        		R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(
        		R.id.action_floating_action_right, View.GONE);
    }
   
    @Override
	public void onStop() {
		super.onStop();
	 
	}

	/**
	 * Both input windows are closed here while their views still have window tokens, and the bus
	 * is left so no later job result reaches this fragment.
	 */
	@Override
	public void onDestroy() {
		keyboardIsOff();
		keyboardIsOffHash();
		super.onDestroy();
    	EventBuses.BUS_COMPONENTS.unregister(this);
	}

    @Override
    public void onControlClick(View view) {
        switch (view.getId()) {
            // Saving starts with topicAddToImageDown, which calls EditCast only once every
            // attachment is local.
            case R.id.action_bar_action_save : {
                topicAddToImageDown();
            }
                break;
            case R.id.talk_write_bottom_share_location : {
                // When a location is attached, a tap removes it by going back to the (0,0)
                // sentinel; otherwise the map screen opens, and its callback stores the picked
                // point.
                if(mLocationChk) {
                    myLocation = new LatLng(0.0, 0.0);
                    mLocationChk = false;
                    mLocationButton.setChecked(true);
                } else {
                	CastMapFragment mapFragment = new CastMapFragment(new BackPreviousFragmentListener() {

						@Override
						public void onBackSelected(LatLng myLocation) {
                            setMyLocation(myLocation);
                            mLocationChk = true;
                            mLocationButton.setChecked(false);
						}
					});
                    addFragment(mapFragment, CastMapFragment.TAG);
                }
            } break;
            
            // The link dialog opens only when no link preview is shown; a preview in
            // talk_links_parent means a link is already attached.
            case R.id.talk_write_bottom_link : {
                // 동적으로 구성된다.
                LinearLayout mailAttachmentsParent = (LinearLayout) getView().findViewById(R.id.talk_links_parent);
                if (mailAttachmentsParent.getChildCount() == 0) {
                    View inputLayout = getLayoutInflater().inflate(R.layout.view_alert_dialog_link_input, null);                     
                    View bottomLink = (View) getView().findViewById(R.id.talk_write_bottom_link);
                    String failed_read = getLocalizedString("txt_link_url_failed_read", "URL 정보를 불러오지 못했습니다.");
                    String try_again = getLocalizedString("txt_try_again", "다시 시도해 주세요.");
                    String url_input = getLocalizedString("txt_link_url_input", "URL을 입력해주세요.");
                    String link_verification = getLocalizedString("btn_link_verification", "확인");
                    String txt_next = getLocalizedString("txt_next", "다음");
                    String link_add = getLocalizedString("txt_link_add", "링크 추가");                    
                    // ShowLinkDialog receives these six texts in this fixed order: failed read,
                    // try again, input hint, verify button, next and add title.
                    ArrayList<String> textsForLink = new ArrayList<String>(); 
                    textsForLink.add(failed_read);
                    textsForLink.add(try_again);
                    textsForLink.add(url_input);
                    textsForLink.add(link_verification);
                    textsForLink.add(txt_next);
                    textsForLink.add(link_add);
                    showLink = new ShowLinkDialog(getBaseActivity(), this, inputLayout, mailAttachmentsParent, bottomLink, textsForLink);  
                    if(getDialog() == null) {
                    	showLink.showAddFolderDialog();
                    	setDialog(showLink.getDialog());
                    	showLink.setDialogResult(new ShowLinkDialog.DialogResult() {
				                			
								@Override
								public void finish(String result) {
									
									// Clearing the stored dialog in the finish callback lets the
									// link button open a new dialog later.
									setDialog(null);
									
								}
							});
                    }
                }
            } break;
            case R.id.talk_write_bottom_attach : {
            	showAttachmentOptions();
            } break;
            default : super.onControlClick(view);
        }
    }
    
	/**
	 * Every bus event first dismisses the loading bar, then is handled by its config type.
	 */
	public void onEventMainThread(EventBuses.EventConfig event) {
        // 1. On dismiss progress bar
        dismissLoadingBar();

        // 1. Event config type
        int type = event.getConfigType();
       
		switch(type) {
		
		
	case 4100:{ // hashtag list
			
			log("hashtag  "+event.toString());
			// The suggestion adapter is built with the current hashtag text, so the list matches
			// what is being typed.
			HashTagResponse hashtagResponse = JSONParser.parse(event.getResponse(), HashTagResponse.class);
			
			if(hashtagResponse != null) {
				log("hashtag respose:  "+hashtagResponse.getHashtagList().size());
				adapter = new GroupTopicHashTagAdapter(getActivity(), hashtagResponse.getHashtagList(),mHashTagEdit.getText().toString());
		    	mHashTagList.setAdapter(adapter);
		    	adapter.notifyDataSetChanged();
			}
		}
		break;
		
		
	// A confirmed edit shows a toast and closes this screen; the duplicate-run flag stays set,
	// since the fragment is leaving.
	case 4129: // cast edited
        // On dismiss progress bar
        dismissLoadingBar();
        showShortToast(getLocalizedString("toast_edited", "수정 되었습니다."));
        finish();
		break;
		
	// Resetting the flag set in EditCast lets the save button submit again.
	case 4133: // duplicate run
        dismissLoadingBar();
        // 7. On enable action bar
        setDuplicateRunChk(false);
		break;
		
	default:
			break;
		}

    }

    /**
     * Only LoadTopicDetail is handled; it swaps in the server copy of the topic and fills the form
     * from it.
     */
    public void onEventMainThread(TopicDetailResponse response) {
    	CastBoardAction action = response.getAction();
    	// On dismiss progress bar
    	dismissLoadingBar();

    	// 4. Response by action
    	switch (action) {
	    	case LoadTopicDetail: {
	    		mTopic = response.getItem();
				loadTopicFromList(mTopic);
	    	} break;
    	}
    }
    
 //----------------------------------------------------------------------------------------------------- business logic 	

    /**
     * @desc 수정 
     */
    private void EditCast() {
    	/**
    	 *  수정 시작
    	 */
    	String message = mTopicMessageInput.getText().toString();
        // Blank or emoji-bearing messages stop here with an alert, before the duplicate-run flag
        // is set, so the user can fix the text and save again.
        if (StringUtils.isEmpty(message)) {
            String alert = getLocalizedString("alert_no_content", "내용을 입력하여 주세요.");
            showAlertInformDialog(alert);

        } else {
            boolean isEmoji = StringUtils.hasEmotion(message);        	
            if (isEmoji) {
            	String alert = getLocalizedString("8");
                showAlertInformDialog(alert);
                return;
             }

            // The flag stays set until a duplicate-run event clears it, so repeated taps while a
            // request is in flight send nothing.
            if(!isDuplicateRunChk()) {
                setDuplicateRunChk(true);
                showLoadingBar();
                Map<String, String> params = new HashMap<String, String>();
                try {
                        params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the device id lookup throws, the literal "android" is sent as the
                        // device key.
                        params.put("deviceKey", "android");
                    }
                 params.put("token", getSessionToken());
		          	params.put("id", String.valueOf(mTopic.getId()));
			    	params.put("fslinks", "");
			    	params.put("message", message);
                    ArrayList<String> linkDatas = null;
                    // Link data from a newly used dialog wins. Otherwise the topic's stored link
                    // is sent again. If that list was cleared by closing the preview, all four
                    // link fields go out empty, and the link is removed.
                    if (showLink != null) linkDatas = showLink.getLinkDatas();
                    if(linkDatas!=null && !linkDatas.isEmpty()) {
					    	// Indexes 0 to 3 are url, image, title and origin, so the list must
					    	// hold at least four entries.
					    	params.put("linkUrl", linkDatas.get(0));
					    	params.put("linkImage", linkDatas.get(1));
					    	params.put("linkTitle", linkDatas.get(2));
					    	params.put("linkOrigin", linkDatas.get(3));
					    	log("image url: "+ linkDatas.get(1));
                    } else if(mLinkDatas != null && !mLinkDatas.isEmpty()) {
					    	params.put("linkUrl", mLinkDatas.get(0));
					    	params.put("linkImage", mLinkDatas.get(1));
					    	params.put("linkTitle", mLinkDatas.get(2));
					    	params.put("linkOrigin", mLinkDatas.get(3));
                    } else {
					    	params.put("linkUrl", "");
					    	params.put("linkImage", "");
					    	params.put("linkTitle", "");
					    	params.put("linkOrigin", "");
                    }
			    	// For example, (37.5, 127.0) is sent as "37.5,127.0", and the (0,0) sentinel
			    	// is sent as an empty string.
			    	if(getMyLocation().latitude == 0.0 && getMyLocation().longitude == 0.0) {
			    		params.put("location", "");
			    	} else {
			    		params.put("location", getMyLocation().latitude+","+getMyLocation().longitude);
			    	}

                    // The edit reuses CastAddJob with the edit URL and the local files gathered in
                    // topicAddToImageDown.
                    CastAddJob castAddJob = new CastAddJob(getBaseActivity(), getRequestUrl(R.string.url_cast_edit), params, mLocalAttachments);
                    JobRunner.runIfConnectedToNetwork(getApplicationContext(), castAddJob);
	
            }
        }
    }
    
    /**
     * Prepares every attachment as a local file, then sends the edit. Local items are added at
     * once; remote ones ("http" prefix) are downloaded asynchronously, so the loop ends before
     * they are ready. Items go in completion order: with a remote first item and a local second
     * one, the local file is added at index 0 and the count becomes 1. The download then lands at
     * index 1, the count becomes 2, which equals the size, and EditCast runs.
     */
    public void topicAddToImageDown() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		mAttachCount = 0;
		// Starting each save from an empty list and a zero count keeps earlier tries from adding
		// duplicates.
		mLocalAttachments.clear();
		showLoadingBar();
		if (mAttachments.size() > 0) {
			for (Attachment item : mAttachments) {
				
				if (item.getUri().startsWith("http")) {
					final Attachment attach = item;
					// The content id is used as the image key; loadTopicFromList copies it into
					// the uri for remote items.
					imageLoader.loadImage(item.getContentId(), new ImageLoadingListener() {

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
							// A cancelled or failed download only hides the loading bar; the count
							// never reaches the size, so the edit is not sent.
							dismissLoadingBar();
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							// The downloaded bitmap is written into a local image, and the
							// attachment's uri and content id are changed in place. The shared
							// object in mAttachments then counts as local on any later save.
							Uri uri = Utils.getImageUri(getApplicationContext(), arg2);
							String localPath = Utils.getRealPathFromUri(getApplicationContext(), uri);
							attach.setUri(localPath);
							attach.setContentId(localPath);
							if (!attach.getUri().startsWith("http")) {
								mLocalAttachments.add(mAttachCount, attach);
								mAttachCount++;
								if (mAttachCount == mAttachments.size()) {
									EditCast();
								}
							}
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
							dismissLoadingBar();
						}

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}
					});
				} else {
					mLocalAttachments.add(mAttachCount, item);
					mAttachCount++;
					if (mAttachCount == mAttachments.size()) {
						EditCast();
					}
				}
			}

		} else {
			// With no attachments the edit is sent at once.
			EditCast();
		}



    }

    
    /**
     * Offers camera, album or cancel; performAttachmentOption acts on index 0 and 1 only, so
     * cancel does nothing beyond closing the dialog.
     */
    void showAttachmentOptions() {
    	
    	 String[] options1 = new String[] { getLocalizedString("label_take_picture", "사진 촬영"), 
    			 							getLocalizedString("label_choose_album", "앨범에서 사진 선택"), 
    			 							getLocalizedString("label_common_cancel", "취소")
    			 						   };

         AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
         AlertDialog alert;
         builder.setItems(options1, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int item) {
               	performAttachmentOption(item);
                dialog.dismiss();
             }
         });

         alert = builder.create();
         alert.show();
    }
    
    /***** Attachment Option Section Starts *****/
    private static final int REQUEST_EXTERNAL_STORAGE_RESULT = 1;
    private static final int REQUEST_CAMERA_PERMISSION_RESULT = 2;

    /**
     * A camera grant still needs the storage permission before a photo can be taken. A storage
     * grant takes the photo, since the camera was already granted on the way there. Codes other
     * than the camera one go to super first and are then checked for the storage code below.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_CAMERA_PERMISSION_RESULT) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            	if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Log.d("","");
                    }
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_RESULT);
                }
            } else {
                Log.d("","External write has not been granted...!!!");
            }
        } 
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if(requestCode == REQUEST_EXTERNAL_STORAGE_RESULT) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
    }

    /**
     * Runtime permissions apply from API 23. The camera permission is asked first, and the storage
     * permission is asked from its result, so both grants lead to takePhoto. Below API 23 the
     * photo is taken directly.
     */
    void performAttachmentOption(int item) {
        switch (item) {
            case 0 : {
                if(Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            takePhoto();
                        } else {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Log.d("","");
                            }
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_RESULT);
                        }

                    } else {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            Log.d("","");
                        }
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_RESULT);
                    }
                } else {
                    takePhoto();
                }
            }
                break;
            case 1 : {
                // Gallery picks come back through showFile as file paths.
                PhotoFolderListFragment pickerFragement = new PhotoFolderListFragment(new CastGalleryBackListener() {
                    @Override
                    public void onBackMap(ArrayList<String> selectedItems) {
                        showFile(selectedItems);
                    }
                });
                // The picker gets a limit of five and the number already attached, so it can cap
                // the new picks.
                pickerFragement.setPhotoLimit(5);
                pickerFragement.setTargetFragment(this, 0);
                pickerFragement.setAddedAttachmentCount(mAttachments.size());
                addFragment(pickerFragement, PhotoFolderListFragment.TAG);
            }
                break;
        }
    }

    /**
     * Asks for one size for all picked files. The last entry is cancel, and a negative index is
     * also treated as cancel; any other index goes to the list form of performResizeOption.
     */
    public void showFile(final ArrayList<String> filePathArray) {
        if (filePathArray == null || filePathArray.size() == 0) return;
         final String[] options1 = new String[] { getLocalizedString("label_picture_size_small", "작게"), 
				 getLocalizedString("label_picture_size_medium", "중간"), 
				 getLocalizedString("label_picture_size_actual", "실제 크기"),
				 getLocalizedString("label_common_cancel", "취소")};

         AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
         builder.setItems(options1, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
            	 dialog.dismiss();
     			if (which == options1.length - 1 || which < 0) {
     				// cancel.
     				return;
     			}

    			performResizeOption(filePathArray, which);
             }

         });

         builder.create().show();
    }
    
    /**
     * Builds "P_" plus a yyyyMMdd_HHmmss timestamp from the device clock plus ".jpg"; it is used
     * only as the MediaStore title.
     */
    String CreateFileName() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String imageFileName = "P_" + timeStamp + ".jpg";
        return imageFileName;
    }

    /**
     * An empty MediaStore row is inserted first so the camera has a content uri to write the full
     * image to through EXTRA_OUTPUT. The uri is kept for onActivityResult in case the result
     * intent carries no data.
     */
    private void takePhoto() {
        String filename = CreateFileName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        lastCaptureImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, lastCaptureImage);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }
    
    /**
     * Only moves focus to the message field; keyboardIsOff and keyboardIsOffHash hide the soft
     * keyboard through the view's window token.
     */
    private void keyboardIsOn() {
    	mTopicMessageInput.requestFocus();
    }
    
    private void keyboardIsOnHash() {
    	mHashTagEdit.requestFocus();
    }
       
    private void keyboardIsOff() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTopicMessageInput.getWindowToken(), 0);             
    }
    
    private void keyboardIsOffHash() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mHashTagEdit.getWindowToken(), 0);             
    }
    
    /**
     * Shows an empty suggestion list by putting a new adapter with no items in place.
     */
    private void clearAdapter() {
    	ArrayList<HashTag> hashTags = new ArrayList<HashTag>();
    	adapter = new GroupTopicHashTagAdapter(getActivity(), hashTags, "");
    	mHashTagList.setAdapter(adapter);
    	adapter.notifyDataSetChanged();
	}
    
    /**
     * The save action is hidden while the panel is open, so an edit cannot be sent with a
     * half-typed hashtag.
     */
    private void openHashView() {
    	mHashTagLayout.setVisibility(View.VISIBLE);
 
    	SpannableStringBuilder word1 = new SpannableStringBuilder("#");
        word1.setSpan(new ForegroundColorSpan(Color.rgb(51, 107, 199)), 0, word1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
        // Setting an empty text first runs the hashtag watcher's empty branch. That branch records
        // the message cursor into mMessageInputSelection, just after the typed '#', before the
        // panel is seeded with "#".
        mHashTagEdit.setText("");
        mHashTagEdit.setText(word1);
        mHashTagEdit.setSelection(mHashTagEdit.length());
        keyboardIsOnHash();
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.INVISIBLE);
    }
    
    /**
     * Runs when the hashtag text ends with a space. If a two-character span was recorded and the
     * cursor is at or past the last hashtag, that span's text is replaced with the hashtag text.
     * If the message is no longer than the recorded cursor, the hashtag text is appended instead.
     * The message gets a trailing space, the cursor goes to the end, and the panel closes.
     */
    private void closeHashView() {
    	int selectionStart = mMessageInputSelection;
    	String finalText = mTopicMessageInput.getText().toString();
    	String hashText = mHashTagEdit.getText().toString();
    	
    	if(selectionStart >= getCurrentSpanLast() && getCurrentSpanStart() != -1 && getCurrentSpanEnd() != -1) {
			int start = getCurrentSpanStart();
			int end = getCurrentSpanEnd();
			String currentSpan = finalText.subSequence(start, end).toString();
			finalText = finalText.replace(currentSpan, hashText+" ");
		}
    	if(finalText.length() <= selectionStart) {
        	finalText = finalText + hashText;
    	}
    	mTopicMessageInput.setText(finalText+" ");
    	int textInt = mTopicMessageInput.getText().length();
    	mTopicMessageInput.setSelection(textInt);
    	clearAdapter();
		mHashTagLayout.setVisibility(View.GONE);
		keyboardIsOn();
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
    }
    
    /**
     * Runs on the IME done key in the hashtag editor. The text before the cursor loses its last
     * character, the '#' typed in the message, and the hashtag, a space and the rest are put in
     * its place. For example, with "hi #", cursor 4 and hashtag "#tag", the result is "hi #tag "
     * with the cursor at 8.
     */
    private void closeHashView2() {
    	int selectionStart = mMessageInputSelection;
    	String finalText = mTopicMessageInput.getText().toString();
    	String hashText = mHashTagEdit.getText().toString();
    	
    	
    	String firstPart = finalText.substring(0, selectionStart-1);
    	String secondPart = finalText.substring(selectionStart, finalText.length());
    	
    	String sum = firstPart + hashText + " " + secondPart;
    	mTopicMessageInput.setText(sum);
    	mTopicMessageInput.setSelection((firstPart+hashText+" ").toString().length());
    	mHashTagEdit.setText("");
    	clearAdapter();
		mHashTagLayout.setVisibility(View.GONE);
		keyboardIsOn();
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
    }
    
    /**
     * Colours every '#' followed by a run of word characters or a run of non-word characters. In
     * "a #tag b" it colours "#tag"; in "# x" it colours "# ". EXCLUSIVE_INCLUSIVE lets text typed
     * right after a match take the colour. Spans are only added, so earlier ones stay on the
     * Editable; adding spans changes no characters, so the TextWatcher does not fire again.
     */
    private void setHashTagColor(Editable s) {
    	Spannable wordToSpan = s;
    	Pattern p = Pattern.compile("#(\\w+|\\W+)");
    	Matcher m = p.matcher(wordToSpan);

    	while (m.find()) {
    		int start = m.start();
    		int end = m.end();
    		  wordToSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 107, 199)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	}

    }

    
    /**
     * Returns [start, end) pairs of the prefix followed by at least one word character. For "#ab c
     * #d" it gives [0,3] and [6,8]. A lone "#" never matches.
     */
    public ArrayList<int[]> getSpans(String body, char prefix) {
        ArrayList<int[]> spans = new ArrayList<int[]>();

        Pattern pattern = Pattern.compile(prefix + "\\w+");
        Matcher matcher = pattern.matcher(body);

        // Check all occurrences
        while (matcher.find()) {
            int[] currentSpan = new int[2];
            currentSpan[0] = matcher.start();
            currentSpan[1] = matcher.end();
            spans.add(currentSpan);
        }

        return spans;
    }
    
    /**
     * Asks the server for suggestions for the partial hashtag; the answer arrives as EventConfig
     * type 4100.
     */
    private void loadHashTag(String hashtag) {
    	
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("deviceKey", mDeviceId);
    	params.put("token", getSessionToken());
        params.put("hashtag", hashtag);
    	
	    HashTagJob hashTagJob = new HashTagJob(getRequestUrl(R.string.url_cast_hashtag_list), params);
	 	JobRunner.runIfConnectedToNetwork(getApplicationContext(), hashTagJob);
    }
    
     /**
      * The save action is disabled for an empty message or one that is only whitespace; for
      * example, "  \n " trims to empty.
      */
     void enableSaveIfNotEmpty(Editable s) {
    	 boolean disabled = mTopicMessageInput.length() == 0
        	                || mTopicMessageInput.getText().toString().trim().replaceAll("\\n|\\r", " ").length() == 0;
    	 
    			getBaseActivity().enableRightAction(!disabled);
    }
 
     /**
      * Looks for a two-character hashtag, such as "#a", that ends exactly at the cursor. For "x
      * #a" with the cursor at 4 the match is [2,4], so the span is stored as 2..4 and true is
      * returned. The end of the last match is always stored in currentSpanLast, and when there is
      * no match both stay unchanged.
      */
     private boolean backHashTag(int selectionStart, String s) {
    	 boolean isBack = false;
    	 
    	String finalText = s.toString();
    	ArrayList<int[]> hashtagSpans = getSpans(finalText, '#');
 		int size = hashtagSpans.size();
 		
 		for (int[] span : hashtagSpans) {
 			int spanLength = (span[1] - span[0]);
 			if(spanLength == 2) {
        		if(span[1] == selectionStart) {
        			setCurrentSpanStart(span[0]);
        			setCurrentSpanEnd(span[1]);
    				isBack = true;
        			break;
        		}
        	}
		}

 		if(size != 0) {
 			int[] lastOne = hashtagSpans.get(size-1);
 			setCurrentSpanLast(lastOne[1]);
 		}
		
 		return isBack;
     }
     
    /**
     * Finds the views and wires the listeners. It then asks for the topic detail when the screen
     * was opened from a CastDetailsFragment or HomeFragment target, or when editChk is set.
     */
    private void initViews() {
	    try {
			mDeviceId = AndroidDevice.getDeviceId(getActivity());
		} catch (IOException e1) {
			e1.printStackTrace();
		}

        mTopicMessageInput = (EditText) getView().findViewById(R.id.msg_board_topic_edit_message_edit);
	    // The done key sends the edit only for a non-empty message, but it consumes the action
	    // either way.
	    mTopicMessageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (v.length() != 0) {
						topicAddToImageDown();
					}
					handled = true;
				}
				return handled;
			}
		});

        mTopicMessageInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try
		    	{
		    	    // start is the index of the first inserted character. On a deletion at the
		    	    // end, start equals the length and charAt throws; the empty catch absorbs
		    	    // this. A count of 0 means a deletion, which never opens the panel.
		    	    char currentChar  = s.charAt(start);  
		    	    
		    	    // count > 0 limits this to insertions, and mFirstMessageSet skips the
		    	    // programmatic fill from loadTopicFromList.
		    	    if (!mFirstMessageSet && count > 0 && currentChar == '#') {
		    	       openHashView();
		    	    }
		    	    
		    	    if (mFirstMessageSet) {
		    	       mFirstMessageSet = false;
		    	    }
		    	    
		    	}
		    	catch(Exception ex){}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// On every change the hashtag span state is updated from the cursor, hashtags are
				// coloured, and the save action is set from the content.
				int selectionStart = mTopicMessageInput.getSelectionStart();
				backHashTag(selectionStart, s.toString());
			    setHashTagColor(s);
			    enableSaveIfNotEmpty(s);
			}   
		});
        mHashTagLayout = (RelativeLayout) getView().findViewById(R.id.msg_topic_edit_hash_tag);
        mHashTagLayout.setVisibility(View.GONE);
		mHashTagList = (ListView) getView().findViewById(R.id.msg_board_topic_hash_tag_list);
		mHashTagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		    	
		    	// Same splice as closeHashView2, using the suggestion's hashtag text in place of
		    	// the typed one.
		    	String finalText = mTopicMessageInput.getText().toString();
		    	String hashText = adapter.getItem(position).getHashtag();
		    	
		    	int selectionStart = mMessageInputSelection;
		    	
		    	String firstPart = finalText.substring(0, selectionStart-1);
		    	String secondPart = finalText.substring(selectionStart, finalText.length());
		    	
		    	String sum = firstPart + hashText + " " + secondPart;
		    	mTopicMessageInput.setText(sum);
		    	mTopicMessageInput.setSelection((firstPart+hashText+" ").toString().length());
		    	
		    	// Emptying the hashtag editor runs its empty branch once more, which records the
		    	// current message cursor and hides the panel before it is hidden again here.
		    	mHashTagEdit.setText("");
		    	clearAdapter();
				mHashTagLayout.setVisibility(View.GONE);
				keyboardIsOn();
				updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
			}
			
		});
        mHashTagEdit = (FontEditText) getView().findViewById(R.id.msg_board_topic_edit_message_hashtag);
        mHashTagEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					closeHashView2();
					handled = true;
				}
				return handled;
			}
		});
        mHashTagEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
		    	
		    	// An empty hashtag editor records the message cursor and returns to the message.
		    	if(s.toString().length() == 0) {
		    		
		    		mMessageInputSelection = mTopicMessageInput.getSelectionStart();
		    		mHashTagLayout.setVisibility(View.GONE);
		    		keyboardIsOn();
		    		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
		    		
		    	} else {
		    		
		    		int iLen = s.length();
	            	// A second '#' typed at the end is removed again. The delete itself runs this
	            	// watcher again with the shorter text, so the early return skips the rest for
	            	// the longer text; for example "#ab#" becomes "#ab". A lone "#" (length 1) is
	            	// kept.
	            	if (iLen > 1 && s.charAt(iLen - 1) == '#')
	    	        {
	            		s.delete(iLen - 1, iLen);
	    	            return;
	    	        }
	            	
	            	// A trailing space finishes the hashtag. Otherwise suggestions are cleared and
	            	// requested again once the text has two or more characters, for example "#a".
	            	if(s.toString().endsWith(" ")) {
	            		
	            		closeHashView();
	            		
	            	} else {
	            		
	            		mHashTagLayout.setVisibility(View.VISIBLE);
	            		keyboardIsOnHash();
	            		clearAdapter();
	    				if(s.toString().length() >= 2) {
	    					loadHashTag(s.toString());
	    				}
	            	}
	            	
		    	}
		    	 setHashTagColor(s);
			} 
		});
        

        mLocationButton = (CheckBox) getView().findViewById(R.id.talk_write_bottom_share_location);
        mLinkButton = (ImageButton) getView().findViewById(R.id.talk_write_bottom_link);
        mAttachButton = (ImageButton) getView().findViewById(R.id.talk_write_bottom_attach);
        getView().findViewById(R.id.talk_write_bottom_share_location).setOnClickListener(getOnClickListener());
        getView().findViewById(R.id.talk_write_bottom_attach).setOnClickListener(getOnClickListener());
        getView().findViewById(R.id.talk_write_bottom_link).setOnClickListener(getOnClickListener());
  
        // Fetching the detail needs mTopic, set before this runs by setCast.
        if(getTargetFragment() instanceof CastDetailsFragment) {
        	loadTopicDetail();
        } else if(getTargetFragment() instanceof HomeFragment) {
        	loadTopicDetail();
        } else if(editChk == true) {
        	loadTopicDetail();
        }
    }
    
    
    /**
     * Fills the form from the server topic. The message gets a trailing space and hashtag
     * colouring. The link fields are stored, the attachment list is replaced, and the delete
     * listener is rebuilt over it. Remote attachments without a name get one from their content
     * id, and their uri is set to that id, which marks them for download at save.
     */
    private void loadTopicFromList(Topic mTopic) {
    	
    	LinearLayout mailAttachmentsParent = (LinearLayout) getView().findViewById(R.id.talk_links_parent);
    	mailAttachmentsParent.setVisibility(View.VISIBLE);
    	LinearLayout talkAttachmentsParent = (LinearLayout) getView().findViewById(R.id.talk_attachments_parent);
    	talkAttachmentsParent.setVisibility(View.VISIBLE);
        imageLoader = ImageLoader.getInstance();

    	if(mTopic != null) {
    		// Set before setText so that the message watcher does not open the hashtag panel for a
    		// message that starts with '#'.
    		mFirstMessageSet = true;
    		
    		SpannableStringBuilder word1 = new SpannableStringBuilder(mTopic.getMessage()+" ");
    		word1.setSpan(new ForegroundColorSpan(Color.rgb(33, 138, 254)), 0, word1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
    		Editable wordToSpan = new SpannableStringBuilder(mTopic.getMessage()+" ");
    		Spannable finalSpannable = setUpHashTagColor(wordToSpan);
    		mTopicMessageInput.setText(finalSpannable);
    		mLinkDatas = new ArrayList<String>();
			mLinkDatas.add(mTopic.getLinkUrl());
			mLinkDatas.add(mTopic.getLinkImage());
			mLinkDatas.add(mTopic.getLinkTitle());
			mLinkDatas.add(mTopic.getLinkOrigin());
    		mAttachments = mTopic.getFileAttachments();

    	}
    	
    	// A preview is shown only when url, title and origin are all non-empty; the image may be
    	// empty.
    	if (!mLinkDatas.get(0).equals("") && !mLinkDatas.get(2).equals("") && !mLinkDatas.get(3).equals("")) {    			
			showLinkAttachment(getApplicationContext(), R.layout.viewlet_group_link_frame_dismissable_topic_add2, mailAttachmentsParent, mLinkDatas);
		}
    	

        mAttachmentDeleteListener = new OnAttachmentDeleteListener((ViewGroup) getView().findViewById(R.id.talk_attachments_parent), mAttachments, mRemovedAttachments, this);
        mAttachmentDeleteListener.setAttachmentActionBar(getView().findViewById(R.id.talk_write_bottom_attach)); 
        
        if (mAttachments.size() > 0) {
            for (Attachment attatchItem : mAttachments) {
                if (TextUtils.isEmpty(attatchItem.getName())) {                	
                	String filename = Uri.parse(attatchItem.getContentId()).getLastPathSegment();
                    attatchItem.setName(filename);
                    attatchItem.setUri(attatchItem.getContentId()); // 이미지 다운을 위한 key
                    setImageUploadOrder(getImageUploadOrder()+1);
                }
            }
            ForumHelperEdit.showAttachmentsOnUri(getApplicationContext(), R.layout.viewlet_mail_attachment_frame_dismissable_forum, talkAttachmentsParent, mAttachments, mAttachmentDeleteListener, false);
        }
        // Only one link is allowed: the link button works only while no preview is shown.
        if(mailAttachmentsParent.getChildCount() == 0) {
        	getView().findViewById(R.id.talk_write_bottom_link).setEnabled(true);
        } else {
        	getView().findViewById(R.id.talk_write_bottom_link).setEnabled(false);
        }
        
        // Attaching stays possible up to four items and stops at five, which matches the picker's
        // limit of five.
        if(mAttachments.size() <= 4) {
        	getView().findViewById(R.id.talk_write_bottom_attach).setEnabled(true);
        } else {
        	getView().findViewById(R.id.talk_write_bottom_attach).setEnabled(false);
        }

    	
    }
    
    /**
     * Same match as setHashTagColor but with the colour used for loaded text, and it returns the
     * coloured text for setText.
     */
    private Spannable setUpHashTagColor(Editable s) {
    	Spannable wordToSpan = s;
    	Pattern p = Pattern.compile("#(\\w+|\\W+)");
    	Matcher m = p.matcher(wordToSpan);

    	while (m.find()) {
    		int start = m.start();
    		int end = m.end();
    		  wordToSpan.setSpan(new ForegroundColorSpan(Color.rgb(33, 138, 254)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	}
    	
    	return wordToSpan;

    }


    /**
     * Only RESULT_OK is handled. With no result data the stored MediaStore uri is used. With data
     * but no uri, the newest image in the 'Pictures' bucket is used. Otherwise the returned uri is
     * used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("reques code"+requestCode);
        // 4. 파일 선택의 결과를 화면에 맞게 변경한다
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
			case 14082: { // camera activity result
                if (data == null) {
                	log("@@@@ lastCaptureImage " + lastCaptureImage);
					showPhoto(lastCaptureImage);
				} else{
					Uri imgUri = data.getData();
					if(imgUri==null){
						log("@@@@ imgUri is  null");
				        String path = getLastPhotoFromImageFolder();
				        showPhoto2(path);
					}else{
						log("@@@@ imgUri is not null");
						showPhoto(imgUri);
					}
				}break;
            }
            }
        }
    }

	/**
	 * Queries the file path and id of images in the bucket named 'Pictures', newest DATE_TAKEN
	 * first, and returns the first row's path, or "" when there are none.
	 */
	private String getLastPhotoFromImageFolder() {
		String[] columns = { MediaStore.Images.Media.DATA, 
	              MediaStore.Images.Media._ID };
	    String orderBy = MediaStore.Images.Media.DATE_TAKEN;
	    String imageUrls = "";
	 
	    Cursor imagecursor = this.getContentResolver().query(
	      MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, 
	      MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "='Pictures'", null, 
	      orderBy + " DESC");
	 
	    System.out.println("@@@@ =====> Array imagecursor.getCount() => " + imagecursor.getCount());
	    if(imagecursor.getCount() != 0){
	       int dataColumnIndex;
	       imagecursor.moveToPosition(0);
	       dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
	       imageUrls = imagecursor.getString(dataColumnIndex);  
	    }
	    imagecursor.close();
	    System.out.println("@@@@ =====> Array path => " + imageUrls);
	    return imageUrls;
	}
	
	/**
	 * Path form of showPhoto: files over 1 MiB go to the resize dialog, and smaller ones are
	 * attached as they are.
	 */
	private void showPhoto2(String filePath) {
        log("showPhoto" + filePath);
        long length = new File(filePath).length();
        log("showPhoto length " + length);
        if (length > IMAGE_SIZE) {
            // let the user choose resize options.
            showResizeOptions(filePath, length);

        } else {
            showLocalAttachmentOnUi(filePath, new File(filePath).length());
        }
    }

    /**
     * A uri with no last path segment is ignored. Otherwise the file path is found through the
     * content resolver, and the file is sent to resizing or attached directly by the same 1 MiB
     * rule.
     */
    private void showPhoto(Uri fileUri) {
        String path = fileUri.getLastPathSegment();
        if(path!= null && !TextUtils.isEmpty(path)) {
            String filePath = Utils.getFilePathFromContentUri(fileUri, getContentResolver());
            log("showPhoto" + filePath);

            long length = new File(filePath).length();
            log("showPhoto length " + length);
            if (length > IMAGE_SIZE) {
                showResizeOptions(filePath, length);
            } else {
                showLocalAttachmentOnUi(filePath, new File(filePath).length());
            }
        }
    }

    /**
     * Labels show the expected sizes: medium is length / 4 and small is length / 8. For example,
     * 4,000,000 bytes shows 1,000,000 and 500,000 bytes, formatted by humanReadableByteCount with
     * SI units. The last entry cancels.
     */
    private void showResizeOptions(final String filePath, long length) {
        String realsize = ForumHelper.humanReadableByteCount(length, true);
        String midiumsize = ForumHelper.humanReadableByteCount(length / 4, true);
        String smallsize = ForumHelper.humanReadableByteCount(length / 8, true);
        final String[] options = new String[] { getLocalizedString("label_picture_size_small", "작게") + " (" + smallsize + ")",
                                                getLocalizedString("label_picture_size_medium", "중간") + " (" + midiumsize + ")",
                                                getLocalizedString("label_picture_size_actual", "실제 크기") + " (" + realsize + ")",
                                                getLocalizedString("label_common_cancel", "취소") };

                TextView messageView = new TextView(getBaseActivity());
                float textSize = messageView.getTextSize();
                int hPadding = (int) (textSize / 2.0f);
                int vPadding = (int) (hPadding * 1.5);
                messageView.setPadding(vPadding, (int) textSize, vPadding, (int) textSize);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == options.length - 1 || which < 0) {
                            // cancel.
                            return;
                        }

                        performResizeOption(filePath, which);
                    }
                });

                builder.create().show();
    }
    
    /**
     * Resizes each picked file by scale 8, 4 or 1 for options 0, 1 and 2. Only results that decode
     * as bitmaps are kept, in pick order. The array has the input's length, so the second loop
     * stops at the first unused slot. For example, if the second of three picks fails to decode,
     * the array is [p1, p3, null].
     */
    void performResizeOption(final ArrayList<String> filePathArray, int item) {
		showLoadingBar();
		String[] array = new String[filePathArray.size()];
		int count = 0;

		for (String filePath : filePathArray) {
	         String resisePath = null;
	         switch (item) {
	             case 0: {
                     resisePath = BitmapUtils.getResizedFileByScale(getApplicationContext(), filePath, 8);
                     log("scale by 8 " + resisePath);
                 }
                     break;
	             case 1:
                 {
                     log("resize by 4");
                     resisePath = BitmapUtils.getResizedFileByScale(getApplicationContext(), filePath, 4);
                     log("resize by 4 " + resisePath);
                 }
                     break;
	             case 2:
                 {
                     resisePath = BitmapUtils.getResizedFileByScale(getApplicationContext(), filePath, 1);
                     log("resize by 0 " + resisePath);
                 }
                     break;
	             // showFile already filters out the cancel index, so this case is not reached from
	             // there.
	             case 3:
                     // cancel
                     return;
	         }
	         
	         Bitmap bitmap = BitmapFactory.decodeFile(resisePath);
			 if (bitmap != null) {
				array[count] = resisePath;
				count = count + 1;
			 }
		}
		
		for(String filePath : array) {
			if (filePath == null) break;
			long size = new File(filePath).length();
	        // Each file is checked for duplicates and against the 20 MB total. The first one over
	        // the limit shows an alert and stops the loop; files attached before it stay.
	        boolean attached = isFileAttached(mAttachments, filePath, size);
	        if (!attached) {
	            boolean fromLocalFile = filePath.startsWith("/");
	            if (fromLocalFile) {
	                long attachmentAmount = size + getLocalAttachmentSize();
	                if (attachmentAmount > ATTACHMENT_LIMIT) {
	                // show alert.
	                    dismissLoadingBar();
	                    String alert = getLocalizedString("alert_confirm_email_attachment_exceed_limit",
	                                                      "첨부 파일의 크기가 허용 한도를 초과하였습니다.");
	                    showAlertInformDialog(alert, null);
	                    return;
	                }
	            }
	            showLocalAttachmentOnUi(filePath, size);
	        }

		}
		
	}
    
    
    /**
     * Single-file form used by the camera path: scale 8, 4 or 1, then attach the resized file with
     * its new length.
     */
    void performResizeOption(final String filePath, int item) {
        switch (item) {
            case 0: {
                String resise4Path = BitmapUtils.getResizedFileByScale(getApplicationContext(), filePath, 8);
                log("scale by 8 " + resise4Path);
                showLocalAttachmentOnUi(resise4Path, new File(resise4Path).length());
            }
            break;
            case 1: {
                log("resize by 4");
                String resise2Path = BitmapUtils.getResizedFileByScale(getApplicationContext(), filePath, 4);
                log("resize by 4 " + resise2Path);
                showLocalAttachmentOnUi(resise2Path, new File(resise2Path).length());
            }
            break;
            case 2: {
                String resise1Path = BitmapUtils.getResizedFileByScale(getApplicationContext(), filePath, 1);
                log("resize by 1 " + resise1Path);
                showLocalAttachmentOnUi(resise1Path, new File(resise1Path).length());
            }
            break;
            case 3: {
                // cancel
            }
            break;
        }
    }

    /**
     * Skips a file already in the list. It also refuses a local file ('/' path) that would push
     * the local total over ATTACHMENT_LIMIT. The file is added only if it decodes as a bitmap.
     * After that the attach button is enabled or disabled by count, and the whole strip is drawn
     * again.
     */
    void showLocalAttachmentOnUi(String fileFullPath, long size) {
        // if the attachment is in the list do not update.
        boolean attached = isFileAttached(mAttachments, fileFullPath, size);
        if (attached == true) {
            dismissLoadingBar();
            return; // ignore and return.
        }
        boolean fromLocalFile = fileFullPath.startsWith("/");
        if (fromLocalFile) {
            // For example, 19 MB already attached plus a new 2 MB file is 21 MB, which is over the
            // 20 MB limit, so an alert is shown.
            long attachmentAmount = size + getLocalAttachmentSize();
            if (attachmentAmount > ATTACHMENT_LIMIT) {
                // show alert.
                dismissLoadingBar();
                String alert = getLocalizedString("alert_confirm_email_attachment_exceed_limit",
                                                  "첨부 파일의 크기가 허용 한도를 초과하였습니다.");
                showAlertInformDialog(alert, null);
                return;
            }
        }
        Attachment attachment = new Attachment();
        attachment.setFromLocalFile(fromLocalFile);
        attachment.setName(Uri.parse(fileFullPath).getLastPathSegment());
        attachment.setSize(size);
        attachment.setUri(fileFullPath);
    		
		Bitmap bitmap = BitmapFactory.decodeFile(attachment.getUri());
		if (bitmap != null) {
			mAttachments.add(attachment);
			setImageUploadOrder(getImageUploadOrder() + 1);
		}


        // refresh attachments...
        if(mAttachments.size() <= 4) {
        	getView().findViewById(R.id.talk_write_bottom_attach).setEnabled(true);
        } else {
        	getView().findViewById(R.id.talk_write_bottom_attach).setEnabled(false);
        }
        
        LinearLayout mailAttachmentsParent = (LinearLayout) getView().findViewById(R.id.talk_attachments_parent);
        ForumHelper.showAttachmentsOnUri(getApplicationContext(), R.layout.viewlet_mail_attachment_frame_dismissable_forum, mailAttachmentsParent, mAttachments, mAttachmentDeleteListener, false);
        dismissLoadingBar();
    }

    private static final long BYTES_IN_MEGABYTE = (1024 * 1024);
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, counted only over local attachments.
     */
    private static final long ATTACHMENT_LIMIT = BYTES_IN_MEGABYTE * 20;
    /**
     * A match needs both the same uri, ignoring case, and the same size; the same path with a
     * different size counts as a new file.
     */
    boolean isFileAttached(List<Attachment> attachments, String fileFullPath, long size) {
        log("isFileAttached......."+attachments);
        for (Attachment attachmentFile : attachments) {
            boolean samePath = attachmentFile.getUri().equalsIgnoreCase(fileFullPath);
            boolean sameSize = (size == attachmentFile.getSize().longValue());
            if (samePath && sameSize) return true;
        }
        return false;
    }
    
    long getLocalAttachmentSize() {
        long totlaAttachmentSize = 0;
        for (Attachment attachment : mAttachments) {
            String fileName = attachment.getUri();
            if (fileName.startsWith("http://") || fileName.startsWith("https://")) {
                ; // not included.
            }
            else {
                totlaAttachmentSize += attachment.getSize();
            }
        }

        return totlaAttachmentSize;
    }
    
    /**
     * Must be called before the view is created. A stored location such as "37.56,126.97" becomes
     * LatLng(37.56, 126.97). Text without a comma is ignored, and parts that are not numbers make
     * Double.parseDouble throw.
     */
    public void setCast(Topic topic) {
    	mTopic = topic;
    	if(!StringUtils.isEmpty(mTopic.getLocation()) && mTopic.getLocation().contains(",")) {
    		String[] latlong = mTopic.getLocation().split("\\,");
    		if(latlong.length > 1) {
    			  myLocation = new LatLng(Double.parseDouble(latlong[0]), Double.parseDouble(latlong[1]));
    		}
    	}
    }
    
    /**
     * If the device id lookup throws, "android" is sent as the device key. The answer arrives as a
     * TopicDetailResponse on the bus.
     */
    public void loadTopicDetail() {
    	Map<String, String> params = new HashMap<String, String>();
    	try {
    			params.put("deviceKey", AndroidDevice.getDeviceId(getApplicationContext()));
    		} catch (Exception e) {
    			e.printStackTrace();
    			params.put("deviceKey", "android");
    		}
    	
    	params.put("token", getSessionToken());
		params.put("id", String.valueOf(mTopic.getId()));
		showLoadingBar();
		CastDetailJob topicDetailJob = new CastDetailJob(getRequestUrl(R.string.url_cast_detail), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), topicDetailJob);
    }
    
    /**
     * Draws the link preview: index 1 is the image, 2 the title, 3 the origin text. It needs
     * imageLoader, which loadTopicFromList sets before calling this.
     */
    public void showLinkAttachment(Context context, int layoutResurceId, LinearLayout mailAttachmentsParent, final ArrayList<String> link){
        final LinearLayout parent = mailAttachmentsParent;
        View attachementFrame = LayoutInflater.from(context).inflate(layoutResurceId, null);
        TextView linkTitle = (TextView) attachementFrame.findViewById(R.id.tv_link_attachment_title);
        TextView linkUrl = (TextView) attachementFrame.findViewById(R.id.tv_link_attachment_url);
        ImageView linkImage = (ImageView) attachementFrame.findViewById(R.id.imv_link_image);
        linkImage.setVisibility(View.VISIBLE);
        linkImage.setTag(link.get(1));
 		imageLoader.displayImage(link.get(1), linkImage);
        if (!link.get(2).equals("")) {
        	linkTitle.setText(link.get(2));
        }
        if(!link.get(3).equals("")){
        	linkUrl.setText(link.get(3));
        }
        
        ImageButton closeLink = (ImageButton) attachementFrame.findViewById(R.id.message_attachment_link_action);
        closeLink.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {    
                // Clearing the shared list in place makes EditCast send empty link fields unless a
                // new link is added through the dialog, and the link button becomes usable again.
                mLinkDatas.clear();
                parent.removeAllViews();
                parent.setVisibility(View.GONE);
                getView().findViewById(R.id.talk_write_bottom_link).setEnabled(true);
            }
        });
        parent.addView(attachementFrame);
    }
    
}
