/*
 * Downloads a file from a URL into the app cache on a background thread while a ProgressDialog is
 * shown, then opens the file. Callers set the file name, size, title and DAV flag before calling
 * execute, because onPreExecute reads them to set up the dialog. doInBackground picks a loader by
 * the DAV flag. The HTTP loader returns a FileProvider content URI, or null with errorMessage set.
 * onPostExecute shows the error in the dialog when the URI is null. Otherwise it starts the
 * package installer for ".apk" URIs, or hands the URI to openFileInViewer and posts a toast event
 * when that returns a failure code.
 */
package com.lorvolia.m.app.component.group.helper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lorvolia.m.app.Constants;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.model.ToastPayload;
import com.lorvolia.m.app.common.util.LoggingUtils;
import com.lorvolia.m.app.connector.HttpURLConnector;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * File Fetch Task for Download
 */
public class FileFetcherTask extends AsyncTask<Void, Long, Uri> {

    private static final int BUFFER_SIZE = 1 << 20;

    private static Map<String, Integer> sFileTypeMapping = new HashMap<>();

    static {
        sFileTypeMapping.put("png", R.drawable.ic_image);
        sFileTypeMapping.put("jpg", R.drawable.ic_image);
        sFileTypeMapping.put("jpeg", R.drawable.ic_image);
        sFileTypeMapping.put("gif", R.drawable.ic_image);
        sFileTypeMapping.put("titff", R.drawable.ic_image);
    }

    /**
     * Holds the IOException text from loadHttpFile, shown with the file name when the download
     * fails.
     */
    private String errorMessage;
    /**
     * Used only to start the installer activity for ".apk" files.
     */
    private BaseModalFragment mFragment;
    private String url;
    private String fileName;
    private String progessTitle;
    private long fileSize;
    private boolean isDAVfile;
    /**
     * Besides showing progress, the dialog's context gives the cache folder and starts the viewer.
     */
    private ProgressDialog progressDialog;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getProgessTitle() {
        return progessTitle;
    }

    public void setProgessTitle(String progessTitle) {
        this.progessTitle = progessTitle;
    }

    public boolean isDAVfile() {
        return isDAVfile;
    }

