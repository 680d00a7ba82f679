/*
 * Feeds the top level of a slide-out menu to an ExpandableListView: each group row shows a root
 * entry's image, title and arrow, and each child row is itself a nested one-group expandable list
 * driven by SlideMenuSecondLevelAdapter. Per-group open state lives in mChecked, which
 * setDataSource rebuilds, while clickChk stays false until setCurrentMenuIndex first runs, so
 * every arrow shows unselected until then. Taps on a nested header go through
 * DrawerItemGroupClickListener, which closes the menu when nothing lies beneath and, 250 ms later,
 * toggles that nested arrow and asks the activity to open the entry.
 */
package com.lorvolia.m.app.common.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SlideMenuAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private BaseActivity mBase;

	private List<BaseActivity.slideMenuData> mSlideMenuData;

	/**
	 * One flag per group, true while that group counts as open; it is created only in
	 * setDataSource, so that must run before setCurrentMenuIndex or before an arrow refresh with
	 * clickChk set.
	 */
	List<Boolean> mChecked;

	/**
	 * Becomes true on the first setCurrentMenuIndex call and is never reset here; until then
	 * getGroupView ignores mChecked.
	 */
	boolean clickChk = false;

	public SlideMenuAdapter(BaseActivity base, Context context, ArrayList<BaseActivity.slideMenuData> data) {

		mBase = base;
		mContext = context;
		// Keeps the caller's list itself, so setDataSource later clears and refills that same list
		// in place.
		mSlideMenuData = data;

	}

	/**
	 * Out-of-range indexes, negative or past the end, yield an empty string rather than an
	 * exception; with 3 groups, index 3 returns "".
	 */
	public String getMenuIdAt(int rootIndex) {

		if (rootIndex < 0) {

			return "";

		} else if (rootIndex >= mSlideMenuData.size()) {

			return "";

		} else {

			return mSlideMenuData.get(rootIndex).getParrentId();

		}

	}

	public String getMenuUrlAt(int rootIndex) {

		if (rootIndex < 0) {

			return "";

		} else if (rootIndex >= mSlideMenuData.size()) {

			return "";

		} else {

			return mSlideMenuData.get(rootIndex).getParrentUrl();

		}

	}

	/**
	 * Both indexes are range-checked, the child index against that root's own child list.
	 */
	public String getMenuRootChildIdAt(int rootIndex, int childIndex) {
		if (rootIndex < 0 || childIndex < 0) {

			return "";

		} else if (rootIndex >= mSlideMenuData.size()) {

			return "";

		} else if (childIndex >= mSlideMenuData.get(rootIndex).getRootChildMenuList().size()) {

			return "";

		} else {

			return ((BaseActivity.slideMenuDataRootChild) mSlideMenuData.get(rootIndex).getRootChildMenuList()
					.get(childIndex)).getRootChileId();

		}
	}

	public boolean getMenuChk(int rootIndex) {

		if (rootIndex >= 0) {
			if (rootIndex < mSlideMenuData.size()) {
				return mSlideMenuData.get(rootIndex).isParrentItemChk();
			}
		}
		return false;
	}

	public void setCurrentMenuIndex(int rootIndex, int childIndex) {

		clickChk = true;

		// A header tap (childIndex -1) on an open group closes it; any other call marks the group
		// open. With group 2 open, (2, -1) sets false, while (2, 0) keeps it true.
		if (mChecked.get(rootIndex) && childIndex == -1) {

			mChecked.set(rootIndex, false);

		} else {

			mChecked.set(rootIndex, true);

		}
	}

	public void appendDataSource(List<BaseActivity.slideMenuData> dataSource) {

		mSlideMenuData = dataSource;
	}

	public void setDataSource(List<BaseActivity.slideMenuData> dataSource) {

		// swap List
		mSlideMenuData.clear();
		mSlideMenuData.addAll(dataSource);

		// Rebuilt with one false per group so its size matches the new data.
		mChecked = new ArrayList<Boolean>();

		for (int i = 0; i < getGroupCount(); i++) {

			mChecked.add(i, false);

		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return mSlideMenuData.get(groupPosition).getRootChildMenuList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	/**
	 * convertView is not reused: every call builds a fresh nested list and adapter for this child.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// Each child is a nested expandable list with its own adapter
		SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(mContext);

		SlideMenuSecondLevelAdapter secondLevelAdapter = new SlideMenuSecondLevelAdapter(mBase,
				(BaseActivity.slideMenuDataRootChild) mSlideMenuData.get(groupPosition)
				.getRootChildMenuList().get(childPosition), childPosition);

		secondLevelELV.setAdapter(secondLevelAdapter);
		secondLevelELV.setGroupIndicator(null);
		secondLevelELV.setDividerHeight(0);
		secondLevelELV.setOnGroupClickListener(new DrawerItemGroupClickListener(secondLevelAdapter));

		return secondLevelELV;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		return mSlideMenuData.get(groupPosition).getRootChildMenuList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mSlideMenuData.get(groupPosition).getParrentTitle();
	}

	@Override
	public int getGroupCount() {
		return mSlideMenuData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = getParentGenericView();
		}

		ImageView img;
		TextView text;
		ImageView arrow;

		img = (ImageView) convertView.findViewById(R.id.item_slide_left_menu_group_image); // image 객체를 연결한다.
		text = (TextView) convertView.findViewById(R.id.item_slide_left_menu_group_title); // TextView 객체 연경한다.

		arrow = (ImageView) convertView.findViewById(R.id.item_slide_left_menu_group_arrow);

		img.setImageDrawable(mSlideMenuData.get(groupPosition).getParrentImage());
		text.setText(mSlideMenuData.get(groupPosition).getParrentTitle());

		// Groups without children hide the arrow; otherwise its selected and activated states show
		// whether the group is open, and setActivated exists only from API 11, hence the version
		// checks.
		if (getChildrenCount(groupPosition) == 0) {
			arrow.setVisibility(View.GONE);
		} else {
			arrow.setVisibility(View.VISIBLE);

			if (clickChk == false) {
				arrow.setSelected(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					arrow.setActivated(false);
				}
			} else {
				if (mChecked.get(groupPosition) == true) {
					arrow.setSelected(true);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						arrow.setActivated(true);
					}
				} else {
					arrow.setSelected(false);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						arrow.setActivated(false);
					}
				}
			}
		}

		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return super.areAllItemsEnabled();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public View getParentGenericView() {

		LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = infalInflater.inflate(R.layout.list_item_sile_menu_left_group, null);
		return view;

	}

	private class DrawerItemGroupClickListener implements ExpandableListView.OnGroupClickListener {
		SlideMenuSecondLevelAdapter mSecondLevelAdapter;

		DrawerItemGroupClickListener(SlideMenuSecondLevelAdapter adapter) {
			mSecondLevelAdapter = adapter;
		}

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

			mBase.log("test");

			if (mSecondLevelAdapter != null) {

				// A nested entry with no sub-items is a leaf, so the menu closes at once.
				if (mSecondLevelAdapter.getChildrenCount(groupPosition) == 0) {
					mBase.closeSlide();
				}

				Handler mHandler = new Handler();
				// The toggle, refresh and menu call run 250 ms later on a Handler bound to the
				// calling thread; the nested list has one group, so groupPosition is 0 here, and
				// -1 marks a header selection.
				mHandler.postDelayed(new Runnable() {
					public void run() {
						mSecondLevelAdapter.setCurrentRootChildIndex();
						mSecondLevelAdapter.notifyDataSetChanged();

						String url = mSecondLevelAdapter.getMenuUrlAt();
						String id = mSecondLevelAdapter.getMenuIdAt();
						mBase.callMenu(false, groupPosition, -1, url, id);
					}
				}, 250);
			}

			// Returning false lets the ExpandableListView still expand or collapse the nested
			// group as usual.
			return false;
		}
	}

}
