/*
 * Shows a list of preset messages, lets the user pick one, open an add screen or delete a preset,
 * and keeps the list in step with a server. After the activity exists, the fragment registers on
 * the components event bus and builds the list view. Each resume sends a list request, and
 * onEventMainThread rebuilds mPresets from the parsed reply. Rows are laid out as language-pack
 * messages first, then server presets, then one trailing row that opens the add screen. A long
 * press on a row with an id offers deletion, and an OK delete reply triggers a fresh list request.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.component.group.adapter.CastPresetAdapter;
import com.lorvolia.m.app.component.group.job.CastPresetDeleteJob;
import com.lorvolia.m.app.component.group.job.CastPresetListJob;
import com.lorvolia.m.app.component.group.listener.CastBackListener;
import com.lorvolia.m.app.component.group.model.CasePresetResponse;
import com.lorvolia.m.app.component.group.model.Preset;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CastPresetListFragment extends BaseFragment {

    public static final String TAG = CastPresetListFragment.class.getName();

    // view
    private ListView mPresetList;
    private CastPresetAdapter mAdapter;

    // model
    private ArrayList<Preset> mPresets;
    /**
     * Device key sent with list and delete requests; filled in initViews and left at this initial
     * value if reading the device id throws IOException.
     */
    private String mDeviceId = "";
    private LinkedHashMap<String, List<LinkedHashMap<String, String>>> mStatusList;
    /**
     * Receives the chosen message text when a non-final row is tapped; null with the no-argument
     * constructor, in which case the selection is just dropped.
     */
    private CastBackListener listener;
    private Language lang;

    public CastPresetListFragment() {
    }

    public CastPresetListFragment(CastBackListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cast_preset_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with the unregister in onDestroyView, so bus events only reach this fragment while
        // its view exists.
        EventBuses.BUS_COMPONENTS.register(this);

        initViews();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        setDuplicateRunChk(false);
        // Runs on every resume, so coming back to this fragment always reloads the list.
        loadPresetList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onControlClick(View view) {
        switch (view.getId()) {

        }
        super.onControlClick(view);
    }

    @Override
    public void onDestroyView() {
        EventBuses.BUS_COMPONENTS.unregister(this);
        super.onDestroyView();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Data activation
    private void loadPresetList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());

        CastPresetListJob presetListJob = new CastPresetListJob(getRequestUrl(R.string.url_cast_preset_list), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), presetListJob);
    }

    /**
     * Handles config events delivered on the main thread; types other than 4118 and 4144 fall
     * through and are ignored.
     */
    public void onEventMainThread(EventBuses.EventConfig event) {
        switch (event.getConfigType()) {
            case 4118:
                // A null parse result or a null preset list both become an empty list, so the view
                // still shows the language-pack rows and the add row.
                CasePresetResponse presetResponse = JSONParser.parse(event.getResponse(), CasePresetResponse.class);
                ArrayList<Preset> mPresetsFromServer = presetResponse != null ? presetResponse.getMessageUser() : null;

                if (mPresetsFromServer == null) mPresetsFromServer = new ArrayList<Preset>();

                // Only server presets get the deletable flag set here; the rows getAllPresets
                // builds itself are left as created.
                for (Preset preset : mPresetsFromServer) {
                    preset.setDeleteAble(true);
                }

                mPresets.clear();
                // mPresets is refilled in place rather than replaced. For example, 3 language-pack
                // messages and 2 server presets give 6 rows, with the add row at position 5.
                mPresets.addAll(getAllPresets(mPresetsFromServer));

                mPresetList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                break;
            case 4144:
                BaseResponse Resp = JSONParser.parse(event.getResponse(), BaseResponse.class);

                // Only a parsed response reporting OK shows the toast and reloads; a failed or
                // unparsable reply leaves the list untouched.
                if(Resp != null && Resp.isOK() ) {
                    Toast.makeText(getBaseActivity(), "사용자 메시지가 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
                    loadPresetList();
                }

                break;
        }
    }

    /**
     * Builds the full row list: one message row per value of the selected language's preset map,
     * then the given server presets in their order, then one row labelled label_new_preset. Values
     * come out of a HashMap, so their order is HashMap iteration order. A null message map gives
     * zero message rows. The add row is always last, which the item click handler depends on.
     */
    private ArrayList<Preset> getAllPresets(ArrayList<Preset> presets) {
        LanguagePackManager langMgr = LanguagePackManager.getInstance(getApplicationContext());
        Language language = langMgr.getSelectedLanguage();
        if (language == null) {
            language = Language.getAlternativeLanguage();
        }

        Map<String, String> result = new HashMap<String, String>();
        if (langMgr.getPresetMessage(language) != null) result.putAll(langMgr.getPresetMessage(language));

        String label = getLocalizedString("label_new_preset");

        ArrayList<Preset> mPresets = new ArrayList<>();
        List<String> list = new ArrayList<>(result.values());
        for (String string : list) {
            Preset preset = new Preset();
            preset.setMessage(string);
            mPresets.add(preset);
        }

        mPresets.addAll(presets);

        Preset preset = new Preset();
        preset.setMessage(label);
        mPresets.add(preset);

        return mPresets;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI Init
    private void initViews() {

        lang = getLanguagePackManager().getSelectedLanguage();
        if (lang == null) {
            lang = Language.getAlternativeLanguage();
        }

        AndroidDevice mAndroidDevice = new AndroidDevice();
        try {
            mDeviceId = mAndroidDevice.getDeviceId(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

        mPresets = new ArrayList<>();

        mPresetList = (ListView) getView().findViewById(R.id.preset_list);
        mAdapter = new CastPresetAdapter(getApplicationContext(), mPresets);
        mPresetList.setAdapter(mAdapter);
        // Returning true consumes the long press, so no item click follows it. Only rows with a
        // non-null id open the delete dialog, and rows built in getAllPresets set no id.
        mPresetList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter.getItem(position).getId() != null) showDeleteDialog(mAdapter.getItem(position).getId());
                return true;
            }
        });

        mPresetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the add row. With 6 rows, positions 0–4 close this screen
                // and pass their message to the listener, while position 5 opens the add screen if
                // the login check passes. finish is called before the listener gets the message.
                if (position != mAdapter.getCount() - 1) {
                    finish();
                    if (listener != null) listener.onBackClick(mAdapter.getItem(position).getMessage());
                } else {

                    if(userLoginChkAlertDialog()) {
                        CastPresetAddFragment addPreset = new CastPresetAddFragment();
                        addFragment(addPreset, CastPresetAddFragment.TAG);
                    }
                }
            }
        });
    }

    private void showDeleteDialog(final String id) {
        // Index 0 is delete and 1 is cancel; the click handler below depends on this order.
        String[] options = {getLocalizedString("label_action_delete"),  getLocalizedString("label_common_cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                log("@@@ id: " + id);
                // Only the first option deletes; either choice dismisses the dialog.
                if (which == 0) {
                    deletePreset(id);
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void deletePreset(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceKey", mDeviceId);
        params.put("token", getSessionToken());
        params.put("langCd", lang.getLanguageCode());
        params.put("id", id);

        CastPresetDeleteJob presetDelete = new CastPresetDeleteJob(getRequestUrl(R.string.url_cast_preset_delete), params);
        JobRunner.runIfConnectedToNetwork(getApplicationContext(), presetDelete);
    }

    @Override
    public void updateActionBar() {
        setToolbarAlpha();
        // Title key with a fallback text and a colour. Only the left cancel action stays visible,
        // and every other custom action is hidden.
        updateActionBarTitle("label_preset_message", "사용자 메세지","#cf3232");

        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);

        updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
    }
}
