/*
 * Shows the images of one media-store bucket in a grid, lets the user check photos up to a limit,
 * and hands the checked file paths to a listener on save. Once the activity is created, it checks
 * storage permission on API 23 and up. Then loadImages queries the bucket named by mPathName,
 * keeps the DATA paths in imageUrls and attaches an ImageAdapter to the grid. The adapter records
 * checks by grid position in a SparseBooleanArray and counts them against photoLimit minus
 * addedAttachmentCount. It turns the activity's right (save) action on or off as the selection
 * becomes non-empty or empty. The path name and photo limit must be set before the images load,
 * because the query and the adapter read them then.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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

/**
 * Photo picker fragment for selecting multiple images from a gallery bucket.
 */

public class CastMultiPhotoSelectFragment extends BaseFragment {

    public static final String TAG = CastMultiPhotoSelectFragment.class.getName();

    /**
     * Bucket display name that the image query filters on; set it through setPathName before the
     * fragment's activity is created.
     */
    private String mPathName = "";
    /**
     * Photos already attached elsewhere, subtracted from the limit on every checkbox click: with a
     * limit of 5 and 2 already added, only 3 more can be checked.
     */
    private int addedAttachmentCount = 0;
    private String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
    private String orderBy = MediaStore.Images.Media.DATE_TAKEN;
    private Cursor imagecursor = null;
    private ArrayList<String> imageUrls;
    private DisplayImageOptions options;
    private ImageAdapter imageAdapter;
    private static final int REQUEST_EXTERNAL_STORAGE_RESULT = 2;


    /**
     * Maximum total photos; the adapter copies this value once, when loadImages builds it, so
     * later changes do not reach an existing adapter.
     */
    private int photoLimit = 1;
    /**
     * Receives the checked paths on save; it stays null when the no-argument constructor is used.
     */
    private CastGalleryBackListener mBackListener;

    public CastMultiPhotoSelectFragment() {
    }

    public CastMultiPhotoSelectFragment(CastGalleryBackListener listener) {
        mBackListener = listener;
    }

    public void setPhotoLimit(int photoLimit) {
        this.photoLimit = photoLimit;
    }

    public int getPhotoLimit() {
        return this.photoLimit;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setPathName(String name) {
        this.mPathName = name;
    }

    public void setAddedAttachmentCount(int cnt) {
        addedAttachmentCount = cnt;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_RESULT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    Log.d("", "External write has not been granted...!!!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Runs the media-store query on the calling thread, newest DATE_TAKEN first, and rebuilds
     * imageUrls and the adapter from scratch on each call. It needs the fragment's view to exist,
     * since it finds the grid through getView().
     */
    private void loadImages() {
        imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{String.valueOf(mPathName)}, orderBy + " DESC");
        this.imageUrls = new ArrayList<String>();
        // Rows are copied in cursor order, so index i in imageUrls is the grid position the
        // adapter later uses as the checkbox key.
        for (int i = 0; i < imagecursor.getCount(); i++) {
            imagecursor.moveToPosition(i);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            imageUrls.add(imagecursor.getString(dataColumnIndex));
            System.out.println("=====> Array path => " + imageUrls.get(i));
        }
        // The cursor is closed right after copying, so only the copied path strings outlive this
        // method.
        imagecursor.close();

        // One options object is shared by every cell the adapter loads, with the stub image shown
        // while a cell's file loads.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.stub_image)
                .showImageForEmptyUri(R.drawable.stub_image)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        imageAdapter = new ImageAdapter(getApplicationContext(), imageUrls);

        GridView gridView = (GridView) getView().findViewById(R.id.file_storage_photo_gridview);
        gridView.setAdapter(imageAdapter);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        updateActionBarTitle("txt_pickup_photos");

        // From API 23, WRITE_EXTERNAL_STORAGE is granted at run time; below that it is granted at
        // install, so images load directly.
        if (Build.VERSION.SDK_INT > 22) {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d("", "");
                }
                // The result arrives in onRequestPermissionsResult under
                // REQUEST_EXTERNAL_STORAGE_RESULT; until then the grid has no adapter.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_RESULT);
            }
        } else {
            loadImages();
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cast_photo_grid, container, false);
    }

    @Override
    public void onStop() {
        // Stops the activity's shared image loader so queued cell loads do not keep running after
        // the fragment stops.
        this.getBaseActivity().imageLoader.stop();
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
		// updateActionBar disables the activity's right action; re-enabling it here keeps it from
		// staying disabled for whatever shows next.
		this.getBaseActivity().enableRightAction( true );
        super.onDestroyView();
    }

