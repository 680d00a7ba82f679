/*
 * Lets the logged-in user change their nickname and profile photo. initView fills the screen from
 * the Profile given through setUser and loads the current thumbnail into mBitmap. Tapping the
 * photo or the camera icon opens a dialog; the camera, album and crop steps come back through
 * onActivityResult and leave the new picture in mThumbBitmap. Save runs changeProfile, which
 * checks the nickname, picks the photo bytes and queues a ProfileEditJob. The job's reply arrives
 * later on the event bus in onEventMainThread, which stores the nickname and closes the screen.
 * The bus registration made in onActivityCreated lasts until onDestroyView.
 */
package com.lorvolia.m.app.component.mypage.faragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.ImageConvertUtil;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.CircleImageView;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.mypage.job.ProfileEditJob;
import com.lorvolia.m.app.component.mypage.model.Profile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @fileName : MyPageEditFragment.java
 * @description : 마이페이지 수정
 */
public class MyPageEditFragment extends BaseFragment {

	public static final String TAG = MyPageEditFragment.class.getName();

	/**
	 * This file in the root of external storage receives the cropped image. The crop request and
	 * the crop-result branch both find it through getTempPhotoFileUri.
	 */
	private final static String TEMP_PHOTO_FILE = "temp.jpg";
	/**
	 * These three request codes tell the camera, album and crop results apart in onActivityResult.
	 */
	private final static int REQUEST_CODE_SHOOT_PHOTO = 1;
	private final static int REQUEST_CODE_PICK_PHOTO = 2;
	private final static int REQUEST_CODE_IMAGE_CROP = 3;
	/**
	 * This stays "" if getDeviceId throws in initView, and it is then sent as "deviceKey"
	 * unchanged.
	 */
	private String mDeviceId = "";

	private CircleImageView profilImage;
	private ImageView profilCamera;
	private TextView profilName;
	private TextView profilNewName;
	private TextView profilNameText;
	private TextView profilNewNickNameText;
	private TextView profilBottomText;
	private EditText profilNewNickName;
	/**
	 * setUser must be called before onActivityCreated for initView to fill in the name, nickname
	 * and photo; with null those views keep their layout defaults.
	 */
	private Profile user = (Profile) null;
	private Language lang;

	/**
	 * This is set by shootPhoto to the MediaStore row the camera writes into, or by the album
	 * result to the picked URI. If cropping cannot run, it is the fallback source for the
	 * thumbnail.
	 */
	private Uri mCapturedImageUri;
	/**
	 * This holds a picture chosen in this session. changeProfile sends it in preference to
	 * mBitmap. The delete option clears it.
	 */
	private Bitmap mThumbBitmap;
	List<Attachment> mAttachments = new ArrayList<Attachment>();

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * This holds the photo loaded from the server, or the default no-profile image after delete.
	 * It is uploaded only when no new picture was chosen.
	 */
	private Bitmap mBitmap;

	public Profile getUser() {
		return user;
	}

