/*
 * Binds casts to rows of a WearableListView, each row being a CastItemView. Notice casts show only
 * their notice title. Other casts show the creator's nickname, the updated date and either the
 * event message or the cast message. When an event has both start and end strings, the status view
 * shows one of three states by comparing the current time with those bounds parsed as UTC.
 * daysBetween and getDatePart count the calendar days left before an event starts.
 */
package com.lorvolia.m.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.model.Cast;
import com.lorvolia.m.app.model.CastItemView;
import com.lorvolia.m.app.model.Creator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CastHomeAdapter extends WearableListView.Adapter {

    private Context context;
    /**
     * Held by reference; setCasts swaps it without notifying the list, so the caller must refresh
     * the view.
     */
    private List<Cast> casts = null;

    public CastHomeAdapter(Context context, List<Cast> casts) {
        this.context = context;
        this.casts = casts;
    }

    public void setCasts(List<Cast> casts) {
        this.casts = casts;
    }

    /**
     * Reads casts directly, so a list must be set before the adapter is shown.
     */
    @Override
    public int getItemCount() {
        return casts.size();
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a new CastItemView, and its TextViews are looked up by id on each bind
        // rather than cached.
        return new WearableListView.ViewHolder(new CastItemView(context));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        CastItemView castItemView = (CastItemView) holder.itemView;
        Cast cast = casts.get(position);
        TextView home_title = (TextView) castItemView.findViewById(R.id.tv_cast_home_title);
        TextView home_desc = (TextView) castItemView.findViewById(R.id.tv_cast_home_desc);
        TextView home_time = (TextView) castItemView.findViewById(R.id.tv_cast_home_time);
        TextView home_status = (TextView) castItemView.findViewById(R.id.tv_cast_home_status);
        // Notice casts show their title and clear the other views of a recycled row.
        if (cast.isNoticeChk()) {
            home_title.setText(cast.getNotice().getTitle());
            home_time.setText("");
            home_desc.setText("");
            home_status.setVisibility(View.GONE);


        } else {

            Creator creater = cast.getCreator();
            String nickname = creater.getNickname();
            creater.getKorLastName();
            creater.getKorFirstName();
            creater.getEngLastName();
            creater.getEngFirstName();

            // updatedDate is taken as epoch milliseconds and shown as year, month and day in the
            // default time zone.
            Date date = new Date(cast.getUpdatedDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String strDate = sdf.format(date);

            home_title.setText(nickname.trim());
            home_time.setText(strDate);

            boolean eventChk = false;
            // The status view is shown only for casts with an event; the event also decides which
            // message fills the description.
            if (cast.getEvent() == null) {
                eventChk = false;
                home_status.setVisibility(View.GONE);

            } else {
                eventChk = true;
                home_status.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(cast.getEvent().getFromDate()) && !StringUtils.isEmpty(cast.getEvent().getToDate())) {
                    Date from_date = getDateConvertUtcDate(cast.getEvent().getFromDate());
                    Date to_date = getDateConvertUtcDate(cast.getEvent().getToDate());

                    Date nowDate = new Date(System.currentTimeMillis());
                    // Ongoing means strictly after the start and strictly before the end.
                    if (nowDate.after(from_date) && nowDate.before(to_date)) {
                        home_status.setText("진행중");
                        home_status.setBackground(context.getResources().getDrawable(R.drawable.texview_design_event));
                        home_status.setTextColor(Color.parseColor("#7ba54d"));
                    } else if (nowDate.after(to_date)) {
                        home_status.setText("당첨자확인");
                        home_status.setBackground(context.getResources().getDrawable(R.drawable.texview_design_event_2));
                        home_status.setTextColor(Color.parseColor("#FFFFFF"));

                    } else if (nowDate.before(from_date)) {
                        // Counts whole calendar days: now at 15:00 on one day and a start at 09:00
                        // three days later give D - 3.
                        home_status.setText("D - " + daysBetween(nowDate, from_date));
                        home_status.setBackground(context.getResources().getDrawable(R.drawable.texview_design_event));
                        home_status.setTextColor(Color.parseColor("#7ba54d"));
                    }
                }


            }


            String content = null;
            if (eventChk) {
                content = cast.getEvent().getMessage().trim();
            } else {
                content = cast.getMessage().trim();
            }

            home_desc.setText(content);

        }


    }

    /**
     * Parses an English month abbreviation, two-digit day, comma, year, 12-hour time and AM/PM
     * marker, read in UTC. On a parse failure it prints the trace and returns the time of the
     * call.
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
     * Truncates both dates to local midnight and adds one day at a time until the start is no
     * longer before the end, so the result is the number of midnights crossed, and 0 when the
     * start falls on or after the end's day.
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
     * Works in the default time zone, so day boundaries follow the device's time zone setting.
     */
    public static Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);     // set hour to midnight
        cal.set(Calendar.MINUTE, 0);          // set minute in hour
        cal.set(Calendar.SECOND, 0);          // set second in minute
        cal.set(Calendar.MILLISECOND, 0);     // set millisecond in second

        return cal;
    }
}
