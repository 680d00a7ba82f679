package com.lorvolia.m.app.common.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Expandable list used as a child row of the slide menu's first-level list. A list inside a list
 * gets no height of its own to scroll in, so it measures itself tall enough to show every row
 * (expanded groups included) and lets the outer list do the scrolling.
 */
public class SecondLevelExpandableListView extends ExpandableListView {

	public SecondLevelExpandableListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size AT_MOST accepts (the two top bits hold the mode), so ListView measures
		// all of its children.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