	public void setUser(Profile user) {
		this.user = user;
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	/**
	 * The action bar is hidden here and again in onCreate, each time before the superclass call.
	 */
	@Override
	public void onAttach(Activity activity) {
		getBaseActivity().getSupportActionBar().hide();
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mypage_edit, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getBaseActivity().getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBuses.BUS_COMPONENTS.register(this);
		// fragment setup
		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onDestroyView() {
		// This pairs with the register call in onActivityCreated, so profile-edit replies stop
		// reaching this fragment once its view is gone.
		EventBuses.BUS_COMPONENTS.unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		updateActionBar();
	}

	@Override
	public void onFragmentStop() {
		super.onFragmentStop();
	}

	/**
	 * The two ids handled here are the action ids that updateActionBar places on the left and
	 * right buttons. Cancel leaves without saving. Save only starts the request; the screen closes
	 * when the reply event arrives.
	 */
	@Override
	public void onControlClick(View view) {
		switch (view.getId()) {

		case R.id.action_bar_action_cancel:
			finish();
			break;
		case R.id.action_bar_action_save:
			changeProfile();
			break;

		default:
			break;
		}
	}

	/**
	 * Only config type 4135 is handled. On a failed or unparsable reply nothing happens, so the
	 * screen stays open. The nickname saved to preferences is read from the field when the reply
	 * arrives.
	 */
	public void onEventMainThread(final EventBuses.EventConfig event) {

		switch (event.getConfigType()) {
		// profile edit response
		case 4135:

			final BaseResponse response = JSONParser.parse(event.getResponse(), BaseResponse.class);
			if (response != null && response.isOK()) {
				String nickname = profilNewNickName.getText().toString();

				getPreferenceManager().save("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", nickname);
				finish();
			}
			break;
		}
	}

	/**
	 * The checks run in order: an empty nickname shows an alert, then a nickname containing an
	 * emoticon shows a different alert, and only then is the request built. The photo is chosen
	 * like this: after picking a new picture, mThumbBitmap is sent. After delete, mThumbBitmap is
	 * null and mBitmap is the default drawable, so the default image's bytes are sent. If neither
	 * is set, photoData stays null.
	 */
	private void changeProfile() {
		String nickname = profilNewNickName.getText().toString();
		boolean hasEmotion;
		if (StringUtils.isEmpty(nickname)) {
			showAlertInformDialog(getLocalizedString("alert_no_content", "내용을 입력하여 주세요."));
		} else {
			hasEmotion = StringUtils.hasEmotion(nickname);
			if (hasEmotion)
				showAlertInformDialog(getLocalizedString("8"));
			else {
				lang = getLanguagePackManager().getSelectedLanguage();
				if (lang == null)
					lang = Language.getAlternativeLanguage();

				byte[] photoData = null;
				if (mThumbBitmap != null) {
					photoData = getScaledImageData();
				} else if (getmBitmap() != null) {
					photoData = ImageConvertUtil.convertBitmapToByeteArray(getmBitmap());
				}

				Map<String, String> params = new HashMap<String, String>();

				params.put("deviceKey", mDeviceId);
				params.put("token", getSessionToken());
				params.put("nickname", nickname);

				// The device id, session token and nickname go as string parameters, with the
				// photo bytes passed separately. The result comes back as an EventConfig handled
				// in onEventMainThread.
				ProfileEditJob profilEditJob = new ProfileEditJob(getApplicationContext(), getRequestUrl(R.string.url_profile_edit),
						params, photoData);
				JobRunner.runIfConnectedToNetwork(getApplicationContext(), profilEditJob);

			}
		}
	}

	@Override
	public void updateActionBar() {
		setToolbarAlpha();
		updateActionBarTitle("label_my_profile", "내 프로필", "#cf3232");

		updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);

		updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
		updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_save, getBaseActivity().getImageDrawabe(R.drawable.button_selector_save));

		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

		// 하단 이동메뉴 바 invisible
		updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);

