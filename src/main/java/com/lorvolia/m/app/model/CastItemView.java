/*
 * List row view for a cast: the constructor inflates cast_home_listview_n_item into this
 * FrameLayout, then looks up the title, description, time and status TextViews and holds them in
 * private fields.
 */
package com.lorvolia.m.app.model;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;

public class CastItemView extends FrameLayout {

    private TextView title;
    private TextView desc;
    private TextView time;
    private TextView status;

    public CastItemView(Context context) {
        super(context);

        View.inflate(context, R.layout.cast_home_listview_n_item, this);

        title = (TextView) findViewById(R.id.tv_cast_home_title);
        desc = (TextView) findViewById(R.id.tv_cast_home_desc);
        time = (TextView) findViewById(R.id.tv_cast_home_time);
        status = (TextView) findViewById(R.id.tv_cast_home_status);
    }

}