    @Override
    public void updateActionBar() {
        this.setToolbarAlpha();
        updateActionBarTitle("", "사진 선택", "#cf3232");
        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);
        //set custom action backgrounds
		updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, this.getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_save, this.getBaseActivity().getImageDrawabe(R.drawable.button_selector_save));
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);

        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
        // Save starts disabled, and the checkbox listener turns it on once a photo is checked.
        this.getBaseActivity().enableRightAction( false );

    }

    @Override
    public void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_action_cancel:
                finish();
                break;

            case R.id.action_bar_action_save:
                // With nothing checked, save does nothing and the screen stays open. A fragment the
                // system recreated has no listener, and only closes.
                if (imageAdapter.getCheckedItems().size() > 0) {
                    ArrayList<String> getdata = imageAdapter.getCheckedItems();
                    if (mBackListener != null) mBackListener.onBackMap(getdata);
                    finish();
                }
                break;

            default:
                super.onControlClick(v);
        }
    }

    /**
     * Grid adapter whose positions index both mList and the checked-state map; it reads the outer
     * fields options, imageUrls and addedAttachmentCount directly.
     */
    public class ImageAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<String> mList; //list of images
        LayoutInflater mInflater;
        SparseBooleanArray mSparseBooleanArray; //checkbox state per position
        /**
         * Copied once at construction, so setPhotoLimit must be called before loadImages to take
         * effect.
         */
        int maxLimit = getPhotoLimit();
        /**
         * Number of checked boxes, raised and lowered only by the click listener.
         */
        int count = 0;


        public ImageAdapter(Context context, ArrayList<String> imageList) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mSparseBooleanArray = new SparseBooleanArray();
            mList = new ArrayList<String>();
            // The adapter keeps the caller's list, which is imageUrls, in place of the empty list
            // made on the line above.
            mList = imageList;
        }

        /**
         * Walks every position in list order, so the result follows the newest-first grid order,
         * not the order the boxes were clicked; positions never touched read as false.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> mTempArry = new ArrayList<String>();

            for (int i = 0; i < mList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mList.get(i));
                }
            }
            return mTempArry;

        }

        @Override
        public int getCount() {
            // Reads imageUrls rather than mList; loadImages passes that same list in, so the sizes
            // match.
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled cell is reused as it is; its checkbox state and tag are reset below for
            // the new position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cast_grid_multiphoto, null);
            }

            CheckBox mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);

            ImageView picture = new ImageView(mContext);
            // DATA holds a filesystem path, so the file scheme is prepended for the image loader;
            // when loading completes, the cell switches to center-crop and fades in.
            getBaseActivity().imageLoader.displayImage("file://" + mList.get(position), imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAnimation(anim);
                    anim.start();
                }
            });


            // The tag carries the position to the click listener, because one listener instance
            // serves every cell.
            mCheckBox.setTag(position);
            // Restores the stored state, so a recycled checkbox does not show the previous
            // position's check.
            mCheckBox.setChecked(mSparseBooleanArray.get(position));
            mCheckBox.setOnClickListener(mClickListener);

            return convertView;
        }

        View.OnClickListener mClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // A CheckBox has already toggled when onClick runs, so isChecked is the new state.
                // Example: with limit 5 and 2 already added, the block happens at count 3; a
                // fourth check is undone and an alert is shown, while unchecking always passes.
                // The alert quotes maxLimit (5), not the remaining 3.
                if (count == maxLimit - addedAttachmentCount && cb.isChecked()) {
                    cb.setChecked(false);
                    showAlertInformDialog(getLocalizedString("", "최대 " + String.valueOf(maxLimit) + "개 사진을 업로드 할 수 있습니다."));
                } else {

                    if (cb.isChecked()) count++;
                    else if (!cb.isChecked()) count--;

                    if (cb.isChecked()) {
                        mSparseBooleanArray.put((Integer) v.getTag(), true);
                    } else {
                        mSparseBooleanArray.put((Integer) v.getTag(), false);
                    }


                    // Unchecked positions stay in the map as false, so the map's size is not the
                    // checked count; each value is inspected instead.
                    ArrayList<String> mArry = new ArrayList<String>();

                    for (int i = 0; i < mSparseBooleanArray.size(); i++) {

                        if (mSparseBooleanArray.get(mSparseBooleanArray.keyAt(i))) {
                            mArry.add("true");
                        } else {
                            mArry.add("false");
                        }

                    }
                    //enable the save action only while at least one photo is checked
                    if (mArry.contains("true")) {
                        getBaseActivity().enableRightAction( true );
                    }
                    else
                    {
                        getBaseActivity().enableRightAction( false );
                    }

                }

            }
        };


    }


}
