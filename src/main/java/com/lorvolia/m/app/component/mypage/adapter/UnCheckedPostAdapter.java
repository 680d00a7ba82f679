package com.lorvolia.m.app.component.mypage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.helper.SmartDateFormat;
import com.lorvolia.m.app.component.group.model.Topic;

import java.util.Date;
import java.util.List;

public class UnCheckedPostAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Topic> infoList;
	private Context mContext;
	private SmartDateFormat mSmartDateFormat;

	public UnCheckedPostAdapter(Context context, List<Topic> boards, SmartDateFormat mSmartDateFormat) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		infoList = boards;
		this.mSmartDateFormat = mSmartDateFormat;
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public Topic getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearDataSource() {
		infoList.clear();
	}

	public List<Topic> getDataSource() {
		return infoList;
	}

	public void setDataSource(List<Topic> dataSource) {
		clearDataSource();
		infoList = dataSource;
	}

	private static class ViewHolder {
		TextView postTime;
		TextView postTitle;
		TextView postCount;

	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		ViewHolder holder;
		View itemContentView = row;

		if (itemContentView == null) {
			holder = new ViewHolder();
			itemContentView = mInflater.inflate(R.layout.list_item_unchecked_post, null);
			holder.postTime = (TextView) itemContentView.findViewById(R.id.mypage_unchecked_time);
			holder.postTitle = (TextView) itemContentView.findViewById(R.id.mypage_unchecked_title);
			holder.postCount = (TextView) itemContentView.findViewById(R.id.mypage_unchecked_post_count);
			itemContentView.setTag(holder);
		}

		else
			holder = (ViewHolder) itemContentView.getTag();

		Topic cast = getItem(position);

		Log.d("", "@@@ getUnreadCommentCount  " + cast.getUnreadCommentCount());

		Date date = new Date(cast.getCreatedDate());
		String messageDate = "";
		if (date != null) {
			messageDate = mSmartDateFormat.getHumanReadableDate(date);

		}
		holder.postTime.setText(messageDate);
		holder.postTitle.setText(cast.getMessage());
		holder.postCount.setText(cast.getUnreadCommentCount() + "");

		return itemContentView;
	}
}
