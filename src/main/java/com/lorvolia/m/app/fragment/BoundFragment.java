/*
 * Base for pages that inflate layout() and bind it with ButterKnife in onCreateView, then release
 * that binding in onDestroyView, so each new view of the page gets a binding of its own.
 */
package com.lorvolia.m.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A page whose layout is bound by its ButterKnife binding, and unbound with its views. */
public abstract class BoundFragment extends Fragment {

    private Unbinder unbinder;

    /** The page's layout. */
    protected abstract int layout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(layout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second destroy call does nothing.
            unbinder = null;
        }
    }
}
