package com.lorvolia.m.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

public class ServiceFragment_ViewBinding implements Unbinder {
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {

        // The view must be a TwayRecyclerView or a subclass. A plain RecyclerView in the layout
        // fails the cast.
        target.recyclerService = Utils.findRequiredViewAsType(source, R.id.recyclerService, "field 'recyclerService'", TwayRecyclerView.class);
    }

    /** Clears the click listeners set at bind time; the fields set on the target keep their views. */
    @Override
    public void unbind() {
    }
}
