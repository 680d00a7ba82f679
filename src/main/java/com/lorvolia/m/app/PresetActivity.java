/*
 * Shows a list of preset messages on the watch and sends the chosen one as a comment, exchanging
 * data items with the paired device through the Wearable Data API. onCreate connects a
 * GoogleApiClient, adds onDataChangedListener once connected, and at once puts a list request
 * under /wearable_data. Replies arrive as changed items at /preset. The listener reads each
 * reply's job field and posts work to the main-thread handler, which either rebuilds the list or,
 * after a successful comment, closes the screen. Tapping a row sends that row's message with the
 * cast id from the launching intent, and onDestroy removes the listener, the connection and any
 * queued work.
 */
package com.lorvolia.m.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.lorvolia.m.app.adapter.CastPresetAdapter;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.model.Preset;
import com.lorvolia.m.app.parser.JSONParser;
import com.lorvolia.m.app.response.BaseResponse;
import com.lorvolia.m.app.response.WearPresetListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class PresetActivity extends Activity implements AdapterView.OnItemClickListener{
    private static final String TAG = PresetActivity.class.getSimpleName();
    /**
     * Path of every outgoing request item; replies are read from the separate /preset path in
     * onDataChanged.
     */
    private static String COMMON_PATH = "/wearable_data";
    /**
     * Sent as the type field of both the list request and the add-comment request, so the two
     * differ only by their extra fields.
     */
    private static String REQUEST_FROM_PRESET = "3";
    private ListView mPresetList;
    private ImageView noDataImage;
    private ProgressBar progressBar;
    private CastPresetAdapter mAdapter;
    /**
     * Backs only the first adapter; onNewText builds a new list and adapter for each reply, so
     * this field is not updated after that.
     */
    private ArrayList<Preset> mPresets;
    private LinearLayout login;

    /**
     * Created along with the activity on the main thread, so runnables posted from the data
     * listener update views on that thread.
     */
    private final Handler handler = new Handler();
    private GoogleApiClient apiClient;
    /**
     * Cast id taken from the launching intent's id extra; it is attached to every add-comment
     * request.
     */
    private String castId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset);

        castId = getIntent().getStringExtra("id");
        initView();


        // The data listener is added only in onConnected, so replies are not seen before the
        // client has connected.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.d(TAG, "onConnected: " + bundle);
                        Wearable.DataApi.addListener(apiClient, onDataChangedListener);
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Log.d(TAG, "onConnectionSuspended: " + i);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Log.d(TAG, "onConnectionFailed: " + connectionResult);
                    }
                })
                .addApi(Wearable.API)
                .build();

        // connect() returns at once, and sendPresetRequest then starts its own thread without
        // waiting for onConnected.
        apiClient.connect();
        sendPresetRequest();
    }

    /**
     * Starts with the list shown and the login layout hidden, and attaches an adapter over the
     * empty mPresets so the list has an adapter before any reply.
     */
    private void initView() {
        mPresetList = (ListView) findViewById(R.id.listView1);
        login = (LinearLayout) findViewById(R.id.login);
        mPresetList.setVisibility(View.VISIBLE);
        login.setVisibility(View.GONE);

        //비어있는 이미지
        noDataImage = (ImageView) findViewById(R.id.noDataImage);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        mPresets = new ArrayList<>();
        mPresetList = (ListView) findViewById(R.id.listView1);

        mAdapter = new CastPresetAdapter(getApplicationContext(), mPresets);
        mPresetList.setAdapter(mAdapter);

        mPresetList.setOnItemClickListener(this);

    }

    /**
     * Returns a task that shows the empty-list image; the null check lets it run even if the view
     * was not found.
     */
    private Runnable onNoImage() {
        return new Runnable() {
            @Override
            public void run() {
                if(noDataImage!=null) {
                    noDataImage.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Returns a task that hides the progress bar. It is posted separately from onNewText, so the
     * bar is hidden even when the reply does not parse.
     */
    private Runnable onProgressBar() {
        return new Runnable() {
            @Override
            public void run() {
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Returns a task that parses an add-comment reply; only an OK response shows a confirmation
     * toast and finishes the activity, while any other or unparsable reply leaves the screen open
     * with no message.
     */
    private  Runnable onAddComment(final String resp) {
        return new Runnable() {
            @Override
            public void run() {
                BaseResponse response = JSONParser.parse(resp, BaseResponse.class);
                if(response!=null && response.isOK()) {
                    Toast.makeText(getApplicationContext(), "댓글이 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
    }

    /**
     * Rebuilds the list from one "presetlist" reply. A reply that does not parse is ignored.
     */
    private Runnable onNewText(final String response, final String[] presets) {
        return new Runnable() {
            @Override
            public void run() {

                WearPresetListResponse presetResp = JSONParser.parse(response, WearPresetListResponse.class);
                if (presetResp == null) {
                    return;
                }

                // Result code 4 hides the list and shows the login layout instead; the list
                // contents are left as they were.
                if (presetResp.getResultCode() == 4) {
                    Log.e(TAG, "Preset response!is null ");

                    //로그인으로가는
                    mPresetList.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                } else {
                    // This local list shadows the field, so each reply starts from an empty list
                    // rather than adding to the previous one.
                    ArrayList<Preset> mPresets = new ArrayList<Preset>();
                    mPresetList.setVisibility(View.VISIBLE);
                    login.setVisibility(View.GONE);

                    //코드사용자
                    if (presets != null) {
                        for (int i = 0; i < presets.length; i++) {
                            Preset preset = new Preset();
                            preset.setMessage(presets[i]);
                            mPresets.add(preset);
                        }
                    }

                    //사용자 메세지
                    ArrayList<Preset> mPresetsFromServer = presetResp.getMessageUser();
                    if (mPresetsFromServer != null) {
                        mPresets.addAll(mPresetsFromServer);
                    }
                    // Replacing mAdapter keeps the positions that onItemClick passes to getItem in
                    // step with the rows just shown.
                    mAdapter = new CastPresetAdapter(getApplicationContext(), mPresets);
                    mPresetList.setAdapter(mAdapter);

                    // The empty-list image appears only when neither source gave any message.
                    if (mPresets.size() == 0) {
                        noDataImage.setVisibility(View.VISIBLE);
                    } else {
                        noDataImage.setVisibility(View.GONE);
                    }

                }

            }

        };
    }

    /**
     * Puts a list request from a background thread; the reply comes back later through
     * onDataChangedListener with job presetlist.
     */
    private void sendPresetRequest() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(COMMON_PATH);
                    DataMap dataMap = putDataMapRequest.getDataMap();
                    // A random number from 0 to 999 makes the new item usually differ from the
                    // last one at the same path, since the Data API reports only items whose
                    // content changed.
                    final int number = new Random().nextInt(1000);
                    dataMap.putString("type", REQUEST_FROM_PRESET);
                    dataMap.putString("preset", number + "");
                    // The pending result is not awaited; only an exception thrown by the call
                    // itself reaches the catch, and its message is logged.
                    Wearable.DataApi.putDataItem(apiClient, putDataMapRequest.asPutDataRequest());
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage());
                }
            }
        });
        thread.start();
    }



    /**
     * Same request as sendPresetRequest plus the chosen message and cast id; the reply with job
     * addcomment is handled by onAddComment.
     */
    private void addCommentRequest(final String presetmessage, final String castId) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(COMMON_PATH);
                    DataMap dataMap = putDataMapRequest.getDataMap();
                    final int number = new Random().nextInt(1000);
                    dataMap.putString("type", REQUEST_FROM_PRESET);
                    dataMap.putString("preset", number + "");
                    dataMap.putString("presetmessage", presetmessage);
                    dataMap.putString("id", castId);
                    Wearable.DataApi.putDataItem(apiClient, putDataMapRequest.asPutDataRequest());
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage());
                }
            }
        });
        thread.start();
    }

    /**
     * Reads only changed items at /preset from each batch and dispatches each by its job field to
     * a runnable posted on the main-thread handler.
     */
    public DataApi.DataListener onDataChangedListener = new DataApi.DataListener() {

        @Override
        public void onDataChanged(DataEventBuffer dataEvents) {
            for (Iterator it = dataEvents.iterator(); it.hasNext(); ) {

                DataEvent event = (DataEvent) it.next();

                if (event.getType() == DataEvent.TYPE_CHANGED
                        && event.getDataItem().getUri().getPath().equals("/preset")) {


                    DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());

                    String job = dataMapItem.getDataMap().getString("job");

                    // continue skips the presetlist check for this event and moves on to the next
                    // event in the batch.
                    if (job.equals("addcomment")) {
                        String response = dataMapItem.getDataMap().getString("response");

                        handler.post(onAddComment(response));

                        continue;
                    }

                    if (job.equals("presetlist")) {
                        String response = dataMapItem.getDataMap().getString("response");
                        // response1 holds the fixed preset messages separated by colons; when it
                        // is empty the array stays null and onNewText adds none of them.
                        String presets = dataMapItem.getDataMap().getString("response1");
                        String[] presetarr_split = null;
                        if (!StringUtils.isEmpty(presets)) {
                            presetarr_split = presets.split(":");
                        }

                        // Both posts go to the same handler in this order, so the list is rebuilt
                        // before the progress bar is hidden.
                        handler.post(onNewText(response, presetarr_split));
                        handler.post(onProgressBar());

                    }

                }
            }
        }
    };

    /**
     * Reads from mAdapter, which onNewText replaces on every reply, so the position maps to the
     * row that was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?>parent, View view, int position, long id) {

        String message = mAdapter.getItem(position).getMessage();
        addCommentRequest(message, castId);

    }

    /**
     * removeListener runs only while connected, then the client disconnects; clearing the handler
     * drops queued runnables so none touch views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                Wearable.DataApi.removeListener(apiClient, onDataChangedListener);
            }
            apiClient.disconnect();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
