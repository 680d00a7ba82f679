/*
 * Holds one booking-event item's image and its title, contents and date texts, which
 * BookingEvent_ViewBinding fills from a source view.
 */
package com.lorvolia.m.app.views.events;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvolia.m.app.R;

public class BookingEvent
{
    @BindView(R.id.imgBookingEvent)
    ImageView imgBookingEvent;
    @BindView(R.id.tvBookingEventImgContents)
    TextView tvBookingEventImgContents;
    @BindView(R.id.tvBookingEventImgDate)
    TextView tvBookingEventImgDate;
    @BindView(R.id.tvBookingEventImgTitle)
    TextView tvBookingEventImgTitle;
}
