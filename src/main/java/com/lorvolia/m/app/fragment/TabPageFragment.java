package com.lorvolia.m.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvolia.m.app.apis.BaseOpenApis;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.di.modules.ModuleComponent;
import com.lorvolia.m.app.utils.LoadingDialog;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;
import presenter.MyBookingPresenter;
import view.MyBookingView;

/**
 * A page of the check-in, departure/arrival, service and my booking tabs: its layout bound by its
 * ButterKnife binding, its MyBookingPresenter (which reports to the page, made from the injected
 * API client and stored user) and the loading indicator shown while the presenter waits for the
 * server.
 */
public abstract class TabPageFragment extends DaggerFragment implements MyBookingView {

    @Inject
    protected BaseOpenApis openApis;

    @Inject
    protected ModuleComponent apiCaller;

    @Inject
    protected UserInfo userInfo;

    @Inject
    protected LoadingDialog loadingDialog;

    private MyBookingPresenter presenter;
    private Unbinder unbinder;

    /** The page's layout. */
    protected abstract int layout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The views are bound: an answer arriving after the page closed is dropped. */
    protected boolean hasViews() {
        return unbinder != null;
    }

    /** The page's presenter, reporting to the page. */
    protected MyBookingPresenter presenter() {
        if (presenter == null) {
            presenter = new MyBookingPresenter(this, openApis, apiCaller, userInfo);
        }
        return presenter;
    }

    /** The dialog is not touched while the page is being removed or its activity is finishing. */
    @Override
    public void showLoading() {
        if (!isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            loadingDialog.hide();
        }
    }
}
