/*
 * Renders casts into a plain ListView by the same rules as CastHomeAdapter: notice casts show only
 * their title, and other casts show nickname, updated date, a status badge for events and the
 * event or cast message. Rows are inflated from cast_home_listview_n_item, and their four
 * TextViews are cached in a MyViewHolder kept in the row's tag. Event bounds are parsed as UTC by
 * getDateConvertUtcDate, and daysBetween with getDatePart gives the day count shown before an
 * event starts.
 */
package com.lorvolia.m.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.model.Cast;
import com.lorvolia.m.app.model.Creator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CastHomeListAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor; getCount and getItem read it directly, so it must
     * not be null.
     */
    private List<Cast> casts = null;
    private LayoutInflater inflater = null;
    private Context context;

    public CastHomeListAdapter(Context context, List<Cast> casts) {
        this.context = context;
        this.casts = casts;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return casts.size();
    }

    @Override
    public Cast getItem(int position) {
        return casts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder = null;

        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, which the ListView attaches itself.
            convertView = inflater.inflate(R.layout.cast_home_listview_n_item, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled view already carries its holder, so findViewById runs only once per
            // inflated row.
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        Cast cast = getItem(position);

        // Notice casts show only their title, and the other views of a recycled convertView are
        // cleared.
        if (cast.isNoticeChk()) {
            mViewHolder.home_title.setText(cast.getNotice().getTitle());
            mViewHolder.home_desc.setText("");
            mViewHolder.home_time.setText("");
            mViewHolder.home_status.setVisibility(View.GONE);

        } else {

            Creator creater = cast.getCreator();
            String nickname = creater.getNickname();
            creater.getKorLastName();
            creater.getKorFirstName();
            creater.getEngLastName();
            creater.getEngFirstName();


            // updatedDate is read as epoch milliseconds and shown as year, then month, then day,
            // in the default time zone.
            Date date = new Date(cast.getUpdatedDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String strDate = sdf.format(date);

            mViewHolder.home_title.setText(nickname.trim());
            mViewHolder.home_time.setText(strDate);

            // eventChk records whether the cast has an event; it decides both the badge visibility
            // and which message is shown.
            boolean eventChk = false;
            if (cast.getEvent() == null) {
                eventChk = false;
                mViewHolder.home_status.setVisibility(View.GONE);

            } else {
                eventChk = true;
                mViewHolder.home_status.setVisibility(View.VISIBLE);

                // Both bound strings must be non-empty before parsing; otherwise the badge is made
                // visible but its text and style are not set here.
                if (!StringUtils.isEmpty(cast.getEvent().getFromDate()) && !StringUtils.isEmpty(cast.getEvent().getToDate())) {
                    Date from_date = getDateConvertUtcDate(cast.getEvent().getFromDate());
                    Date to_date = getDateConvertUtcDate(cast.getEvent().getToDate());

                    Date nowDate = new Date(System.currentTimeMillis());
                    // Three exclusive states: now strictly inside the bounds, after the end, or
                    // before the start with a day countdown.
                    if (nowDate.after(from_date) && nowDate.before(to_date)) {
                        mViewHolder.home_status.setText("진행중");
                        mViewHolder.home_status.setBackground(context.getResources().getDrawable(R.drawable.texview_design_event));
                        mViewHolder.home_status.setTextColor(Color.parseColor("#7ba54d"));
                    } else if (nowDate.after(to_date)) {
                        mViewHolder.home_status.setText("당첨자확인");
                        mViewHolder.home_status.setBackground(context.getResources().getDrawable(R.drawable.texview_design_event_2));
                        mViewHolder.home_status.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (nowDate.before(from_date)) {
                        // daysBetween counts calendar days: now at 23:00 and a start at 01:00 two
                        // days later give D - 2.
                        mViewHolder.home_status.setText("D - " + daysBetween(nowDate, from_date));
                        mViewHolder.home_status.setBackground(context.getResources().getDrawable(R.drawable.texview_design_event));
                        mViewHolder.home_status.setTextColor(Color.parseColor("#7ba54d"));
                    }


                }


            }


            String content = null;
            if (eventChk) {
                // trim() is called on whichever message was chosen, so that message must be
                // non-null.
                content = cast.getEvent().getMessage().trim();
            } else {
                content = cast.getMessage().trim();
            }

            mViewHolder.home_desc.setText(content);

        }


        return convertView;
    }

    /**
     * Inner holder for the four row views, each looked up once in the constructor.
     */
    private class MyViewHolder {
        TextView home_title, home_desc, home_time, home_status;

        public MyViewHolder(View item) {
            home_title = (TextView) item.findViewById(R.id.tv_cast_home_title);
            home_desc = (TextView) item.findViewById(R.id.tv_cast_home_desc);
            home_time = (TextView) item.findViewById(R.id.tv_cast_home_time);
            home_status = (TextView) item.findViewById(R.id.tv_cast_home_status);
        }

    }

    /**
     * Expects an English month abbreviation, day, year, 12-hour time and AM/PM marker, read in
     * UTC; if parsing fails the stack trace is printed and the time of the call is returned
     * instead.
     */
    public Date getDateConvertUtcDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.ENGLISH);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(tz);
        Date convertedDate = new Date();
        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Steps the start forward a day at a time from its local midnight: a start on day 1 at 22:00
     * and an end on day 4 at 06:00 give 3, and a start on or after the end's day gives 0.
     */
    public static long daysBetween(Date startDate, Date endDate) {
        Calendar sDate = getDatePart(startDate);
        Calendar eDate = getDatePart(endDate);

        long daysBetween = 0;
        while (sDate.before(eDate)) {
            sDate.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    /**
     * Clears the time fields in the default time zone, so two moments on the same local day
     * compare equal.
     */
    public static Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);     // set hour to midnight
        cal.set(Calendar.MINUTE, 0);          // set minute in hour
        cal.set(Calendar.SECOND, 0);          // set second in minute
        cal.set(Calendar.MILLISECOND, 0);     // set millisecond in second

        return cal;                           // return the date part
    }


}
