/*
 * Lists image attachments in a ListView through CastImageListAdapter. The list must be supplied
 * with setInattachments before onActivityCreated, because that is when the adapter is built from
 * whatever list is set at that moment; a list set later is not passed to the existing adapter.
 * updateActionBar shows the second title image and a left cancel action and hides everything else,
 * while the remaining lifecycle overrides only call through to BaseFragment.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.component.group.adapter.CastImageListAdapter;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.util.List;

public class CastImageListViewFragment extends BaseFragment{

	private List<Attachment> inattachments;

	private ListView mListView;

    private CastImageListAdapter mAdapter;


	public List<Attachment> getInattachments() {
		return inattachments;
	}

	public void setInattachments(List<Attachment> inattachments) {
		this.inattachments = inattachments;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_image_list_view, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView = (ListView)getView().findViewById(R.id.image_list_view);
		// The adapter is created with the application context rather than the activity.
		mAdapter = new CastImageListAdapter(getApplicationContext(), getInattachments());
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void updateActionBar() {
		setToolbarAlpha();
		updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
		// Unlike CastCheckEventFragment, the text title and the first image title are hidden and
		// the second image title is shown.
		updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.VISIBLE);
		// The left slot carries the cancel action, and this class's onControlClick leaves handling
		// that click to BaseFragment.
		updateCustomAction(
				R.id.action_bar_custom_base_action_left,
				R.id.action_bar_action_cancel,
				getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));

		/* Custom Action Control */
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
		// All other slots, the floating ones included, are hidden, so cancel is the only visible
		// action.
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
		updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
	}

	@Override
	public void onFragmentStop() {
		super.onFragmentStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onControlClick(View view) {
		view.getId();
		super.onControlClick(view);
	}


}
