package com.lorvolia.m.app.common.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.activity.BaseActivity;

/**
 * Expandable ListView 어댑터. 하나의 depth 1 child 메뉴와 그 하위 메뉴 목록을 보여주게 됩니다.
 */
public class SlideMenuSecondLevelAdapter extends BaseExpandableListAdapter {

	// 어댑터 전체에서 사용할 전역변수 선언
	private BaseActivity mBase; // Activity 객체
	Context mContext; // 화면의 현재 존재의 Context 를 제공

	private BaseActivity.slideMenuDataRootChild mSlideMenuData;

	boolean clickChk = false;

	/**
	 * Position of this root child under its parent group. It serves as the group id and decides
	 * whether the divider line is shown.
	 */
	int mRootIndex;

	// 생성자를 통해 데이터를 받는다.
	public SlideMenuSecondLevelAdapter(BaseActivity base, BaseActivity.slideMenuDataRootChild data, int rootIndex) {
		mBase = base; // Activity 의 오브젝트 레퍼런스를 받아놓는다.
		mContext = mBase.getApplicationContext(); // Activity 의 ApplicationContext 를
													// 받아놓는다.
		mSlideMenuData = data; // 메뉴 데이터를 받아놓는다.
		mRootIndex = rootIndex;

	}

	/**
	 * 이 어댑터의 메뉴가 가진 URL 정보를 추출합니다.
	 * 
	 * @return 메뉴가 가진 Url 정보 값입니다. 데이터가 없으면 빈 문자열입니다.
	 */
	public String getMenuUrlAt() {

		// With no data, the URL is an empty string.
		if (mSlideMenuData == null) {

			return "";

		} else {

			return mSlideMenuData.getRootChileUrl();

		}

	}

	/**
	 * 이 어댑터의 메뉴가 가진 ID 정보를 추출합니다.
	 * 
	 * @return 메뉴가 가진 ID 정보 값입니다. 데이터가 없으면 빈 문자열입니다.
	 */
	public String getMenuIdAt() {

		if (mSlideMenuData == null) {

			return "";

		} else {

			return mSlideMenuData.getRootChileId();

		}

	}

	/**
	 * Expandable ListView Adapter 간에 데이터 연동을 위한 메소드입니다.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Returns the position as an Integer, not the child menu item.
		return childPosition;
	}

	/**
	 * Expandable ListView Adapter 간에 데이터 연동을 위한 메소드입니다.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	/**
	 * depth 2 메뉴 View를 생성합니다.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// 재사용 가능한 View가 있는지 확인한다.
		if (convertView == null) {

			// View가 없다면 Depth2 View를 새로 인플레이션한다.
			convertView = getChildGenericView();

		}

		LinearLayout lay;
		TextView text;

		// 화면에 그려줄 View Layout 에 존재하는 컨트롤의 Ui Resource ID 값을 통해 각각 View의 Instance를 생성한다.
		lay = (LinearLayout) convertView.findViewById(R.id.item_slide_left_menu_child_lay); // 레이아웃 객체를
																							// 연결한다.
		text = (TextView) convertView.findViewById(R.id.item_slide_left_menu_child_title); // TextView 객체
																							// 연경한다.

		// Child 객체의 index 값을 통해, ArrayList 에 들어 있는 Child 컨트롤의 타이틀을 표출하는 TextView 에
		// 뿌려준다.
		text.setText(((BaseActivity.slideMenuDataChild) mSlideMenuData.getChildMenuList().get(childPosition))
				.getChileTitle());

		// url and id are captured at bind time. A recycled view gets a fresh listener, so a tap
		// always targets the child currently shown.
		final String url = ((BaseActivity.slideMenuDataChild) mSlideMenuData.getChildMenuList().get(childPosition))
				.getChileUrl();
		final String id = ((BaseActivity.slideMenuDataChild) mSlideMenuData.getChildMenuList().get(childPosition))
				.getChileId();

		lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 슬라이드 메뉴를 닫는다.

				mBase.closeSlide();

				// groupPosition is always 0 here because this adapter has one group. It is not the
				// root index.
				mBase.callMenu(false, groupPosition, childPosition, url, id);

			}
		});

		// 최종적으로 Depth2 View 객체를 반환한다.
		return convertView;
	}

	/**
	 * depth 2 메뉴 View의 Child 아이템 개수를 반환합니다.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// mSlideMenuData must be non-null here, although the URL and id getters accept null.
		return mSlideMenuData.getChildMenuList().size();
	}

	/**
	 * Expandable ListView Adapter 간에 데이터 연동을 위한 메소드입니다.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return mSlideMenuData.getRootChileTitle();
	}

	/**
	 * depth 2 메뉴 View의 Group 아이템 개수를 반환합니다. 한 개로 고정됩니다.
	 */
	@Override
	public int getGroupCount() {
		return 1;
	}

	/**
	 * Expandable ListView Adapter 간에 데이터 연동을 위한 메소드입니다.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		// Every group reports the root index as its id, whatever groupPosition is passed.
		return mRootIndex;
	}

	/**
	 * 그룹 화살표의 선택 상태를 토글합니다.
	 */
	public void setCurrentRootChildIndex() {

		if (clickChk == true) {

			clickChk = false;

		} else {

			clickChk = true;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// 재사용 가능한 View가 있는지 확인한다.
		if (convertView == null) {

			// View가 없다면 Depth1 View를 새로 인플레이션한다.
			convertView = getParentGenericView();
		}

		// TextView, ImageView, View 객체를 선언한다.
		TextView text;
		ImageView arrow;
		View lineView;

		// 화면에 그려줄 View Layout 에 존재하는 컨트롤의 Ui Resource ID 값을 통해 각각 View의 Instance를
		// 생성한다.
		text = (TextView) convertView.findViewById(R.id.item_slide_left_menu_group_child_title); // TextView
																									// 객체
																									// 연경한다.

		arrow = (ImageView) convertView.findViewById(R.id.item_slide_left_menu_group_child_arrow);
		lineView = (View) convertView.findViewById(R.id.item_slide_left_menu_group_child_line);

		// Only the first root child draws the divider line.
		if (mRootIndex == 0) {

			lineView.setVisibility(View.VISIBLE);

		} else {

			lineView.setVisibility(View.GONE);
		}

		text.setText(mSlideMenuData.getRootChileTitle());

		if (getChildrenCount(groupPosition) == 0) {

			arrow.setVisibility(View.GONE);
		} else {

			arrow.setVisibility(View.VISIBLE);

			// The arrow follows clickChk, which counts taps, and not isExpanded.
			if (clickChk == false) {
				arrow.setSelected(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					arrow.setActivated(false);
				}

			} else {

				arrow.setSelected(true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					arrow.setActivated(true);
				}

			}

		}

		// 최종적으로 Depth1 View 객체를 반환한다.
		return convertView;
	}

	/**
	 * Expandable ListView Adapter 간에 데이터 연동을 위한 메소드입니다.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Expandable ListView Adapter 간에 데이터 연동을 위한 메소드입니다.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * depth 2 Child 아이템 View의 구성 레이아웃을 인플레이션하여 반환합니다.
	 */
	public View getChildGenericView() {

		LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = infalInflater.inflate(R.layout.list_item_slide_menu_left_child, null);
		return view;

	}

	/**
	 * depth 2 Group 아이템 View의 구성 레이아웃을 인플레이션하여 반환합니다.
	 */
	public View getParentGenericView() {

		LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = infalInflater.inflate(R.layout.list_item_sile_menu_left_group_child, null);
		return view;

	}
}
