/*
 * Lists the device's image folders, one row for each, and opens a multi-photo picker for the
 * folder the user taps. Once the activity exists, it loads images at once if the storage
 * permission is already granted. Otherwise it asks for the permission and loads from the
 * permission callback. loadImages reads the media store, groups its rows by bucket id into
 * mPhotoList, and only then builds the list view and adapter over that list. A tapped row starts a
 * MultiPhotoSelectFragment with the folder name, photo limit and attachment count. Its result goes
 * to mBackListener, and this fragment then finishes. updateActionBar turns the right action off,
 * and onDestroyView turns it back on.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.component.group.adapter.PhotoListAdapter;
import com.lorvolia.m.app.component.group.listener.CastGalleryBackListener;
import com.lorvolia.m.app.component.group.model.photoInfo;

import java.util.ArrayList;

/**
 * Photo Folder List
 */
public class PhotoFolderListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = PhotoFolderListFragment.class.getName();

    /**
     * Request code matched in onRequestPermissionsResult; any other code is passed to the
     * superclass.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_RESULT = 2;

    private PhotoListAdapter mAdapter;
    private ListView mListView;
    /**
     * loadImages gives this field a fresh list each time, and initViews hands that list to the
     * adapter only after it is filled.
     */
    private ArrayList<photoInfo> mPhotoList = new ArrayList<>();
    /**
     * Set by the caller and passed unchanged to each picker opened in onItemClick.
     */
    private int addedAttachmentCount = 0;
    private int photoLimit = 1; // 기본 1장
    /**
     * Null when the no-argument constructor is used; onItemClick checks it before forwarding the
     * picker's result.
     */
    private CastGalleryBackListener mBackListener;

    public PhotoFolderListFragment(CastGalleryBackListener backListener) {
        this.mBackListener = backListener;
    }

    /**
     * With no listener, picker results are not passed on, but this fragment still finishes after a
     * selection.
     */
    public PhotoFolderListFragment() {
    }

    /**
     * Read when a folder is tapped, so it must be set before then to reach the picker.
     */
    public void setPhotoLimit(int photoLimit) {
        this.photoLimit = photoLimit;
    }

    public int getPhotoLimit() {
        return photoLimit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_storage_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SDK_INT above LOLLIPOP_MR1 means API 23 or later, where permissions are granted at
        // runtime; older versions load without asking.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                if (shouldShowRequestPermissionRationale(permission)) {
                    Log.d("", "");
                }
                // Images are then loaded only from onRequestPermissionsResult, once this same
                // request code comes back granted.
                requestPermissions(new String[]{permission}, REQUEST_EXTERNAL_STORAGE_RESULT);
            }
        } else {
            loadImages();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE_RESULT) {
            // An empty grantResults array, as on a cancelled request, counts as denied; the list
            // is then never built, because only loadImages calls initViews.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Log.d("", "External write has not been granted...!!!");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        updateActionBar();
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
        // Reverses enableRightAction(false) from updateActionBar before the view goes, so the next
        // screen gets its right action back.
        getBaseActivity().enableRightAction(true);
        super.onDestroyView();
    }

    @SuppressLint("NewApi")
    @Override
    public void updateActionBar() {
        setToolbarAlpha();
        updateActionBarTitle("", "사진 선택", "#cf3232");

        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);

        Drawable image2 = getBaseActivity().getImageDrawabe(R.drawable.img_top_c_logo);
        image2.setAlpha(255);
        getBaseActivity().mActionTitleImage2.setBackground(image2);

        updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        Drawable img1 = getBaseActivity().getImageDrawabe(R.drawable.button_selector_mypage_logout_2);
        img1.setAlpha(255);
        // The right action gets its icon here but is hidden a few lines below.
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_people, img1);

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
        // Stays disabled while this screen is shown, until onDestroyView.
        getBaseActivity().enableRightAction(false);
    }

    public void setAddedAttachmentCount(int count) {
        addedAttachmentCount = count;
    }

    /**
     * Needs getView() to be non-null, so it runs only from loadImages, after onCreateView.
     */
    private void initViews() {
        mListView = (ListView) getView().findViewById(R.id.file_storage_list);

        // The adapter starts empty and is then pointed at the filled mPhotoList.
        mAdapter = new PhotoListAdapter(getApplicationContext(), new ArrayList<>());
        mAdapter.setDataSource(mPhotoList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onControlClick(View view) {
        // Only the cancel button is handled; it closes this fragment.
        switch (view.getId()) {
            case R.id.action_bar_action_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadImages() {
        showLoadingBar();
        // A new list rather than clearing the old one, so a second load does not change the list a
        // previous adapter holds.
        mPhotoList = new ArrayList<>();

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_ID
                , MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        // No selection and no sort order, so every image is returned in the provider's order, and
        // the first row of each bucket supplies that folder's name and cover image.
        Cursor cur = getContentResolver().query(images,
                projection,
                null, null, null);
        // Bucket ids in the same order as mPhotoList, so indexOf here gives the matching row.
        // Example: buckets A, B, A give [A, B], and the second A raises mPhotoList[0].count.
        ArrayList<String> alBucketId = new ArrayList<>();

        photoInfo album;
        mPhotoList.clear();
        // If the query returns null, the list stays empty, but the views are still built and the
        // loading bar dismissed.
        if (cur != null) {
            int bucketId;
            int idcolumn;
            int pathColumn;
            // one entry per bucket; further images in the same bucket only raise its count
            while (cur.moveToNext()) {
                album = new photoInfo();
                idcolumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                album.setId(cur.getString(idcolumn));
                if (!alBucketId.contains(album.getId())) {
                    bucketId = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    album.setPathName(cur.getString(bucketId));
                    pathColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                    album.setAlbumImage(cur.getString(pathColumn));
                    mPhotoList.add(album);
                    alBucketId.add(album.getId());
                } else {
                    mPhotoList.get(alBucketId.indexOf(album.getId())).count++;
                }
            }
            cur.close();
        }
        initViews();
        dismissLoadingBar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the adapter, that is, from mPhotoList.
        photoInfo photoInfo = (photoInfo) parent.getItemAtPosition(position);
        Log.d(TAG, "Item : " + photoInfo.getId() + ", " + photoInfo.getPathName() + ", " + photoInfo.getAlbumImage());

        // After passing on the selected paths, the callback also finishes this folder list, so
        // both screens close.
        MultiPhotoSelectFragment pickerFragement = new MultiPhotoSelectFragment(new CastGalleryBackListener() {
            @Override
            public void onBackMap(ArrayList<String> selectedItems) {
                if (mBackListener != null) mBackListener.onBackMap(selectedItems); // return prev fragment
                PhotoFolderListFragment.this.finish();
            }
        });
        pickerFragement.setPathName(photoInfo.getPathName());
        // Links the picker back to this fragment as its target.
        pickerFragement.setTargetFragment(this, 0);
        pickerFragement.setPhotoLimit(getPhotoLimit());
        pickerFragement.setAddedAttachmentCount(addedAttachmentCount);
        addFragment(pickerFragement, MultiPhotoSelectFragment.TAG);

    }
}
