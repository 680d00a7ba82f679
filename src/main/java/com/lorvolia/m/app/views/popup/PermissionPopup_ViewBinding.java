/*
 * Fills PermissionPopup's title, label, description, confirm button and two list fields from views
 * found in the source view by resource id through Utils helpers, each call carrying a description
 * of the field or method it serves. The confirm button and the close icon both get a debouncing
 * click listener that calls onClickClose with the tapped view, so one method serves both and can
 * tell them apart by its argument. The two clickable views are kept in the view and viewClose
 * fields, and unbind does nothing.
 */
package com.lorvolia.m.app.views.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

public class PermissionPopup_ViewBinding implements Unbinder {

    public PermissionPopup_ViewBinding(final PermissionPopup target, View source) {
        target.tvPermissionTitle = Utils.d(source, R.id.tvPermissionTitle, "field 'tvPermissionTitle'", TextView.class);
        target.tvPermissionLabel1 = Utils.d(source, R.id.tvPermissionLabel1, "field 'tvPermissionLabel1'", TextView.class);
        target.tvPermissionLabel2 = Utils.d(source, R.id.tvPermissionLabel2, "field 'tvPermissionLabel2'", TextView.class);
        target.tvPermissionDescription = Utils.d(source, R.id.tvPermissionDescription, "field 'tvPermissionDescription'", TextView.class);

        view = Utils.c(source, R.id.btnPermissionConfirm, "field 'btnPermissionConfirm' and method 'onClickClose'");
        // The button field is derived from the same view that gets the click listener below, not
        // from a second lookup in source.
        target.btnPermissionConfirm = Utils.a(view, R.id.btnPermissionConfirm,
                "field 'btnPermissionConfirm'", Button.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickClose(p0);
            }
        });
        target.recyclerPermissionDengerous = Utils.d(source, R.id.recyclerPermissionDengerous, "field 'recyclerPermissionDengerous'", TwayRecyclerView.class);
        target.recyclerPermissionOptional = Utils.d(source, R.id.recyclerPermissionOptional, "field 'recyclerPermissionOptional'", TwayRecyclerView.class);

        viewClose = Utils.c(source, R.id.imgPermissionClose, "method 'onClickClose'");
        this.viewClose = viewClose;
        viewClose.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickClose(p0);
            }
        });
    }

    @Override
    public void unbind() {}

    private View viewClose;

    private View view;
}
