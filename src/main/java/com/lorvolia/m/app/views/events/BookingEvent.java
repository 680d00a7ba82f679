package com.lorvolia.m.app.views.events;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Holds the four views that BookingEvent_ViewBinding fills in. That binding writes these fields
 * directly, so they stay non-private.
 */
public class BookingEvent
{
    @BindView
    ImageView imgBookingEvent;
    @BindView
    TextView tvBookingEventImgContents;
    @BindView
    TextView tvBookingEventImgDate;
    @BindView
    TextView tvBookingEventImgTitle;
}
