/*
 * Posts a topic's text, link, app signature and images to a Naver blog, KakaoTalk or KakaoStory,
 * then reports the share to the app's server. Naver starts at naverShare, whose OAuth handler
 * keeps the access token and then either posts straight away or first gathers the images through
 * topicAddToImageDown. KakaoStory starts at kakaoStoryLogin; the session callback calls requestMe,
 * whose success leads into kakaoStoryShare. KakaoTalk sends at once through kakaoTalkShare. The
 * flag, mLocalAttachments and mAttachCount carry state from the image gathering to the posting
 * step, and the flag must be set before gathering finishes.
 */
package com.lorvolia.m.app.component.share.shareon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.auth.AuthType;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.KakaoParameterException;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.StoryProtocol;
import com.kakao.util.helper.TalkProtocol;
import com.kakao.util.helper.log.Logger;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.util.Utils;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.share.job.CastDetailNaverBlogJob;
import com.lorvolia.m.app.component.share.job.CastShareJob;
import com.lorvolia.m.app.component.share.job.NaverBlogJob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareOnSns2 {

	private BaseModalFragment mBase;
	private Context mContext;
	private Topic mTopic;
	/**
	 * Holds "naver" or "kakaoStory"; when gathering finishes it picks between addBlog and
	 * requestPostPhoto, and any other value leaves the gathered images unposted.
	 */
	private String flag; // 요청 타입
	private String mOauthRT = "", mOauthExpires = "", mOauthTokenType = "", mOAuthState = "";
	/**
	 * The attachment list chosen for the current share; gathering ends when mAttachCount reaches
	 * its size.
	 */
	List<Attachment> downfileList;
	private OAuthLogin mOAuthLoginModule;
	private String mOauthAT;
	/**
	 * Images ready to post, in the order they finished loading, which is also their #N placeholder
	 * order.
	 */
	List<Attachment> mLocalAttachments = new ArrayList<Attachment>();
	/**
	 * Static, so one Kakao session callback is shared by every instance; kakaoStoryLogin removes
	 * the old one before adding its own.
	 */
	private static SessionCallback callback;
	/**
	 * Counts gathered attachments and is both the insert position and the placeholder number for
	 * the next one.
	 */
	int mAttachCount = 0;
	String shareDownChk = "";

	public Topic getMTopic() {
		return mTopic;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public ShareOnSns2(Context context, BaseModalFragment base) {
		this.mContext = context;
		this.mBase = base;
	}

	public void setTopic(Topic topic) {
		this.mTopic = topic;
	}

	// 활성화후 시작할 핸들러
	private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
		@Override
		public void run(boolean success) {
			// On success, stores the token values and then posts, first downloading images if the
			// event or the topic has any.
			if (success) {
				String accessToken = mOAuthLoginModule.getAccessToken(mContext);
				String refreshToken = mOAuthLoginModule
						.getRefreshToken(mContext);
				long expiresAt = mOAuthLoginModule.getExpiresAt(mContext);
				String tokenType = mOAuthLoginModule.getTokenType(mContext);
				mOauthAT = accessToken;
				mOauthRT = refreshToken;
				mOauthExpires = String.valueOf(expiresAt);
				mOauthTokenType = tokenType;
				mOAuthState = mOAuthLoginModule.getState(mContext).toString();

				// Event attachments are checked before the topic's own, matching the choice
				// topicAddToImageDown makes.
				if (mTopic.isEventChk()
						&& mTopic.getEvent().getFileAttachments() != null
						&& mTopic.getEvent().getFileAttachments().size() > 0) {
					topicAddToImageDown();
				} else if (mTopic.getFileAttachments() != null
						&& mTopic.getFileAttachments().size() > 0) {
					topicAddToImageDown();
				} else {
					addBlog();
				}
			} else {
				// A failed login only shows the error code and description; nothing is posted.
				String errorCode = mOAuthLoginModule.getLastErrorCode(mContext)
						.getCode();
				String errorDesc = mOAuthLoginModule
						.getLastErrorDesc(mContext);
				Toast.makeText(mContext, "errorCode:" + errorCode
						+ ", errorDesc:" + errorDesc, Toast.LENGTH_SHORT)
						.show();
			}
		};
	};

	private void onDestroy() {
		if (callback != null) {
			Session.getCurrentSession().removeCallback(callback);
		}

		if (mOAuthLoginModule != null) {
			mOAuthLoginModule.logout(mContext);
		}
	}

	public void naverShare() {
		// The login module is fetched and set up on every call, before the login screen opens with
		// the handler above.
		mOAuthLoginModule = OAuthLogin.getInstance();

		// Below API level 16 no login is attempted and a toast is shown instead.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			mOAuthLoginModule
					.init(mContext, "YOUR_NAVER_CLIENT_ID",
							"YOUR_NAVER_CLIENT_SECRET",
							mContext.getResources().getString(R.string.app_name));
			mOAuthLoginModule.startOauthLoginActivity(mBase.getActivity(),
					mOAuthLoginHandler);
		} else {
			mBase.getBaseActivity().showShortToast(
					"현재  단말의 버전은 네이버 라인의 공유에 지원되는 버전이 아닙니다.");
		}

	}

	private void addBlog() {

		// Joins the placeholder ids, for example "<img src=\"#0\"/><img src=\"#1\"/>", so the blog
		// body refers to each uploaded image by its position.
		String idx = "";
		for (Attachment atachTxt : mLocalAttachments) {
			idx += atachTxt.getId();
		}

		// 전체 텍스트
		String massage = mTopic.getContent();

		// GEt Link Url
		String link = mTopic.getLinkUrl();

		String title;
		// The title is the first 20 characters of the content; a 25-character text gives its first
		// 20, and an 8-character text is used whole.
		if (massage.length() > 20) {
			title = (massage.length() > 20) ? massage.substring(0, 20)
					: massage;
		} else {
			title = massage;
		}

		String content;

		// The link line is placed between the text and the signature only when a link exists; the
		// image tags always come last.
		if (!StringUtils.isEmpty(link)) {

			content = "<div>"
					+ StringUtils.stringHtmlTagsRep(massage)
					+ "<br><br>" // 컨텐츠
					+ link + "<br><br>" // 공유용 링크
					+ mBase.getString(R.string.app_name_sign) + "<br><br>" // 짹톡
																			// 문구
					+ idx + "</div>"; // 이미지
		} else {
			content = "<div>"
					+ StringUtils.stringHtmlTagsRep(massage)
					+ "<br><br>" // 컨텐츠
					+ mBase.getString(R.string.app_name_sign) + "<br><br>" // 짹톡
																			// 문구
					+ idx + "</div>"; // 이미지

		}

		// The Naver open API's host is a setting (naver_openapi_url).
		String url = mBase.getString(R.string.naver_openapi_url) + "/blog/writePost.json";

		Map<String, String> params = new HashMap<String, String>();
		params.put("title", title);
		params.put("contents", content);
		// The access token goes out as a Bearer authorization value. It is only set in the login
		// handler after a successful login. The detail screen hears its result as 4149/4150,
		// Home as 4147/4148.
		BaseHttpJob castAddJob = mBase instanceof CastDetailsFragment
				? new CastDetailNaverBlogJob(mBase.getBaseActivity(), url, params, mLocalAttachments, "Bearer " + mOauthAT)
				: new NaverBlogJob(mBase.getBaseActivity(), url, params, mLocalAttachments, "Bearer " + mOauthAT);

		// The job runs only when the device reports a network connection.
		JobRunner.runIfConnectedToNetwork(mContext, castAddJob);
	}

	// 카카오톡 공유 처리 함수
	public void kakaoTalkShare() {
		// Stays empty when there is no attachment, and then no image is added to the message.
		String imageSrc = "";

		// talk
		String massage = mTopic.getContent();
		String link = mTopic.getLinkUrl();

		// Uses the thumbnail of the first event attachment, or else of the topic's first
		// attachment.
		if (mTopic.isEventChk() // 이벤트의
				&& mTopic.getEvent().getFileAttachments() != null
				&& mTopic.getEvent().getFileAttachments().size() > 0) {
			imageSrc = mTopic.getEvent().getFileAttachments().get(0)
					.getThumbId();
		} else if (mTopic.getFileAttachments() != null
				&& mTopic.getFileAttachments().size() > 0) {
			imageSrc = mTopic.getFileAttachments().get(0).getThumbId();
		}

		try {
			final KakaoLink kakaoLink = KakaoLink.getKakaoLink(mContext);
			final KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = kakaoLink
					.createKakaoTalkLinkMessageBuilder();
			if (!StringUtils.isEmpty(link)) {
				massage += "\n" + link;
			}

			// The text becomes content, then the link on its own line if there is one, then a
			// blank line and the app signature.
			massage += "\n\n" + mBase.getString(R.string.app_name_sign);

			kakaoTalkLinkMessageBuilder.addText(massage);

			// 사진
			if (!StringUtils.isEmpty(imageSrc)) {
				int width = 100;
				int height = 100;
				// The image is sent at a fixed size of 100 by 100.
				kakaoTalkLinkMessageBuilder.addImage(imageSrc, width, height);
			}

			kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder, mContext);

		} catch (KakaoException e) {
			// Both Kakao exceptions show the same toast and return before the share is reported,
			// so a failed send is not counted.
			mBase.showShortToast(mBase.getLocalizedString("1"));
			e.printStackTrace();
			return;
		} catch (KakaoParameterException e) {
			mBase.showShortToast(mBase.getLocalizedString("1")); // 필수 파라미터가
																	// 요청되지
																	// 않았음 .
			e.printStackTrace();
			return;
		}

		// Code "6" reports the KakaoTalk share to the server.
		CastShareCheck(mTopic.getId(), "6");
	}

	public void kakaoStoryLogin() {
		// Removing the previous callback first keeps one callback per login attempt, so one
		// session opening leads to one share.
		if (callback != null) {
			Session.getCurrentSession().removeCallback(callback);
		}
		callback = new SessionCallback();
		Session.getCurrentSession().addCallback(callback);
		// If a saved session opens silently, the callback's onSessionOpened continues the share;
		// otherwise the user must log in.
		if (!Session.getCurrentSession().checkAndImplicitOpen()) {
			// 로그인 되어있지 않았을 경우 겨정 페이지로 이동처리
			List<AuthType> availableAuthTypes = getAuthTypes();

			// Auth Type이 하나일 경우, 바로 SDK를 이용한 로그인 요청.
			if (availableAuthTypes.size() == 1) {
				// mContext must be a HomeActivity here, since the session is opened against it.
				Session.getCurrentSession().open(availableAuthTypes.get(0),
						(HomeActivity) mContext);
			} else {
				onClickLoginButton(availableAuthTypes);
			}
		}
	}

	public void kakaoStoryShare() {

		// Unlike the checks elsewhere, the attachment lists are not tested for null here before
		// their size is read.
		if ((mTopic.isEventChk()
				&& mTopic.getEvent().getFileAttachments().size() > 0)
				|| (mTopic.getFileAttachments().size() > 0)) {
			// 스토리 파일 첨부
			topicAddToImageDown();

		} else {// 파일 없이 노트만 공유..!!

			// 카카오스토리 글쓰기
			try {
				requestPostNote();
			} catch (KakaoParameterException e) {
				mBase.showShortToast(mBase.getLocalizedString("1"));
				e.printStackTrace();
			}
		}
	}

	private List<AuthType> getAuthTypes() {
		// Talk login types are offered only when KakaoTalk can handle the login, Story only when
		// KakaoStory can, and a Kakao account every time.
		List<AuthType> availableAuthTypes = new ArrayList<AuthType>();
		if (TalkProtocol.existCapriLoginActivityInTalk(mContext, Session
				.getCurrentSession().isProjectLogin())) {
			availableAuthTypes.add(AuthType.KAKAO_TALK);
			availableAuthTypes
					.add(AuthType.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
		}
		if (StoryProtocol.existCapriLoginActivityInStory(mContext, Session
				.getCurrentSession().isProjectLogin())) {
			availableAuthTypes.add(AuthType.KAKAO_STORY);
		}
		availableAuthTypes.add(AuthType.KAKAO_ACCOUNT);
		AuthType[] selectedAuthTypes = Session.getCurrentSession()
				.getAuthTypes();
		// Keeps only the types the session is set up for; if the session allows only KAKAO_ACCOUNT
		// and Talk is installed, the list shrinks to KAKAO_ACCOUNT alone.
		availableAuthTypes.retainAll(Arrays.asList(selectedAuthTypes));
		if (availableAuthTypes.size() == 0) {
			// The list is never returned empty, so the caller always has a login choice.
			availableAuthTypes.add(AuthType.KAKAO_ACCOUNT);
		}
		return availableAuthTypes;
	}

	private void onClickLoginButton(List<AuthType> availableAuthTypes) {
		// Builds one dialog row per offered login type in a fixed order: Talk, Story, account.
		final List<Item> itemList = new ArrayList<Item>();

		if (availableAuthTypes.contains(AuthType.KAKAO_TALK)) {
			itemList.add(new Item(R.string.com_kakao_kakaotalk_account,
					R.drawable.kakaotalk_icon, AuthType.KAKAO_TALK));
		}
		if (availableAuthTypes.contains(AuthType.KAKAO_STORY)) {
			itemList.add(new Item(R.string.com_kakao_kakaostory_account,
					R.drawable.kakaostory_icon, AuthType.KAKAO_STORY));
		}
		if (availableAuthTypes.contains(AuthType.KAKAO_ACCOUNT)) {
			itemList.add(new Item(R.string.com_kakao_other_kakaoaccount,
					R.drawable.kakaoaccount_icon, AuthType.KAKAO_ACCOUNT));
		}
		// 취소 항목(authType 없음)을 마지막으로 추가.
		itemList.add(new Item(R.string.com_kakao_account_cancel, 0, null));

		// The array is what both getView and the click listener index into by position.
		final Item[] items = itemList.toArray(new Item[itemList.size()]);

		ListAdapter adapter = new ArrayAdapter<Item>(mContext,
				android.R.layout.select_dialog_item, android.R.id.text1, items) {
			@Override
			public View getView(final int position, final View convertView,
					final ViewGroup parent) {
				// User super class to create the View
				View v = super.getView(position, convertView, parent);
				TextView tv = (TextView) v.findViewById(android.R.id.text1);
				tv.setText(items[position].textId);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(15);
				tv.setGravity(Gravity.CENTER);

				// The last row is the cancel item, so it gets the cancel background.
				if (position == itemList.size() - 1) {
					tv.setBackgroundResource(R.drawable.kakao_cancel_button_background);
				} else {
					tv.setBackgroundResource(R.drawable.kakao_account_button_background);
				}

				tv.setCompoundDrawablesWithIntrinsicBounds(
						items[position].icon, 0, 0, 0);
				// Converts 5 dp to pixels with rounding; at density 2.0 that is 10.5, cut to 10.
				int dp5 = (int) (5 * mContext.getResources()
						.getDisplayMetrics().density + 0.5f);
				tv.setCompoundDrawablePadding(dp5);
				return v;
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int position) {
				// The cancel row has no auth type, so clicking it only closes the dialog.
				AuthType authType = items[position].authType;
				if (authType != null) {
					Session.getCurrentSession().open(authType,
							(HomeActivity) mContext);
				}
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	protected void requestMe() {
		// Checks that the opened session belongs to a valid user before posting to KakaoStory.
		UserManagement.requestMe(new MeResponseCallback() {

			@Override
			public void onFailure(ErrorResult errorResult) {
				String message = "failed to get user info. msg=" + errorResult;
				Logger.d(message);

				// A client-side error is only logged; any other failure shows the login choice
				// again.
				ErrorCode result = ErrorCode.valueOf(errorResult
						.getErrorCode());
				if (result == ErrorCode.CLIENT_ERROR_CODE) {
					mBase.log("KakaoStory CLIENT_ERROR_CODE : " + result);
				} else {
					List<AuthType> availableAuthTypes = getAuthTypes();
					onClickLoginButton(availableAuthTypes);
				}

			}

			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				// 다시로그인 하라고 알려주기!! 세션 문제.
				List<AuthType> availableAuthTypes = getAuthTypes();
				onClickLoginButton(availableAuthTypes);
			}

			@Override
			public void onNotSignedUp() {
			}

			@Override
			public void onSuccess(UserProfile userProfile) {
				Logger.d("UserProfile : " + userProfile);

				// 카카오스토리 글쓰기
				kakaoStoryShare();
			}
		});
	}

	private void requestPostNote() throws KakaoParameterException {

		// Posts text only, with the link and signature appended as in the KakaoTalk message.
		String massage = mTopic.getContent();
		String link = mTopic.getLinkUrl();

		// 링크 첨부
		if (!StringUtils.isEmpty(link)) {
			massage += "\n" + link;
		}

		massage += "\n\n" + mBase.getString(R.string.app_name_sign);
		KakaoStoryService
				.requestPostNote(

				new KakaoStoryResponseCallback<MyStoryInfo>() {
					@Override
					public void onSuccess(MyStoryInfo result) {
						mBase.log(result.toString());

						mBase.showShortToast(mBase
								.getLocalizedString("label_kakao_story")
								+ ", "
								+ mBase.getLocalizedString("toast_share_success"));
					}

				}, massage,

				PostRequest.StoryPermission.PUBLIC, true, "", "", "", "");
	}

	/**
	 * Shared with the success callback of requestPostPhoto, which deletes these files after
	 * upload.
	 */
	List<File> fileList = new ArrayList<File>();

	private void requestPostPhoto() throws KakaoParameterException {
		String massage = mTopic.getContent();
		String link = mTopic.getLinkUrl();

		// 링크 첨부
		if (!StringUtils.isEmpty(link)) {
			massage += "\n" + link;
		}

		massage += "\n\n" + mBase.getString(R.string.app_name_sign);

		// Cleared first so files from an earlier post are not sent again.
		fileList.clear();
		for (Attachment attach : mLocalAttachments) {
			File tmp = new File(attach.getUri());
			fileList.add(tmp);
			// At most ten files are sent; for twelve gathered images only the first ten are
			// posted.
			if (fileList.size() == 10)
				break;
		}

		PostRequest.StoryPermission permission = PostRequest.StoryPermission.PUBLIC;
		KakaoStoryResponseCallback<MyStoryInfo> kakaoStoryRes = new KakaoStoryResponseCallback<MyStoryInfo>() {
			@Override
			public void onSuccess(MyStoryInfo result) {
				mBase.log(result.toString());
				mBase.dismissLoadingBar();
				mBase.showShortToast(mBase
						.getLocalizedString("label_kakao_story")
						+ " "
						+ mBase.getLocalizedString("toast_share_success"));

				// The local image files are deleted only after a successful upload.
				deleteUploadFiles();

				// 공유 확인
				CastShareCheck(mTopic.getId(), "5");

			}

			private void deleteUploadFiles() {
				for (File file : fileList) {
					file.delete();
				}
			}
		};

		KakaoStoryService.requestPostPhoto(kakaoStoryRes, fileList, massage,
				permission, true, "", "", "", "");
	}

	/**
	 * Every failure case logs, hides the loading bar and shows the same toast, so subclasses only
	 * write onSuccess.
	 */
	private abstract class KakaoStoryResponseCallback<T> extends
			StoryResponseCallback<T> {

		@Override
		public void onNotKakaoStoryUser() {
			mBase.log("not KakaoStory user");
			mBase.dismissLoadingBar();
			mBase.showShortToast(mBase.getLocalizedString("1"));
		}

		@Override
		public void onFailure(ErrorResult errorResult) {

			mBase.log("KakaoStoryResponseCallback : failure : " + errorResult);
			mBase.dismissLoadingBar();
			mBase.showShortToast(mBase.getLocalizedString("1"));
		}

		@Override
		public void onSessionClosed(ErrorResult errorResult) {
			mBase.log("not onSessionClosed : " + errorResult);
			mBase.dismissLoadingBar();
			mBase.showShortToast(mBase.getLocalizedString("1"));
		}

		@Override
		public void onNotSignedUp() {
			mBase.log("not onNotSignedUp");
			mBase.dismissLoadingBar();
			mBase.showShortToast(mBase.getLocalizedString("1"));
		}

	}

	// 게시물 첨부수 만큼 다운로드 받기
	public void topicAddToImageDown() {
		// The chosen attachment list must be non-empty; with an empty list the loading bar stays
		// up and nothing is posted. For an event topic with event attachments, those replace the
		// topic's own.
		downfileList = new ArrayList<Attachment>();
		// The loading bar shown here is hidden by the KakaoStory callbacks or by a failed or
		// cancelled image load.
		ImageLoader imgLoader = ImageLoader.getInstance();

		mAttachCount = 0;
		mLocalAttachments.clear();

		mBase.showLoadingBar();

		if (mTopic.isEventChk()
				&& mTopic.getEvent().getFileAttachments() != null
				&& mTopic.getEvent().getFileAttachments().size() > 0) // 이벤트의
		{
			downfileList = mTopic.getEvent().getFileAttachments();
		} else {
			downfileList = mTopic.getFileAttachments();
		}

		// Remote images load asynchronously and are counted as each finishes; local ones are
		// counted at once.
		for (final Attachment attach : downfileList) {
			// Only content ids starting with "http" are downloaded; others are used as they are.
			if (attach.getContentId().startsWith("http")) {
				imgLoader.loadImage(attach.getContentId(),
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String arg0, View arg1) {

							}

							@Override
							public void onLoadingFailed(String arg0, View arg1,
									FailReason arg2) {
								// A failed load is not counted, so mAttachCount never reaches the
								// list size and nothing is posted.
								mBase.dismissLoadingBar(); // 로딩바 숨김
							}

							@Override
							public void onLoadingCancelled(String arg0,
									View arg1) {
								mBase.dismissLoadingBar(); // 로딩바 숨김
							}

							@Override
							public void onLoadingComplete(String arg0,
									View arg1, Bitmap loadedImage) {

								// The downloaded bitmap is saved and its file path becomes the
								// attachment's uri, used later for upload.
								Uri uri = Utils.getImageUri(mContext,
										loadedImage);
								String add = Utils.getRealPathFromUri(mContext,
										uri);

								// 파일명
								attach.setName("image");
								attach.setUri(add);
								// The id becomes an image tag naming the attachment's position,
								// which addBlog joins into the blog body.
								attach.setId("<img src=\"#" + mAttachCount
										+ "\"/>");

								if (!add.startsWith("http")) {

									// Appends at the current count, so the list stays dense and
									// ordered by completion.
									mLocalAttachments.add(mAttachCount, attach); // 카운터
																					// 아이디에
																					// 넣기
									mAttachCount++;
									// Posting happens only once, when the last attachment is
									// counted.
									if (mAttachCount == downfileList.size()) {

										if (getFlag().equals("naver")) {
											addBlog();
										} else if (getFlag().equals(
												"kakaoStory")) {
											// 이미지 첨부후 자기 업로드 후 자기지우깅
											// KakaStroy
											try {
												requestPostPhoto();
											} catch (KakaoParameterException e) {
												mBase.showShortToast(mBase
														.getLocalizedString("1"));
												e.printStackTrace();
											}
										}
									}
								}
							}
						});

			} else {

				mLocalAttachments.add(mAttachCount, attach); // 카운터 아이디에 넣기
				mAttachCount++;

				if (mAttachCount == downfileList.size()) {

					if (getFlag().equals("naver")) {
						addBlog();
					} else if (getFlag().equals("kakaoStory")) {
						// 이미지 첨부후 자기 업로드 후 자기지우깅 KakaStroy
						try {
							requestPostPhoto();
						} catch (KakaoParameterException e) {
							mBase.showShortToast(mBase.getLocalizedString("1"));
							e.printStackTrace();
						}
					}
				}

			}

		}

	}

	private class SessionCallback implements ISessionCallback {
		/**
		 * Runs when a Kakao session opens, either silently or after the user logs in.
		 */
		@Override
		public void onSessionOpened() {
			mBase.log("onSessionOpened");
			// This share's callback is done once the session opens; kept, it would post this
			// topic again whenever a later share opens the session.
			Session.getCurrentSession().removeCallback(this);
			requestMe();
		}

		@Override
		public void onSessionOpenFailed(KakaoException exception) {
			// A null exception leaves the failure unhandled; otherwise the login choice is shown
			// again.
			if (exception != null) {
				mBase.log(exception);
				mBase.dismissLoadingBar(); // 로딩바 숨김
				List<AuthType> availableAuthTypes = getAuthTypes();
				onClickLoginButton(availableAuthTypes);
			}
		}
	}

	/**
	 * One login choice row: its label, icon and auth type; a null auth type marks the cancel row.
	 */
	private static class Item {
		public final int textId;
		public final int icon;
		public final AuthType authType;

		public Item(int textId, Integer icon, AuthType authType) {
			this.textId = textId;
			this.icon = icon;
			this.authType = authType;
		}
	}

	// 공유확인 Check!!
	public void CastShareCheck(int castId, String code) {
		// Tells the server which topic was shared and by which network, using the app's session
		// token.
		LorvoliaApplicaiton app = mBase.getLorvoliaApplicaiton();

		Map<String, String> params = new HashMap<String, String>();
		try {
			// If the device id cannot be read, "android" is sent in its place.
			params.put("deviceKey", AndroidDevice.getDeviceId(mContext));
		} catch (Exception e) {
			e.printStackTrace();
			params.put("deviceKey", "android");
		}

		params.put("token", app.getSessionToken());
		params.put("id", String.valueOf(castId));
		// The code names the network: "6" for KakaoTalk and "5" for KakaoStory in this class.
		params.put("snsCode", code);

		CastShareJob castDeleteJob = new CastShareJob(
				mBase.getRequestUrl(R.string.url_cast_share), params);

		// As with the blog post, the report is sent only when a network is connected.
		JobRunner.runIfConnectedToNetwork(mContext, castDeleteJob);

	}

}
