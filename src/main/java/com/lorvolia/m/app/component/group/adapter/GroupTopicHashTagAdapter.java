/*
 * Lists HashTag suggestions and colours the part of each tag that matches the search text given to
 * the constructor. Each getView call inflates a fresh row, ignoring convertView, and stores the
 * tag string as the TextView's tag.
 */
package com.lorvolia.m.app.component.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.component.group.model.HashTag;

import java.util.ArrayList;

public class GroupTopicHashTagAdapter extends BaseAdapter{

	private Context context;
    /**
     * Static, so every instance shares it and each constructor call replaces it.
     */
    private static LayoutInflater inflater=null;
    private ArrayList<HashTag> hashTags;
    private String text;

    public class Holder{
		TextView tv;
	}

	public GroupTopicHashTagAdapter(Context context, ArrayList<HashTag> hashTags, String text) {
        this.hashTags = hashTags;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.text = text;
    }

    @Override
	public int getCount() {
		return hashTags.size();
	}

	@Override
	public HashTag getItem(int position) {
		return hashTags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=new Holder();
        // convertView is not reused, so each call builds a new row and a new holder.
        View rowView = inflater.inflate(R.layout.list_item_hash_tag, null);
        holder.tv = (TextView) rowView.findViewById(R.id.msg_topic_hash_tag_item);
        String main = hashTags.get(position).getHashtag();
        holder.tv.setTag(main);

        SpannableStringBuilder builder;
        if(main.contains(text)){
            // colour the matched part of the tag, leave the rest unstyled
            int start = main.indexOf(text);
            // str1 runs from the tag's start to the end of the first match, and the span covers
            // only the matched range; for the tag "#android" and the text "and", start is 1, str1
            // is "#and", str2 is "roid", and only "and" is coloured.
            String str1 = main.substring(0, start + text.length());
            String str2 = main.substring(start + text.length(), main.length());

            builder = new SpannableStringBuilder( str1);
            builder.setSpan(new ForegroundColorSpan(Color.rgb(51, 107, 199)), start, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder2 = new SpannableStringBuilder( str2 );

            builder = builder.append(builder2);
        }else{
            // With no match, the whole tag is coloured in the same blue.
            builder = new SpannableStringBuilder(main);
            builder.setSpan(new ForegroundColorSpan(Color.rgb(51, 107, 199)), 0, main.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tv.setText(builder);



		return rowView;
	}

}
