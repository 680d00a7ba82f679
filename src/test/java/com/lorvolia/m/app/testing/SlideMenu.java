package com.lorvolia.m.app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lorvolia.m.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The slide menu of a BaseActivity screen as a person uses it: the toolbar's left button opens
 * it, rows are tapped by their titles. The drawer moves only while its window is drawn, so the
 * waits here draw the window on each step.
 */
public final class SlideMenu {

	private final Activity activity;
	private final DrawerLayout drawer;
	private final View pane;
	private final ExpandableListView list;

	public SlideMenu(Activity activity) {
		this.activity = activity;
		drawer = activity.findViewById(R.id.drawer_layout);
		pane = activity.findViewById(R.id.left_drawer);
		list = activity.findViewById(R.id.slide_list);
	}

	/** AppFlow.runUntil, drawing the window on each step as a screen does. */
	public static boolean frames(Activity activity, BooleanSupplier done, long maxMs) {
		View root = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888));
		return AppFlow.runUntil(() -> {
			root.draw(canvas);
			return done.getAsBoolean();
		}, maxMs);
	}

	public boolean frames(BooleanSupplier done, long maxMs) {
		return frames(activity, done, maxMs);
	}

	/** Taps the toolbar's left button and waits until the drawer has opened. */
	public void open() {
		activity.findViewById(R.id.action_bar_custom_base_action_left).performClick();
		assertTrue("the drawer opens", frames(() -> drawer.isDrawerOpen(pane), 3000));
	}

	/** The drawer has come to rest closed. */
	public boolean closed() {
		return !drawer.isDrawerOpen(pane) && !drawer.isDrawerVisible(pane);
	}

	public List<String> groupTitles() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			titles.add((String) list.getExpandableListAdapter().getGroup(i));
		}
		return titles;
	}

	/** Taps the first-level row with this title, scrolling the list to it first. */
	public void tapGroup(String title) {
		int group = groupTitles().indexOf(title);
		assertTrue("no menu row " + title, group >= 0);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.setSelection(flat);
		frames(() -> flat >= list.getFirstVisiblePosition() && flat <= list.getLastVisiblePosition(), 2000);
		View row = list.getChildAt(flat - list.getFirstVisiblePosition());
		assertEquals(title, ((TextView) row.findViewById(R.id.item_slide_left_menu_group_title)).getText().toString());
		list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
	}

	/** Taps the second-level row with this title (shown under its expanded first-level row). */
	public ExpandableListView tapSecondLevel(String title) {
		ExpandableListView[] found = new ExpandableListView[1];
		frames(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				View child = list.getChildAt(i);
				if (child instanceof ExpandableListView
						&& title.equals(((ExpandableListView) child).getExpandableListAdapter().getGroup(0))) {
					found[0] = (ExpandableListView) child;
					return true;
				}
			}
			return false;
		}, 2000);
		assertNotNull("no second-level row " + title, found[0]);
		found[0].performItemClick(found[0].getChildAt(0), 0, 0);
		return found[0];
	}

	/** Taps the third-level row with this title under the expanded second-level row. */
	public void tapThirdLevel(ExpandableListView secondLevel, String title) {
		View[] found = new View[1];
		frames(() -> {
			for (int i = 1; i < secondLevel.getChildCount(); i++) {
				TextView text = secondLevel.getChildAt(i).findViewById(R.id.item_slide_left_menu_child_title);
				if (text != null && title.contentEquals(text.getText())) {
					found[0] = secondLevel.getChildAt(i);
					return true;
				}
			}
			return false;
		}, 2000);
		assertNotNull("no third-level row " + title, found[0]);
		found[0].findViewById(R.id.item_slide_left_menu_child_lay).performClick();
	}
}
