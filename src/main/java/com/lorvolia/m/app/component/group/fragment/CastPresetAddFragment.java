/*
 * Lets the user type a preset message of up to 120 characters, send it to the server, and close
 * the screen on success. Save in the action bar or the keyboard's Done action leads to
 * addPresetMessage, which rejects emoji-like characters, sets the duplicate-run flag, shows a
 * loading bar and runs a CastPresetAddJob. The reply comes back through EventBuses.BUS_COMPONENTS
 * as config type 4121 and is handled in onEventMainThread. The fragment registers with the bus in
 * onActivityCreated and unregisters in onDestroyView. The soft keyboard is raised on start and on
 * resume, and hidden when the view is destroyed.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.job.JobRunner;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.job.CastPresetAddJob;
import com.lorvolia.m.app.component.group.model.CasePresetResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastPresetAddFragment extends BaseFragment {

	public static final String TAG = CastPresetAddFragment.class.getName();
    private EditText mPresetMessageInput;
    private boolean mEmptyChk = false;
    /**
     * Stays empty if reading the device id throws; it is sent as deviceKey with each add request.
     */
    private String mDeviceId = "";

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_preset_list_add, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // Registered before initViews so the bus can deliver the add reply; the matching
        // unregister is in onDestroyView.
        EventBuses.BUS_COMPONENTS.register(this);
        this.initViews();
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		updateActionBar();
		keyboardIsOn();
		// SOFT_INPUT_ADJUST_RESIZE makes the window shrink above the keyboard instead of being
		// covered by it.
		this.getBaseActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.keyboardIsOn();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    @Override
    public void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_action_cancel:
                finish();
                break;

            case R.id.action_bar_action_save:
			// Save takes the same path as the keyboard's Done action; addPresetMessage itself
			// drops text that StringUtils.isAllEmpty reports as empty, and repeated taps while a
			// request is pending.
			if(!mEmptyChk) {
				this.addPresetMessage();
			}
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that keyboardIsOn showed, using the input's window token before the
        // view goes away.
        imm.hideSoftInputFromWindow(mPresetMessageInput.getWindowToken(), 0);
        EventBuses.BUS_COMPONENTS.unregister(this);

        super.onDestroyView();
    }

    private void initViews() {
        AndroidDevice androidDevice = new AndroidDevice();
        try {
            mDeviceId = androidDevice.getDeviceId(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

        mPresetMessageInput = (EditText) getView().findViewById(R.id.preset_add_text);
        // LengthFilter caps the input at 120 chars, so longer pasted text is cut to 120.
        mPresetMessageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
		mPresetMessageInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				s.toString().length();
			}
		});

        this.keyboardIsOn();
        mPresetMessageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done with empty text is consumed without sending anything; other actions return
                // false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v.length() == 0) {
                        return true;
                    }
                    if(!mEmptyChk)
					{
                   	    log("add preset message");
						addPresetMessage();
						return true;
					}
                }
                return false;
            }
        });

    }

    /**
     * Every event delivered here dismisses the loading bar, even for types other than 4121. On
     * failure the duplicate-run flag is cleared so save can be tried again; on success it stays
     * set and the fragment finishes.
     */
    public synchronized void onEventMainThread(EventBuses.EventConfig event) {
        this.dismissLoadingBar();
        switch (event.getConfigType()) {
            case 4121:
                CasePresetResponse memberListResponse = JSONParser.parse(event.getResponse(), CasePresetResponse.class);
                if (memberListResponse != null && memberListResponse.isOK()) {
                    Toast.makeText(this.getBaseActivity(), "사용자 메시지가 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    this.setDuplicateRunChk( false );
                    Toast.makeText(this.getBaseActivity(), "새 프리셋 메시지 등록 실패", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }


    private void keyboardIsOn() {
        mPresetMessageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPresetMessageInput, InputMethodManager.SHOW_IMPLICIT);
    }

	/**
	 * Checks each UTF-16 char. An emoji above U+FFFF is stored as a surrogate pair and matches
	 * SURROGATE on its first char, while a BMP symbol such as U+263A is OTHER_SYMBOL. Letters,
	 * digits and punctuation pass, and an empty string returns false.
	 */
	private boolean hasEmotion(String text){
		for (int i = 0; i < text.length(); i++) {
			int type = Character.getType(text.charAt(i));

			if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL ) {
				return true;
			}
		}

		return false;
	}

    private void addPresetMessage() {
		String content = mPresetMessageInput.getText().toString();

		// The duplicate-run flag blocks a second request while one is pending; it is set just
		// before the job runs and cleared only by a failed reply.
		if (!StringUtils.isAllEmpty(content) && !this.isDuplicateRunChk() ) {
			boolean isEmoteIn = this.hasEmotion(content);

			if(isEmoteIn)
			{
				showAlertInformDialog(this
						.getLocalizedString("8"));
			} else {
				this.setDuplicateRunChk( true );
				this.showLoadingBar();
				// The request carries deviceKey, the session token and the raw message text.
				Map<String, String> params = new HashMap<String, String>();
				params.put("deviceKey", mDeviceId);
				params.put("token", this.getSessionToken());
				params.put("message", content );
				this.log("Preset ADD Params : deviceKey=" + mDeviceId + ", message=" + content);
				CastPresetAddJob presetAddJob = new CastPresetAddJob(this.getRequestUrl(R.string.url_cast_preset_message_add), params );
				JobRunner.runIfConnectedToNetwork(this.getApplicationContext(), presetAddJob);
			}
		}
    }

    @Override
    public void updateActionBar() {
        this.setToolbarAlpha();
        updateActionBarTitle(this.getLocalizedString("label_preset_message"), "사용자 메시지", "#cf3232");

        this.updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        this.updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        this.updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);

        //set custom action backgrounds
		updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, this.getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_save, this.getBaseActivity().getImageDrawabe(R.drawable.button_selector_save));

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);

    }


}
