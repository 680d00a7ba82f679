/*
 * Loads an attachment's thumbnail, using its thumb id as the URL, off the UI thread and decodes it
 * at reduced size. Back on the UI thread it either shows the bitmap or, when loading failed,
 * colors the file-name label and fills in the name and type.
 */
package com.lorvolia.m.app.common.maneger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.component.group.helper.ForumHelperEdit;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.io.InputStream;
import java.net.URL;

public class AttachmentThumImgManager extends AsyncTask<Object , Void , Bitmap> {

	private ImageView mFileImage;
	private TextView mFilename;
	private Attachment mAttachment;
	private String mUrl = "";
	
	public AttachmentThumImgManager(ImageView imageView, TextView textView, Attachment attachment) {
		mFileImage = imageView;
		mFilename = textView;
		mAttachment = attachment;
		mUrl = mAttachment.getThumbId();
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		Bitmap mBitmap = null;
		String downloadUri = StringUtils.isUrlSpacebarParser(mUrl);
		try {
			InputStream in = new URL(downloadUri).openStream();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Sample size 2 decodes at half of each dimension, a quarter of the pixels; an 800x600
			// source gives 400x300.
			opt.inSampleSize = 2;
			mBitmap = BitmapFactory.decodeStream(in, null, opt);
			in.close();
		} catch (Exception ex) {
			// Any failure, including a malformed URL, leaves the result null, which onPostExecute
			// treats as the fallback path.
			ex.printStackTrace();
		}
		return mBitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap bm) {
		 super.onPostExecute(bm);  
		 GradientDrawable gd = new GradientDrawable();
		 if(bm == null){
			 ForumHelperEdit.setBackgroundAndBorderColor(gd, mFilename, 229, 140, 0);
			 ForumHelperEdit.setFileNameAndType(mAttachment, mFilename);
		 }else{
			 ForumHelperEdit.setBackgroundAlpha(mFilename,"");
			 mFileImage.setImageBitmap(bm);
		 }
	}

}