		getBaseActivity().hide();
	}

	/**
	 * The four items map to indexes 0 to 3. Cancel (3) matches no case and only closes the dialog.
	 * Delete swaps in the bundled default image without any server call; the change reaches the
	 * server only when the user saves.
	 */
	void showAttachmentOptions() {
		String[] options = new String[] {
				getLocalizedString("label_take_picture", "사진 촬영"),
				getLocalizedString("label_choose_album", "앨범에서 사진 선택"),
				getLocalizedString("label_action_delete", "삭제하기"),
				getLocalizedString("label_common_cancel", "취소")

		};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		builder.setItems(options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				switch (item) {
				case 0:
					shootPhoto();
					break;
				case 1:
					pickPhoto();
					break;
				case 2:
					Bitmap profile = BitmapFactory.decodeResource(getResources(), R.drawable.img_no_profile);
					setmBitmap(profile);
					mThumbBitmap = null;
					profilImage.setImageBitmap(profile);
					
					break;

				}
				dialog.dismiss();

			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * An empty MediaStore row is inserted first so the camera has a content URI to write into. The
	 * URI is kept in a field because the result branch reads it from there rather than from the
	 * returned intent.
	 */
	private void shootPhoto() {

		String fileName = captureImageFileName();

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName);
		mCapturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		log("URI of image before shooting :" + mCapturedImageUri);

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);

		// The request is started on the host activity, so the platform hands the result to that
		// activity's onActivityResult with this request code.
		getBaseActivity().startActivityForResult(cameraIntent, REQUEST_CODE_SHOOT_PHOTO);
	}

	/**
	 * The title has second resolution, so two shots taken within the same second get the same
	 * title.
	 */
	public static String captureImageFileName() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		Date date = new Date();
		return dateFormat.format(date) + ".jpg";
	}

	private void pickPhoto() {
		Intent imagePickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		getBaseActivity().startActivityForResult(Intent.createChooser(imagePickerIntent, ""), REQUEST_CODE_PICK_PHOTO);
	}

	/**
	 * The crop is fixed at a 1:1 aspect and writes into the temp file. If starting the crop
	 * activity throws, for example when no app handles this action, the uncropped image at
	 * mCapturedImageUri is shown and kept instead.
	 */
	private void cropImage(Uri imageUri) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");

		cropIntent.setDataAndType(imageUri, "image/*");

		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);

		cropIntent.putExtra("output", getTempPhotoFileUri());

		try {
			getBaseActivity().startActivityForResult(cropIntent, REQUEST_CODE_IMAGE_CROP);
		} catch (Exception ex) {
			mThumbBitmap = getImageBitmap(mCapturedImageUri);
			profilImage.setImageBitmap(mThumbBitmap);
		}
	}

	/**
	 * This creates the file only when it is missing, and a failure is only printed. A file URI is
	 * returned either way, so callers may get a path to a file that was never created.
	 */
	private Uri getTempPhotoFileUri() {
		File f = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
		try {
			f.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Uri.fromFile(f);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK, such as the user cancelling, is ignored, and the
		// previous picture is kept.
		if (getBaseActivity().RESULT_OK == resultCode) {
			switch (requestCode) {

			case REQUEST_CODE_SHOOT_PHOTO:
				// The camera wrote into a MediaStore content URI. Its file path is looked up and
				// turned into a file URI before cropping.
				File takePhotoFile = new File(getFileRealPathFromUri(mCapturedImageUri));
				Uri takePhtoFileUri = Uri.fromFile(takePhotoFile);
				cropImage(takePhtoFileUri);

				break;

			case REQUEST_CODE_PICK_PHOTO:
				mCapturedImageUri = data.getData();
				cropImage(mCapturedImageUri);
				break;

			case REQUEST_CODE_IMAGE_CROP:
				Bitmap croppedImg = null;
				try {

					final BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 2 halves each dimension. For example, a 1000x1000 crop
					// decodes as 500x500, which is a quarter of the memory.
					options.inSampleSize = 2;
					options.inPurgeable = true;
					options.inDither = false;

					croppedImg = BitmapFactory.decodeFile(getTempPhotoFileUri().getPath(), options);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// The temp file is removed after decoding, so each crop writes into a fresh file.
				File tempFile = new File(getTempPhotoFileUri().getPath());
				if (tempFile.exists()) {
					tempFile.delete();
				}
				// A null decode, for example when the crop wrote nothing, falls back to the image
				// at mCapturedImageUri.
				if (null == croppedImg) {
					mThumbBitmap = getImageBitmap(mCapturedImageUri);
				} else {
					mThumbBitmap = croppedImg;
				}

				profilImage.setImageBitmap(mThumbBitmap);
				break;
			}
		}
	}

	/**
	 * No scaling happens here. The bitmap is converted as stored, and its size was already reduced
	 * by the decode options or the thumbnail lookup.
	 */
	byte[] getScaledImageData() {
		byte[] photoData = ImageConvertUtil.convertBitmapToByeteArray(mThumbBitmap);
		return photoData;
	}

	/**
	 * A numeric last path segment is taken as a MediaStore image id; for example, a URI ending in
	 * "42" loads the MINI_KIND thumbnail of id 42. Any other ending, such as "temp.jpg" in a file
	 * URI, loads the full bitmap instead, and an IOException there returns null.
	 */
	private Bitmap getImageBitmap(Uri imageUri) {
		log("get image bitmap from: " + imageUri);

		Bitmap imageThumbnail = null;

		long id;
		try {
			id = Long.parseLong(imageUri.getLastPathSegment());
		} catch (NumberFormatException e) {
			try {
				return MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
			} catch (IOException ex) {
				return null;
			}
		}

		ContentResolver contentProvider = getContentResolver();

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inSampleSize = 1;

		imageThumbnail = MediaStore.Images.Thumbnails.getThumbnail(contentProvider, id, MediaStore.Images.Thumbnails.MINI_KIND, options);
		return imageThumbnail;
	}

	/**
	 * This reads the DATA column of the first row. The cursor comes from managedQuery, so the
	 * activity handles its lifecycle, and this method does not close it.
	 */
	private String getFileRealPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getBaseActivity().managedQuery(contentUri, proj, // Which
																			// columns
																			// to
																			// return
				null, // WHERE clause; which rows to return (all rows)
				null, // WHERE clause selection arguments (none)
				null); // Order-by clause (ascending by name)
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		return cursor.getString(column_index);
	}

	private void initView() {
		// The language is resolved here too because it drives both the nickname length limit and
		// how the real name is shown.
		lang = getLanguagePackManager().getSelectedLanguage();

		if (lang == null) {
			lang = Language.getAlternativeLanguage();
		}

		imageLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_pro_pic_ss)
				.showImageForEmptyUri(R.drawable.ic_pro_pic_ss).cacheInMemory().cacheOnDisc().build();
		AndroidDevice device = new AndroidDevice();

		try {
			mDeviceId = device.getDeviceId(getActivity());
		} catch (IOException e) {
			e.printStackTrace();
		}

		profilImage = (CircleImageView) getView().findViewById(R.id.profile_edit_image);
		profilCamera = (ImageView) getView().findViewById(R.id.profile_edit_picker);

		profilImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showAttachmentOptions();
			}
		});

		profilCamera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showAttachmentOptions();
			}
		});

		profilName = (TextView) getView().findViewById(R.id.profile_edit_name);
		profilNameText = (TextView) getView().findViewById(R.id.profile_edit_newname_text);
		profilNewNickNameText = (TextView) getView().findViewById(R.id.profile_edit_newnickname_text);
		profilBottomText = (TextView) getView().findViewById(R.id.profile_edit_bottomtext);
		profilNameText.setText(getLocalizedString("label_profile_name"));
		profilNewNickNameText.setText(getLocalizedString("label_profile_nickname"));
		profilBottomText.setText(getLocalizedString("alert_no_nickname"));
		profilNewName = (TextView) getView().findViewById(R.id.profile_edit_newname);
		profilNewNickName = (EditText) getView().findViewById(R.id.profile_edit_newnickname);

		log("@@@ lang " + lang.getCountryCode());
		// The limit is 7 characters when the country code is "kr" in any case (for example "KR"),
		// and 14 otherwise.
		int maxLength;
		if (lang.getCountryCode().toLowerCase().equals("kr"))
			maxLength = 7;
		else
			maxLength = 14;

		profilNewNickName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		profilNewNickName.setHint(getLocalizedString("alert_valid_nickname", "닉네임을 입력해주세요."));

		// 로그인 유저 정보
		if (getUser() != null) {

			String korFirstName = getUser().getKorFirstName();
			String korLastName = getUser().getKorLastName();
			String engFirstName = getUser().getEngFirstName();
			String engLastName = getUser().getEngLastName();

			String loginId = getUser().getLoginId();

			// For "ko" the name is the Korean last name followed by the first name with no space.
			// Other languages show "Last First" in English, falling back to the Korean form when
			// either English part is empty.
			if (lang.getLanguageCode().equals("ko")) {

				String finalNameKor = new StringBuilder().append(korLastName).append(korFirstName).toString();

				profilNewName.setText(finalNameKor);

			} else {
				if (StringUtils.isEmpty(engLastName) || StringUtils.isEmpty(engFirstName)) {

					String finalNameKor = new StringBuilder().append(korLastName).append(korFirstName).toString();

					profilNewName.setText(finalNameKor);

				} else {

					String finalNameEng = new StringBuilder().append(engLastName).append(" ").append(engFirstName).toString();
					profilNewName.setText(finalNameEng);
				}
			}

			String korNickName = getUser().getNickname();

			profilName.setText(loginId);
			profilNewNickName.setText(korNickName);

			// 로그인 유저 정보
			if (getUser().getThumb() != null && !getUser().getThumb().equals("")) {
				// On success the loaded bitmap is also kept in mBitmap so that save can resend it.
				// On failure the URL is only displayed into the view, so mBitmap stays null and
				// save sends no photo unless a new one is chosen.
				imageLoader.loadImage(getUser().getThumb(), new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						imageLoader.displayImage(getUser().getThumb(), profilImage);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						setmBitmap(loadedImage);
						profilImage.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			} else {
				// The default drawable is only shown here. mBitmap stays null, unlike after the
				// delete option.
				profilImage.setImageDrawable(getResources().getDrawable(R.drawable.img_no_profile));
			}
		}
	}


}
