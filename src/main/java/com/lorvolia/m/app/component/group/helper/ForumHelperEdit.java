/*
 * Helpers for a forum edit screen that format byte counts and file names, build one tile per
 * attachment in a LinearLayout, check whether an installed app can view a file type, and check
 * recipient addresses. showAttachmentsOnUri drives most of the rest. For each Attachment it takes
 * the extension from the content id, picks a tile color through setBackgroundAndBorderColor, tries
 * a cached thumbnail for images and passes misses to AttachmentThumImgManager, then labels the
 * tile with setFileNameAndType. Each tile's action view carries the shared click listener, its
 * position as an index tag and the attachment as JSON.
 */
package com.lorvolia.m.app.component.group.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.AttachmentThumImgManager;
import com.lorvolia.m.app.common.model.Recipient;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ForumHelperEdit {
	/**
	 * Scales by the largest power of the unit not above bytes. For example, 1536 with si false
	 * gives unit 1024, exp 1, prefix "Ki" and "1.5 KiB", while si true gives "1.5 KB". Expects
	 * bytes not negative, and the decimal separator follows the default locale.
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
	    int unit = si ? 1000 : 1024;
	    if (bytes < unit) return bytes + " B";
	    int exp = (int) (Math.log(bytes) / Math.log(unit));
	    // exp picks the prefix letter, so exp 1 is K and exp 6 is E.
	    String pre = ("KMGTPE").charAt(exp-1) + (si ? "" : "i");
	    return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}
	
	/**
	 * Returns the text after the last dot, so "report.pdf" gives "pdf". A name with no dot comes
	 * back whole.
	 */
	public static String fileType(String fileNameWithType){

		String[] parts = fileNameWithType.split("\\.");
		String type = parts[parts.length-1];

		return type;
	}

	/**
	 * Joins all parts but the last with no dots between them, so "a.b.pdf" gives "ab". A name with
	 * no dot gives an empty string.
	 */
	public static String fileOriginalName(String fileNameWithType){

		String[] parts = fileNameWithType.split("\\.");
		String fileOriginalName = "";
		for (int i = 0; i< parts.length-1; i++){
			
			fileOriginalName += parts[i];
		}
		return fileOriginalName;
	}
	
	/**
	 * Names over 16 characters are cut to their first 14 and end in "... ." plus the type. Shorter
	 * names put ".type" on a second line.
	 */
	public static void setFileNameAndType(Attachment attatchItem, TextView fileView){
		String typeOfFile = fileType(attatchItem.getName());					
		String nameOfFile = fileOriginalName(attatchItem.getName());

		if (nameOfFile.length() > 16){
			nameOfFile = nameOfFile.substring(0, 14).trim() + "... ." + typeOfFile;
		}
		else{
			nameOfFile = nameOfFile.trim() + "\n." + typeOfFile;
		}

		if (nameOfFile != null && typeOfFile != null) {
			fileView.setText(nameOfFile);
		} else {
			fileView.setText(attatchItem.getName());
		}
	}
	
	
	/**
	 * Keeps what follows the last slash. A string with no slash, or with its only slash at
	 * position 0, is returned as is.
	 */
	private static String getFilenameFromUrl(String url){
		
		if (url.lastIndexOf('/') > 0){
			
			String filename = url.substring(url.lastIndexOf('/') + 1);
			return filename;
		}
		return url;
	}
	
	
	
	/**
	 * Sets the text and removes the background entirely, leaving the view with no fill.
	 */
	public static void setBackgroundAlpha(View fileView, String text){
		
		TextView tv = (TextView)fileView;
		tv.setText(text);
		
		tv.setBackgroundDrawable(null);
	}
	
	/**
	 * Fills the given drawable with the RGB color and makes it the view's background.
	 */
	public static void setBackgroundAndBorderColor(GradientDrawable gd, View fileView, int r, int g, int b){
		
		gd.setColor(Color.rgb(r, g, b));
		fileView.setBackgroundDrawable(gd);
	}
	
	
	// 첨부파일 아이콘 추가
	public static void showAttachmentsOnUri(Context context, int resourceId, LinearLayout mailAttachmentsParent, List<Attachment>list, final View.OnClickListener listener, boolean isInsert) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View mailAttachmentActionView;
		// A null or empty list hides the container and leaves any children it already has in
		// place.
		if (null == list || list.isEmpty()) { // If empty, then hide the layout
			mailAttachmentsParent.setVisibility(View.GONE);
		} else {
			// With isInsert true the new tiles go after those already shown; otherwise the
			// container is rebuilt from the list alone.
			if (!isInsert) {
				mailAttachmentsParent.removeAllViews();
			}
			
			// Converts 15 dp to pixels once, for the gap above every tile.
			int margin_15dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,context.getResources().getDisplayMetrics());
			// Position within this list, stored on each tile as its index tag.
			int index = 0;
			for (Attachment attatchItem : list) {
				View attachementFrame = inflater.inflate(resourceId, null);
				ImageView imageView =  (ImageView) attachementFrame.findViewById(R.id.forum_selected_attachment_img_user_photo);
				TextView fileView = (TextView) attachementFrame.findViewById(R.id.forum_attachent_from_mdrive);

				// Extract file type, if has

				String typeOfFile = ForumHelperEdit.fileType(getFilenameFromUrl(attatchItem.getContentId()));			
				GradientDrawable gd = new GradientDrawable();

				// Extension checks are exact strings, so only all-lower or all-upper forms get a
				// color. A mixed case such as "Pdf" falls through to the gray default.
				if (typeOfFile.equals("xlsx") || typeOfFile.equals("xls") || typeOfFile.equals("XLSX")  || typeOfFile.equals("XLS")) {
					setBackgroundAndBorderColor(gd, fileView, 73, 121, 46);
				} else if (typeOfFile.equals("pptx") || typeOfFile.equals("ppt") || typeOfFile.equals("PPTX")  || typeOfFile.equals("PPT")) {
					setBackgroundAndBorderColor(gd, fileView, 230, 80, 14);
				} else if (typeOfFile.equals("pdf") || typeOfFile.equals("PDF")) {
					setBackgroundAndBorderColor(gd, fileView, 213, 23, 23);
				} else if (typeOfFile.equals("docx") || typeOfFile.equals("doc") || typeOfFile.equals("DOCX") || typeOfFile.equals("DOC")) {
					setBackgroundAndBorderColor(gd, fileView, 19, 136, 219);
				} else if (typeOfFile.equals("jpg") || typeOfFile.equals("png") || typeOfFile.equals("tif") || typeOfFile.equals("gif") || typeOfFile.equals("bmp") || typeOfFile.equals("jpeg") || typeOfFile.equals("JPG")  || typeOfFile.equals("PNG") || typeOfFile.equals("TIF") || typeOfFile.equals("GIF") || typeOfFile.equals("BMP") || typeOfFile.equals("JPEG")) {
					
					// The cached thumbnail is looked up in the app's external cache folder under
					// the file name taken from the thumb id.
					String dirPath = "file:///storage/emulated/0/Android/data/com.lorvolia.m.app/cache/" + getFilenameFromUrl(attatchItem.getThumbId());		
					Uri myUri = Uri.parse(dirPath);
					boolean bitMapChk = false;
					
					try {						
						Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(context.getContentResolver(), myUri);
						
						// A null bitmap and a failed read both color the tile orange and mark the
						// thumbnail for background loading.
						if (bitmap1 == null) {							
							setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
							setFileNameAndType(attatchItem, fileView);
							bitMapChk = true;
						} else {
							imageView.setImageBitmap(bitmap1);						
						}
					} catch (FileNotFoundException e1) {
						setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
						bitMapChk = true;
					} catch (IOException e) {
						setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
						bitMapChk = true;
					}
					
					// No cached thumbnail: load it in the background
					if (bitMapChk) {
						
						// The background task receives this tile's image view, label and
						// attachment.
						AttachmentThumImgManager opHttpCon = new AttachmentThumImgManager(imageView, fileView, attatchItem);
						opHttpCon.execute();
					}
				
				} else {
					setBackgroundAndBorderColor(gd, fileView, 96, 96, 96);
				}
				// Runs for every tile, including image tiles already labeled in the null-bitmap
				// branch.
				setFileNameAndType(attatchItem, fileView);
				mailAttachmentActionView = attachementFrame.findViewById(R.id.mail_attachment_action);
				mailAttachmentActionView.setOnClickListener(listener);
				// The keyed tag holds the position within list, and the plain tag holds the
				// attachment as JSON. Both reach the listener through the clicked view.
				mailAttachmentActionView.setTag(R.id.tag_key_attachment_index, Integer.valueOf(index));
				mailAttachmentActionView.setTag(JSONParser.toJson(attatchItem));
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each tile spans the container's
				// width.
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
				llp.topMargin = margin_15dip;
				mailAttachmentsParent.addView(attachementFrame, llp);
				index ++;
			}
			mailAttachmentsParent.setVisibility(View.VISIBLE);
		}
	}
	
	//check if you have an app that can open this
	public static boolean isFileReadable(Context context, String uri) {
	    // Looks up a MIME type from the text after the last dot and reports whether any activity
	    // resolves a VIEW intent for it. An unknown extension returns false with no query.
	    File file = new File("/Download", uri);
	    boolean hasApp = false;
	    // With no dot, lastIndex is -1, so the whole string is taken as the extension.
	    int lastIndex = uri.lastIndexOf('.'); 
	    String substring = uri.substring(lastIndex + 1); //string containing everything after '.' 
	    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring.toLowerCase());
	    if (!TextUtils.isEmpty(mime)) {
	        Uri uri1 = Uri.fromFile(file);
	        Intent i = new Intent(Intent.ACTION_VIEW, uri1);
	        // setType clears the data set by the constructor, so the query matches on the MIME
	        // type alone.
	        i.setType(mime);
	        PackageManager packageManager = context.getPackageManager();
	        List<ResolveInfo> list = packageManager.queryIntentActivities(i, 32);
	        int listSize = list.size();
	        hasApp = listSize > 0;
	    }
	    return hasApp;
	}
	
	/**
	 * Check if mail address of all recipients are valid, also highlight if necessary.
	 * @param recipientField field holding the recipients
	 * @param list Recipient list
	 * @return true if every recipient has a valid address
	 */
	public boolean validateRecipient(EditText recipientField, List<Recipient> list) {
		// The field's text gets a trailing space before checking, even when every address is
		// valid.
		recipientField.getText().append(' ');
		boolean isAllValid = true;
		boolean isValidEmailAddr;
		// A null or empty list counts as all valid.
		if (null != list && !list.isEmpty()) {
			for (Recipient r : list) {
				isValidEmailAddr = Patterns.EMAIL_ADDRESS.matcher(r.getEmail()).matches();
				if (!isValidEmailAddr) {
					isAllValid = false;
					recipientField.requestFocus();
					// Each invalid recipient moves the cursor to its end index, so the last
					// invalid one in list order keeps the cursor.
					recipientField.setSelection(r.getEndIndex());
				}
			}
		}
		return isAllValid;
	}
	
	
	
	private ForumHelperEdit(){
		
	}
}
