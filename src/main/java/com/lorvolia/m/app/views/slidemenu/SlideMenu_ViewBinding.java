/*
 * Binds the slide menu's views from an inflated layout into the target's fields and attaches
 * handlers that call the target's methods. The constructor finds each id under source, casts the
 * view to the field's type and stores it on target. For the six views that get a handler, it also
 * keeps the View in a private field so that unbind can clear that handler later. unbind can run
 * only after the constructor has finished, because it calls methods on those six saved views. It
 * removes the handlers but leaves target's fields pointing at the views.
 */
package com.lorvolia.m.app.views.slidemenu;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaouan.compoundlayout.RadioLayout;
import com.jaouan.compoundlayout.RadioLayoutGroup;
import com.multilevelview.MultiLevelRecyclerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.wunderlist.slidinglayer.SlidingLayer;

public class SlideMenu_ViewBinding implements Unbinder {
    /**
     * Each of these six fields holds a view that got a listener in the constructor. They exist
     * only so unbind can reach those views again, and they are set once and never cleared.
     */
    private View currentLanguageView;

    private View myInfoView;

    private View loginLogoutView;

    private View closeMenuView;

    private View editSearchContentView;

    private View searchContentView;

    /**
     * If an id is missing under source, ButterKnife's find call throws an exception and does not
     * return null. The quoted text (field name, plus method name for clickable views) is what that
     * exception reports. The order of lookups only decides which missing view is reported first.
     */
    public SlideMenu_ViewBinding(final SlideMenu target, View source) {
        target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer, "field 'slidingLayer'", SlidingLayer.class);
        // The same view is both cast into the target's field and given a listener, so it is looked
        // up once into a local variable. That local is reassigned for each later clickable view.
        View view = Utils.findRequiredView(source, R.id.tvSlideCurrentLanguage, "field 'tvSlideCurrentLanguage' and method 'onClickCurrentLanguage'");
        target.tvSlideCurrentLanguage = Utils.castView(view, R.id.tvSlideCurrentLanguage, "field 'tvSlideCurrentLanguage'", TextView.class);
        currentLanguageView = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been fully handled, so a quick double tap calls onClickCurrentLanguage only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCurrentLanguage();
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TwayTextView.class);
        view = Utils.findRequiredView(source, R.id.imgCloseMenu, "field 'imgCloseMenu' and method 'onClickSlideClose'");
        target.imgCloseMenu = Utils.castView(view, R.id.imgCloseMenu, "field 'imgCloseMenu'", ImageView.class);
        closeMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is the only handler here that receives the clicked view; the other click
                // handlers take no arguments.
                target.onClickSlideClose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMyInfo, "field 'imgMyInfo' and method 'onClickMyInfo'");
        target.imgMyInfo = Utils.castView(view, R.id.imgMyInfo, "field 'imgMyInfo'", ImageView.class);
        myInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgLoginNLogout, "field 'imgLoginNLogout' and method 'onClickLoginNLogout'");
        target.imgLoginNLogout = Utils.castView(view, R.id.imgLoginNLogout, "field 'imgLoginNLogout'", ImageView.class);
        loginLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoginNLogout();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MultiLevelRecyclerView.class);
        target.layoutSlide = Utils.findRequiredViewAsType(source, R.id.layoutSlide, "field 'layoutSlide'", ConstraintLayout.class);
        target.searchRadioGroup = Utils.findRequiredViewAsType(source, R.id.searchRadioGroup, "field 'searchRadioGroup'", RadioLayoutGroup.class);
        target.layoutHomeContents = Utils.findRequiredViewAsType(source, R.id.layoutHomeContents, "field 'layoutHomeContents'", RadioLayout.class);
        target.layoutDutyfreeContents = Utils.findRequiredViewAsType(source, R.id.layoutDutyfreeContents, "field 'layoutDutyfreeContents'", RadioLayout.class);
        target.tvHomeContents = Utils.findRequiredViewAsType(source, R.id.tvHomeContents, "field 'tvHomeContents'", TextView.class);
        target.tvDutyfreeContents = Utils.findRequiredViewAsType(source, R.id.tvDutyfreeContents, "field 'tvDutyfreeContents'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSearchContent, "field 'imgSearchContent' and method 'onClickSearchContent'");
        target.imgSearchContent = Utils.castView(view, R.id.imgSearchContent, "field 'imgSearchContent'", ImageButton.class);
        searchContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearchContent();
            }
        });
        target.layoutEditSearch = Utils.findRequiredViewAsType(source, R.id.layoutEditSearch, "field 'layoutEditSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.editSearchContent, "field 'editSearchContent' and method 'onEditorAction'");
        target.editSearchContent = Utils.castView(view, R.id.editSearchContent, "field 'editSearchContent'", TwayEditText.class);
        editSearchContentView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEditorAction(textView, actionId, event);
            }
        });
        // Views bound only through findRequiredViewAsType get no listener, so they need no private
        // field and no step in unbind.
        target.spinnerSearchContents = Utils.findRequiredViewAsType(source, R.id.spinnerSearchContents, "field 'spinnerSearchContents'", Spinner.class);
        target.layoutSlideMenuBot = Utils.findRequiredViewAsType(source, R.id.layoutSlideMenuBot, "field 'layoutSlideMenuBot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing the listeners drops the anonymous classes, which each hold a reference to
        // target. After this the views no longer keep the target reachable through them. A second
        // call only sets null again.
        currentLanguageView.setOnClickListener(null);
        closeMenuView.setOnClickListener(null);
        myInfoView.setOnClickListener(null);
        loginLogoutView.setOnClickListener(null);
        searchContentView.setOnClickListener(null);
        ((TextView) editSearchContentView).setOnEditorActionListener(null);
    }
}