    public void setDAVfile(boolean davfile) {
        this.isDAVfile = davfile;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * onPreExecute reads file size, name and title, so their setters must run before execute.
     */
    public FileFetcherTask(BaseModalFragment fragment, String url, ProgressDialog dialog) {
        this.mFragment = fragment;
        this.url = url;
        this.progressDialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A size above 1 gives a horizontal bar whose max is the size, e.g. 5000 gives max 5000; a
        // size of 0 or 1 gives a spinner.
        if (getFileSize() > 1) {
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        this.progressDialog.setTitle(getProgessTitle());
        this.progressDialog.setMessage(getFileName());
        this.progressDialog.setMax((int) getFileSize());
        this.progressDialog.show();
    }

    @Override
    protected Uri doInBackground(Void... executeParams) {
        // Runs off the UI thread, and its result is passed to onPostExecute.
        return isDAVfile() ? loadDAVfile() : loadHttpFile();
    }

    private Uri loadDAVfile() {
        return null;
    }

    /**
     * Downloads the file into the app's cache folder under its file name, through the app's HTTP
     * connector, and gives its content URI from the app's file provider. Null on any failure.
     */
    private Uri loadHttpFile() {
        try {
            Context context = progressDialog.getContext();
            // The cache file is named only by getFileName, so two downloads with the same name use
            // the same file.
            File cacheFile = new File(context.getCacheDir(), getFileName());
            new HttpURLConnector().download(url, cacheFile);
            // Returns a content URI instead of a file path, so other apps can read the file only
            // through the read grant set on the intent.
            return FileProvider.getUriForFile(context, Constants.FILE_PROVIDER_AUTHORITY, cacheFile);
        } catch (IOException e) {
            // Only IOException is caught here; the null result makes onPostExecute show this
            // message.
            setErrorMessage(e.toString());
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // Cast to int to match the int max set in onPreExecute.
        progressDialog.setProgress(values[0].intValue());
    }

    @Override
    protected void onPostExecute(Uri cacheFileUri) {
        // On failure, the dialog stays open and shows the name and error text instead of closing.
        if (cacheFileUri == null) {
            String errorMsg = String.format("%s \n %s", getFileName(), getErrorMessage());
            progressDialog.setMessage(errorMsg);

        } else {
            LoggingUtils.error(getClass().getName(), "cache file uri : " + cacheFileUri);
            // If the dialog was dismissed before the download ended, the file is not opened.
            if (progressDialog.isShowing()) {
                // Decided by the end of the URI string, which for these cache files ends with the
                // file name.
                if (cacheFileUri.toString().endsWith(".apk")) {
                    Intent apkIntent = new Intent(Intent.ACTION_VIEW);
                    apkIntent.setDataAndType(cacheFileUri, "application/vnd.android.package-archive");
                    apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The dialog is dismissed before the installer starts, so it does not stay
                    // behind it.
                    progressDialog.dismiss();
                    mFragment.startActivity(apkIntent);
                } else {
                    int resultOpen = openFileInViewer(progressDialog.getContext(), cacheFileUri);
                    // Every branch dismisses the dialog; -2 and -1 also post a toast key on
                    // BUS_CONFIG first.
                    switch (resultOpen) {
                        case -2: // Invalid Data Type
                            EventBuses.BUS_CONFIG.post(new ToastPayload("toast_filestorage_invalid_filetype"));
                            progressDialog.dismiss();
                            break;
                        case -1: // Invalid File
                            EventBuses.BUS_CONFIG.post(new ToastPayload("toast_filestorage_invalid_file"));
                            progressDialog.dismiss();
                            break;
                        case 0:
                            progressDialog.dismiss();
                            break;
                        default:
                            progressDialog.dismiss();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Open Chache file in view
     *
     * @param context
     * @param cacheFileUri -  FileProvider.getUriForFile(...)
     * @return 0 on success, -1 for a null uri, -2 when no viewer can open the file
     */
    private int openFileInViewer(Context context, Uri cacheFileUri) {
        int result = 0;
        if (cacheFileUri == null) {
            result = -1;
        } else {
            String filename = cacheFileUri.getLastPathSegment();
            // Takes the text after the last dot, in lower case; with no dot, lastIndexOf gives -1,
            // so the whole name is used. Example: "Report.PDF" gives "pdf".
            String fileExtenion = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtenion);
            // Fallback types for extensions MimeTypeMap does not know; if none match, the intent
            // carries a null type.
            if (mimeType == null) {
                if (fileExtenion.equalsIgnoreCase("hwp"))
                    mimeType = "application/x-hwp";
                if (fileExtenion.equalsIgnoreCase("xls") || fileExtenion.equalsIgnoreCase("xlsx") || fileExtenion.equalsIgnoreCase("xlsm"))
                    mimeType = "application/vnd.ms-excel";
                if (fileExtenion.equalsIgnoreCase("doc") || fileExtenion.equalsIgnoreCase("docx"))
                    mimeType = "application/msword";
                if (fileExtenion.equalsIgnoreCase("ppt") || fileExtenion.equalsIgnoreCase("pptx"))
                    mimeType = "application/vnd.ms-powerpoint";
            }
            LoggingUtils.error("openFileInViewer", cacheFileUri.toString());
            LoggingUtils.error("openFileInViewer", "filename : " + filename + ", fileExtenion : " + fileExtenion);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(cacheFileUri, mimeType);
            // NEW_TASK lets startActivity work when the context is not an Activity; the viewer
            // may read the file through the URI.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // Success Open File
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                result = -2;
                // Fail Open File
            }
        }
        return result;
    }

}
