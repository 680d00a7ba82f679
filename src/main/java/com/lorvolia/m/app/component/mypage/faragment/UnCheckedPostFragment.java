package com.lorvolia.m.app.component.mypage.faragment;

import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.util.DateTimeUtils;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.model.CastListResponse;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.job.CastListJob;
import com.lorvolia.m.app.component.mypage.adapter.UnCheckedPostAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @fileName : UnCheckedPostFragment.java
 * @description : 마이페이지 - 읽지 않은 댓글이 있는 내 캐스트 목록
 *
 * There is no endpoint of its own: the cast list (url_cast_list, CastListJob) is read page by
 * page while hasMore, and the casts written by the logged-in user (creator login id) that have
 * unreadCommentCount > 0 are kept. A row opens CastDetailsFragment on its last comment.
 */
public class UnCheckedPostFragment extends BaseFragment {

	public static final String TAG = UnCheckedPostFragment.class.getName();

	private static final long DAY_MS = 24 * 60 * 60 * 1000L;

	private ListView mListView;
	private TextView mEmptyText;
	private UnCheckedPostAdapter mAdapter;
	private List<Topic> mUnchecked = new ArrayList<Topic>();
	private String mDeviceId = "";
	/* 4102-4104 also reach HomeFragment; they are read only while this screen's request runs. */
	private boolean mLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getBaseActivity().getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_unchecked_post, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBuses.BUS_COMPONENTS.register(this);
		initView();
	}

	@Override
	public void onDestroyView() {
		EventBuses.BUS_COMPONENTS.unregister(this);
		super.onDestroyView();
	}

	/**
	 * Reloads on every resume, so a cast whose comments were read in the detail screen drops out.
	 */
	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		updateActionBar();
		loadUncheckedPosts();
	}

	private void initView() {
		try {
			mDeviceId = AndroidDevice.getDeviceId(getActivity());
		} catch (IOException e) {
			e.printStackTrace();
		}

		mListView = (ListView) getView().findViewById(R.id.unchecked_post_list);
		mEmptyText = (TextView) getView().findViewById(R.id.unchecked_post_empty);
		mEmptyText.setText(getLocalizedString("info_no_result", "검색 결과가 없습니다."));

		mAdapter = new UnCheckedPostAdapter(getApplicationContext(), mUnchecked, getSmartDateFormat());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(getOnItemClickListener());
	}

	@Override
	public void updateActionBar() {
		setToolbarAlpha();
		updateActionBarTitle("label_my_unread_comment", "읽지 않은 댓글", "#cf3232");

		updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);

		updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));

		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

		// 하단 이동메뉴 바 invisible
		updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
		updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);

		getBaseActivity().hide();
	}

	@Override
	public void onControlClick(View view) {
		switch (view.getId()) {
		case R.id.action_bar_action_cancel:
			finish();
			break;
		default:
			super.onControlClick(view);
			break;
		}
	}

	/**
	 * Same as HomeFragment.topicClicked, with the focus on the last comment.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CastDetailsFragment detail = new CastDetailsFragment();
		detail.setTopic(mAdapter.getItem(position));
		detail.setLastCommentFocus(true);
		addFragment(detail, CastDetailsFragment.TAG);
	}

	/* First page, bounded one day past now as in HomeFragment.loadCastList */
	private void loadUncheckedPosts() {
		Time now = new Time();
		now.setToNow();
		Date toDate = new Date(now.toMillis(false) + DAY_MS);

		mLoading = true;
		showLoadingBar();
		requestCastList(1, DateTimeUtils.utcFormatDateTime(getApplicationContext(), toDate));
	}

	private void requestCastList(int pageNum, String toDate) {
		Language lang = getLanguagePackManager().getSelectedLanguage();
		if (lang == null)
			lang = Language.getAlternativeLanguage();

		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceKey", mDeviceId);
		params.put("token", getSessionToken());
		params.put("id", "1");
		params.put("pageNum", String.valueOf(pageNum));
		params.put("langCd", lang.getLanguageCode());
		params.put("toDate", toDate);

		CastListJob castListJob = new CastListJob(getRequestUrl(R.string.url_cast_list), params);
		JobRunner.runIfConnectedToNetwork(getApplicationContext(), castListJob);
	}

	public void onEventMainThread(EventBuses.EventConfig event) {
		if (!mLoading)
			return;

		switch (event.getConfigType()) {
		/* Cast list page loaded: 4102 is page 1, 4103 a later page */
		case 4102:
		case 4103:
			CastListResponse response = JSONParser.parse(event.getResponse(), CastListResponse.class);
			if (response == null) {
				endLoading();
				break;
			}
			if (event.getConfigType() == 4102) {
				// setDataSource clears the list it held, so a new list is handed over.
				mUnchecked = new ArrayList<Topic>();
				mAdapter.setDataSource(mUnchecked);
			}
			List<Topic> received = new ArrayList<Topic>(response.getTopItems());
			received.addAll(response.getItems());
			for (Topic topic : received) {
				if (isUnchecked(topic))
					mUnchecked.add(topic);
			}
			mAdapter.notifyDataSetChanged();

			// The next page is bounded by the updated date of the last cast received, as in
			// HomeFragment.loadMoreCastList.
			List<Topic> items = response.getItems();
			if (response.hasMore() && !items.isEmpty()) {
				String lastDate = items.get(items.size() - 1).getUpdatedDate();
				requestCastList(response.getPageNum() + 1, DateTimeUtils.utcFormatDateTime(getApplicationContext(), lastDate));
			} else {
				endLoading();
			}
			break;
		/* Request failed (4104) or no network (4098) */
		case 4104:
		case 4098:
			endLoading();
			break;
		default:
			break;
		}
	}

	/* A cast of the logged-in user, with unread comments, not listed yet */
	private boolean isUnchecked(Topic topic) {
		if (topic == null || topic.getCreator() == null || topic.getUnreadCommentCount() <= 0)
			return false;
		if (!getUserId().equals(topic.getCreator().getLoginId()))
			return false;
		for (Topic listed : mUnchecked) {
			if (listed.getId() == topic.getId())
				return false;
		}
		return true;
	}

	private void endLoading() {
		mLoading = false;
		dismissLoadingBar();
		mListView.setEmptyView(mEmptyText);
	}
}
