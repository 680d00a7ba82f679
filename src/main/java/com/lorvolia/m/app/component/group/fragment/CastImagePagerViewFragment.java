/*
 * Shows a list of image attachments in a swipeable pager and lets the user save the visible image
 * to device storage. The caller must supply the list and the start page through setInattachments
 * and setAttachmentIndex before the view is created, because onCreateView and onFragmentResume
 * index the list with attachmentIndex. A page listener keeps currentIndex in step with the visible
 * page and rewrites the action bar counter. The save action starts a background task that reads
 * currentIndex, shows the progress bar while it copies the image and reports the result in a
 * toast. The fragment registers on the component event bus in onActivityCreated and unregisters in
 * onDestroyView.
 */
package com.lorvolia.m.app.component.group.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.maneger.ThemeManager;
import com.lorvolia.m.app.component.group.adapter.CastImagePagerAdapter;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Full-screen pager over the attachments list. The save action copies the image at currentIndex
 * into a Pictures/Lorvolia folder, and the title shows a one-based "n / total" counter.
 */
public class CastImagePagerViewFragment extends BaseFragment {
    public static final String TAG = CastImagePagerViewFragment.class.getName();
    private List<Attachment> inattachments;
    private ThemeManager mThemeManager;
    private ProgressBar mProgress;
    private Menu peopleMenu;

    /**
     * attachmentIndex is the page shown first and currentIndex follows the visible page. Both stay
     * at -1 until setAttachmentIndex is called.
     */
    private int attachmentIndex = -1;
    private int currentIndex = -1;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getAttachmentIndex() {
        return attachmentIndex;
    }

    /**
     * Only attachmentIndex is clamped: -1 becomes 0. currentIndex gets the raw argument, so
     * setAttachmentIndex(-1) leaves currentIndex at -1 until onCreateView syncs it again.
     */
    public void setAttachmentIndex(int attachmentIndex) {
        if (attachmentIndex != -1)
            this.attachmentIndex = attachmentIndex;
        else
            this.attachmentIndex = 0;

        setCurrentIndex(attachmentIndex);
    }

    public List<Attachment> getInattachments() {
        return inattachments;
    }

