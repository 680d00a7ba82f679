/*
 * Shows the result of an event: the image from the first attachment and the event text, each
 * hidden when absent. The EventResult comes only through the one-argument constructor. initView
 * reads it once after the activity is created, the same point at which the fragment registers on
 * BUS_COMPONENTS, and onDestroyView unregisters it. The support action bar is hidden on attach and
 * again on create, and every resume redraws the custom bar with a coloured title and a single
 * cancel button whose click finishes the fragment. Tapping the image opens
 * CastImagePagerViewFragment on a one-item list holding the same URL.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.job.EventResult;
import com.lorvolia.m.app.component.group.job.FileAttach;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 당첨자확인 이벤트 체크
 */
public class CastCheckEventFragment extends BaseFragment {
    public final static String TAG = CastCheckEventFragment.class.getName();

    private EventResult eventResult;
    private TextView eventText;
    private ImageView eventImage;
    private Language lang;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * With this constructor eventResult stays null, and initView then leaves the image and text
     * with whatever visibility the layout gives them.
     */
    public CastCheckEventFragment(){
    }

    public CastCheckEventFragment(EventResult eventResult){
        this.eventResult = eventResult;
    }

    @Override
    public void onAttach(Activity activity) {
        getBaseActivity().getSupportActionBar().hide();
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_event, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getBaseActivity().getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration pairs with the unregister in onDestroyView, so it happens once for each
        // created view.
        EventBuses.BUS_COMPONENTS.register(this);
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        EventBuses.BUS_COMPONENTS.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // updateActionBar runs on every resume, not only the first, so the title and cancel button
        // are restored each time this fragment comes back.
        updateActionBar();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    public void onControlClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_action_cancel:
                // Only the cancel action is handled; any other control id is ignored.
                finish();
                break;
        }
    }

    @Override
    public void updateActionBar() {
        setToolbarAlpha();
        updateActionBarTitle("","당첨자확인","#cf3232");
        // The text title is shown and both image titles are hidden, the reverse of
        // CastImageListViewFragment, which shows the second image title.
        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        // The left slot is bound to action_bar_action_cancel, the id that onControlClick matches
        // to finish the fragment.
        updateCustomAction(
                R.id.action_bar_custom_base_action_left,
                R.id.action_bar_action_cancel,
                getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));

		/* Custom Action Control */
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        // Every other slot, both floating actions included, is hidden, so cancel is the only
        // action left.
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
    }

    private void initView() {
        // The fallback to Language.getAlternativeLanguage() keeps lang non-null after this block.
        lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }

        imageLoader = ImageLoader.getInstance();
        // The stub drawable shows while the image loads and also when the URI is empty; results
        // are cached in memory and on disk, and EXIF orientation is taken into account.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.ic_popup_back)
                .showImageForEmptyUri(R.drawable.ic_popup_back).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).build();

        eventImage = (ImageView) getView().findViewById(R.id.check_event_image);
        eventText = (TextView) getView().findViewById(R.id.check_event_text);

        if(eventResult != null) {
            if(eventResult.getFileAttachments() != null && !eventResult.getFileAttachments().isEmpty()) {
                // Only the first attachment is shown; it is cast to FileAttach, and its content id
                // serves as the image URL.
                final String url = ((FileAttach) eventResult.getFileAttachments().get(0)).getContentId();

                // A null or empty URL hides the image instead of loading it.
                if(url != null && !url.equals("")) {
                    eventImage.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(url, eventImage, options);
                    // open the image full screen in the pager
                    eventImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager gets a new single Attachment carrying the same URL, and
                            // index 0 selects it.
                            List<Attachment> inattachments = new ArrayList<Attachment>();
                            Attachment attach = new Attachment();
                            attach.setContentId(url);
                            inattachments.add(0, attach);

                            CastImagePagerViewFragment fragment = new CastImagePagerViewFragment();
                            fragment.setInattachments(inattachments);
                            fragment.setAttachmentIndex(0);
                            addFragment(fragment, CastImagePagerViewFragment.TAG);
                        }
                    });
                }else{
                    eventImage.setVisibility(View.GONE);
                }
            }else{
                eventImage.setVisibility(View.GONE);
            }

            // Text visibility is decided separately from the image, so a result may show text
            // only, image only, both, or neither.
            if(!StringUtils.isEmpty(eventResult.getText())) {
                eventText.setVisibility(View.VISIBLE);
                eventText.setText(eventResult.getText());
            }else{
                eventText.setVisibility(View.GONE);
            }
        }
    }
}
