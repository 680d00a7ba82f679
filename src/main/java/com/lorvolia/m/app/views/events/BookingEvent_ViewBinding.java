/*
 * Fills a BookingEvent's four fields from views found under the source view, throwing if any id is
 * missing or has the wrong type.
 */
package com.lorvolia.m.app.views.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class BookingEvent_ViewBinding implements Unbinder
{
    public BookingEvent_ViewBinding(BookingEvent target, View source)
    {
        // The holder itself is not a view, so every lookup goes through the source passed in. No
        // listeners are set, so unbind() has nothing to release.
        target.imgBookingEvent = Utils.findRequiredViewAsType(source, R.id.imgBookingEvent, "field 'imgBookingEvent'", ImageView.class);
        target.tvBookingEventImgTitle = Utils.findRequiredViewAsType(source, R.id.tvBookingEventImgTitle, "field 'tvBookingEventImgTitle'", TextView.class);
        target.tvBookingEventImgContents = Utils.findRequiredViewAsType(source, R.id.tvBookingEventImgContents, "field 'tvBookingEventImgContents'", TextView.class);
        target.tvBookingEventImgDate =  Utils.findRequiredViewAsType(source, R.id.tvBookingEventImgDate, "field 'tvBookingEventImgDate'", TextView.class);
    }

    @Override
    public void unbind()
    {
    }
}