    public void setInattachments(List<Attachment> inattachments) {
        this.inattachments = inattachments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cast_image_pager_view, container, false);

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.image_pager_view);
        viewPager.setAdapter(new CastImagePagerAdapter(getBaseActivity(), inattachments));
        viewPager.setCurrentItem(getAttachmentIndex());
        // Brings currentIndex in line with the clamped start page, so a save before any swipe
        // copies the shown image rather than reading index -1.
        setCurrentIndex(getAttachmentIndex());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter is one-based, so page 0 of a five-item list reads "1 / 5".
                String counterTitle = String.valueOf(i + 1) + " / " + inattachments.size();
                String tmpImg = inattachments.get(attachmentIndex).getContentId();
                Uri uriFull = Uri.parse(tmpImg);
                uriFull.getLastPathSegment();
                updateActionBarTitle(counterTitle, counterTitle, "#cf3232");
                // The save task reads currentIndex, so every page selection must update it.
                setCurrentIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The download task's onPreExecute and onPostExecute use this field, so saving works only
        // after the view has been created.
        mProgress = (ProgressBar) rootView.findViewById(R.id.image_pager_progress);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        EventBuses.BUS_COMPONENTS.register(this);
        mThemeManager = new ThemeManager(getApplicationContext());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFragmentResume() {
        String tmpImg = inattachments.get(attachmentIndex).getContentId();
        Uri uriFull = Uri.parse(tmpImg);
        uriFull.getLastPathSegment();

        // On resume the title is built from attachmentIndex, the start page. A start index of 2 in
        // a four-item list gives "3 / 4".
        String counterTitle = String.valueOf(attachmentIndex + 1) + " / " + inattachments.size();
        updateActionBarTitle(counterTitle, counterTitle, "#cf3232");

        super.onFragmentResume();
    }

    @Override
    public void onDestroyView() {
        EventBuses.BUS_COMPONENTS.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        updateActionBar();

        // The menu is cleared and inflated again on each prepare so items don't pile up, and then
        // every item is forced enabled and visible.
        MenuInflater inflater = new MenuInflater(getApplicationContext());
        menu.clear();
        inflater.inflate(R.menu.menu_image_pager_view, menu);

        peopleMenu = menu;
        int size = peopleMenu.size();

        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(true);
            item.setVisible(true);
        }

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns the text after the last '/', so "a/b/c.jpg" gives "c.jpg". When there is no slash,
     * or the only slash is at index 0, the whole string is returned unchanged, so "/x.jpg" stays
     * "/x.jpg".
     */
    private static String getFilenameFromUrl(String url) {
        int fileSeparatorIndex = url.lastIndexOf('/');

        return ((fileSeparatorIndex > 0) ? url.substring(fileSeparatorIndex + 1) : url);
    }

    /**
     * Sets the bar to a text title with cancel on the left and save on the right, and hides both
     * image titles, the secondary actions and the floating actions.
     */
    @Override
    public void updateActionBar() {
        setToolbarAlpha();
        updateCustomActionVisibility(R.id.action_bar_custom_base_title, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_title_image2, View.GONE);

        updateCustomAction(R.id.action_bar_custom_base_action_left, R.id.action_bar_action_cancel, getBaseActivity().getImageDrawabe(R.drawable.button_selector_cancel));
        updateCustomAction(R.id.action_bar_custom_base_action_right, R.id.action_bar_action_save, getBaseActivity().getImageDrawabe(R.drawable.button_selector_slidemenu_image_save));

        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right, View.VISIBLE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_left2, View.GONE);
        updateCustomActionVisibility(R.id.action_bar_custom_base_action_right2, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_left, View.GONE);
        updateCustomActionVisibility(R.id.action_floating_action_right, View.GONE);
    }

    @Override
    public void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_action_save:
                // A new task is created for each click because an AsyncTask instance can be
                // executed only once.
                new DownloadFilesTask().execute();
                break;
            default:
                super.onControlClick(v);
                break;
        }
    }

    /**
     * The task returns true only if the copy finished without an I/O exception. onPostExecute then
     * hides the progress bar and shows the success or failure toast.
     */
    private class DownloadFilesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            onPreExecute();
            Boolean success = true;
            // A null or empty list fails at once, before any directory or file is touched.
            if (inattachments == null || inattachments.size() == 0) {
                return false;
            }

            String tmpImg = inattachments.get(currentIndex).getContentId();
            Uri uriFull = Uri.parse(tmpImg);
            String imageUri = uriFull.getLastPathSegment();


            String sourceImageUrl = inattachments.get(currentIndex).getContentId();

            File storagePath;
            // When external storage isn't mounted the task falls back to the system root
            // directory. In both cases the fixed Pictures subfolder is appended.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                storagePath = Environment.getRootDirectory();
            } else {
                storagePath = Environment.getExternalStorageDirectory();
            }
            storagePath = new File(storagePath.getAbsolutePath() + "/Pictures/Lorvolia/");
            // Make sure the Pictures directory exists.
            if (!storagePath.exists()) {
                // If the directories can't be created, opening the output stream below throws
                // FileNotFoundException, which marks the save as failed.
                storagePath.mkdirs();
            }


            InputStream is = null;
            OutputStream os = null;
            File targetFile = new File(storagePath, imageUri);

            try {
                // The image loader's disk cache copy is used first to avoid a second download.
                // Otherwise the downloader opens a stream straight from the source URL.
                File cachedImageFile = ImageLoader.getInstance().getDiscCache().get(sourceImageUrl);
                if (cachedImageFile != null && cachedImageFile.exists()) { // cache exist
                    is = new FileInputStream(cachedImageFile);
                } else { // cache not exist
                    is = new BaseImageDownloader(getApplicationContext()).getStream(sourceImageUrl, null);

                }
                if (is != null) {
                    os = new FileOutputStream(targetFile);
                    try {
                        // The output stream is closed in its own finally even when the copy
                        // throws. The input stream is closed in the outer finally, and an
                        // exception while closing it also marks failure.
                        IoUtils.copyStream(is, os, null);
                    } finally {
                        os.close();
                    }
                }
            } catch (final FileNotFoundException ex) {
                success = false;
                ex.printStackTrace();
            } catch (final IOException e) {
                success = false;
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (final FileNotFoundException ex) {
                    success = false;
                    ex.printStackTrace();
                } catch (final IOException e) {
                    success = false;
                    e.printStackTrace();
                }
            }

            return success;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Runs on the UI thread after doInBackground and chooses the toast from the returned
            // flag.
            mProgress.setVisibility(View.GONE);
            if (success) {
                showShortToast(getLocalizedString("","다운로드 완료"));
            } else {
                showShortToast(getLocalizedString("","다운로드 실패"));
            }
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            // The progress bar is found again through getView(), so this handler depends on the
            // fragment's view still existing.
            ProgressBar mProgress = (ProgressBar) getView().findViewById(R.id.image_pager_progress);
            mProgress.setVisibility(View.GONE);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.image_pager_progress);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
