/*
 * Lets the user pick photos from one device gallery folder and hands the chosen file paths to a
 * listener. When the activity is created, it queries MediaStore for images whose bucket name
 * equals mPathName, newest first, and feeds the paths to a grid adapter that lazy-loads
 * thumbnails. The adapter tracks checked positions and a running count, refuses checks beyond
 * photoLimit minus addedAttachmentCount, and turns the save action on and off. Save collects the
 * checked paths in gallery order, passes them on and closes the screen. setPathName and
 * setPhotoLimit only take effect if called before onActivityCreated, since both are read there.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.component.group.listener.CastGalleryBackListener;

import java.util.ArrayList;

public class MultiPhotoSelectFragment extends BaseFragment {

    public static final String TAG = MultiPhotoSelectFragment.class.getName();

    private ImageAdapter imageAdapter;
    private ArrayList<String> imageUrls;
    private DisplayImageOptions options;
    /**
     * Gallery bucket display name used as the MediaStore filter in onActivityCreated.
     */
    private String mPathName = "";
    /**
     * Subtracted from the limit on every checkbox click; it is read live, unlike photoLimit.
     */
    private int addedAttachmentCount = 0;
    private CastGalleryBackListener mBackListener;
    /**
     * Defaults to 1. It is copied into the adapter's maxLimit when the adapter is built, so later
     * changes do not reach an existing adapter.
     */
    private int photoLimit = 1;

    public MultiPhotoSelectFragment(CastGalleryBackListener mBackListener) {
        this.mBackListener = mBackListener;
    }

    public MultiPhotoSelectFragment() {
    }

    public void setPhotoLimit(int limit) {
        this.photoLimit = limit;
    }

    public int getPhotoLimit() {
        return ((photoLimit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setPathName(String path) {
        mPathName = path;
    }

    public void setAddedAttachmentCount(int count) {
        addedAttachmentCount = count;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        updateActionBarTitle("txt_pickup_photos");

        String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
        // Selects the path and id of images whose bucket display name equals mPathName, newest
        // first by datetaken; only the DATA column is read below.
        Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                new String[] { mPathName }, "datetaken DESC");
        imageUrls = new ArrayList<String>();
        // Reads rows by absolute position, so index i in imageUrls is the grid position later used
        // as the checkbox tag.
        for (int i = 0; i < imagecursor.getCount(); i++) {
            imagecursor.moveToPosition(i);
            int dataColumnIndex = imagecursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            imageUrls.add(imagecursor.getString(dataColumnIndex));
            System.out.println("=====> Array path => " + imageUrls.get(i));
        }
        imagecursor.close();

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.stub_image)
                .showImageForEmptyUri(R.drawable.image_for_empty_url)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        imageAdapter = new ImageAdapter(getApplicationContext(), imageUrls);


        GridView gridView = (GridView) getView().findViewById(R.id.file_storage_photo_gridview);
        gridView.setAdapter(imageAdapter);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_storage_photo_grid, container, false);
    }

    @Override
    public void onStop() {

        // Stops the shared BaseActivity image loader so thumbnail loads do not go on after this
        // screen stops.
        getBaseActivity().imageLoader.stop();
        super.onStop();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SuppressLint("NewApi")
    public void updateActionBar() {
        setToolbarAlpha();
        updateActionBarTitle("","사진 선택","#cf3232");

        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        Drawable title2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
        title2.setAlpha(255);
        getBaseActivity().mActionTitleImage2.setBackground( title2 );
        updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_save, getBaseActivity().getImageDrawabe(R.drawable.button_selector_save));
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
        // Save starts disabled; the adapter's click listener enables it once any box is checked.
        getBaseActivity().enableRightAction(false);

    }

    @Override
    public void onControlClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_action_cancel:
                finish();
                break;

            case R.id.action_bar_action_save:
                // Save does nothing while no photo is checked. Otherwise the checked paths go to
                // the listener, if there is one, and the screen closes.
                if(imageAdapter.getCheckedItems().size() > 0){

                    ArrayList<String> selectedItems = imageAdapter.getCheckedItems();

                    if (mBackListener != null) mBackListener.onBackMap(selectedItems);

                    Log.d(MultiPhotoSelectFragment.class.getSimpleName(), "Selected Items: " + selectedItems.toString());

                    finish();
                }
                break;

        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Adapter
    public class ImageAdapter extends BaseAdapter {

        View.OnClickListener mClickListener;
        LayoutInflater mInflater;
        /**
         * Taken once, from photoLimit at the moment the adapter is built.
         */
        int maxLimit = getPhotoLimit();
        /**
         * Number of boxes currently checked, moved up or down by each accepted click.
         */
        int count = 0;
        /**
         * Checked state keyed by grid position; positions never clicked read as false.
         */
        SparseBooleanArray mSparseBooleanArray;
        ArrayList<String> mList;
        Context mContext;

        public ImageAdapter(Context context,ArrayList<String> list){
            mClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox cb= (CheckBox) v;
                        // A CheckBox click listener runs after the box toggles, so isChecked gives
                        // the new state. If the remaining slots are full and this click checked a
                        // box, the check is undone and an alert is shown, with count unchanged.
                        // Example: photoLimit 5 and addedAttachmentCount 2 leave 3 slots; with
                        // count at 3, a fourth check is reverted.
                        if(count == maxLimit - addedAttachmentCount && cb.isChecked()) {
                            cb.setChecked(false);
                            showAlertInformDialog(getLocalizedString("", "최대 " + String.valueOf(maxLimit) + "개 사진을 업로드 할 수 있습니다."));
                        } else {
                            // Otherwise count follows the new state, and the position held in the
                            // tag is recorded as checked or unchecked.
                            if (cb.isChecked()) {
                                count++;
                            } else if (!cb.isChecked()) {
                                count--;
                            }
                            if (cb.isChecked()) {
                                mSparseBooleanArray.put((Integer) v.getTag(), true);
                            } else {
                                mSparseBooleanArray.put((Integer) v.getTag(), false);
                            }
                            // Save is enabled only while at least one stored position is true.
                            ArrayList<String> mArry = new ArrayList<String>();
                            for (int i = 0; i < mSparseBooleanArray.size(); i++) {
                                if (mSparseBooleanArray.get(mSparseBooleanArray.keyAt(i))) {
                                    mArry.add("true");
                                } else {
                                    mArry.add("false");
                                }
                            }
                            if (mArry.contains("true")) {
                                getBaseActivity().enableRightAction(true);
                            } else {
                                getBaseActivity().enableRightAction(false);
                            }
                        }

                }
            };
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mSparseBooleanArray = new SparseBooleanArray();
            mList = new ArrayList<String>();
            this.mList = list;
        }

        /**
         * Walks positions 0 to size-1 and keeps the paths whose position is checked. The result
         * follows gallery order (newest first), not click order, and is empty when nothing is
         * checked.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> mTempArry = new ArrayList<String>();

            for(int i=0;i<mList.size();i++) {
                if(mSparseBooleanArray.get(i)) {
                    mTempArry.add(mList.get(i));
                }
            }

            return mTempArry;
        }

        @Override
        public int getCount() {
            // Counts imageUrls, the same list passed in as mList.
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                view = mInflater.inflate(R.layout.grid_item_photo_row_multiphoto, null);
            }
            CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.checkBox1);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);

            getBaseActivity().imageLoader.displayImage("file://"+imageUrls.get(position), imageView, options,new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAnimation(anim);
                    anim.start();
                }
            });

            // The position tag tells the shared click listener which photo was toggled. The
            // checked state is restored from the array because grid rows are recycled across
            // positions.
            mCheckBox.setTag(position);
            mCheckBox.setChecked(mSparseBooleanArray.get(position));
            mCheckBox.setOnClickListener(mClickListener);

            return view;
        }
    }
}
