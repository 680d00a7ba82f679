/*
 * Static helpers that fill LinearLayout containers with rows inflated from a layout the caller
 * supplies, one per attachment, route or example, and format file names and byte counts for
 * display. An attachment row takes one of three forms: a thumbnail loaded through a Universal
 * Image Loader ImageLoader, a bitmap decoded from a local file, or a coloured text label built by
 * setFileNameAndType from fileType and fileOriginalName. Each row's clickable view stores its list
 * position under R.id.tag_key_attachment_index, so one shared listener can tell the rows apart.
 * Some rows also carry the content id or the attachment as JSON in the plain tag. The class keeps
 * no state of its own, and its methods change views, so they belong on the Android UI thread.
 */
package com.lorvolia.m.app.component.group.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.camera.CropImage;
import com.lorvolia.m.app.camera.Util;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.Example;
import com.lorvolia.m.app.component.group.model.Route;

import java.io.File;
import java.util.List;

/*
 * Forum helper.
 */
public class ForumHelper {

	/**
	 * Upper bound on the thumbnail rows built by showAttachmentsOnUriForHome; its loop stops once
	 * index reaches this value, so a list of 8 attachments shows only the first 5.
	 */
	public static final int MAX_IMAGE = 5;

	/**
	 * returns a human readable bytes.
	 * 
	 * @param bytes
	 * @param si
	 * @return
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		// SI mode steps by 1000 and uses plain prefixes (KB, MB); otherwise it steps by 1024 and
		// adds 'i' (KiB, MiB).
		int unit = si ? 1000 : 1024;
		// Any value below one unit, including zero and negative counts, is printed as whole bytes
		// with no decimal.
		if (bytes < unit)
			return bytes + " B";
		// exp is the floored power of unit that fits in bytes, and it serves both to pick the
		// prefix and as the divisor: 1536 in binary mode gives exp 1, so 1536 / 1024 = 1.5 and the
		// result is 1.5 KiB.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = ("KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		// String.format uses the default locale, so the decimal separator can be a comma on some
		// devices.
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/**
	 * returns a filetype [extension] from file name.
	 * 
	 * @param fileName
	 * @return type
	 */
	public static String fileType(String fileName) {
		// Splits on literal dots (the regex dot is escaped) and keeps the last piece:
		// 'report.final.pdf' gives 'pdf', and a name with no dot comes back whole.
		String[] tokens = fileName.split("\\.");
		String type = tokens[tokens.length - 1];
		return type;
	}

	/**
	 * returns a file original name without type [extension].
	 * 
	 * @param fileName
	 * @return originalname
	 */
	public static String fileOriginalName(String fileName) {
		String[] tokens = fileName.split("\\.");
		String name = "";
		// Joins every piece except the last with nothing between them, so inner dots are dropped:
		// 'report.final.pdf' gives 'reportfinal', and a name without a dot gives no characters at
		// all.
		for (int i = 0; i < tokens.length - 1; i++) {
			name += tokens[i];
		}
		return name;
	}

	/**
	 * shows file name and type on the given view.
	 * 
	 * @param attatchItem
	 * @param fileView
	 */
	public static void setFileNameAndType(Attachment attatchItem, TextView fileView) {
		String typeOfFile = fileType(attatchItem.getName());
		String nameOfFile = fileOriginalName(attatchItem.getName());

		// A base name over 16 characters is cut to its first 14 characters, trimmed, and followed
		// by an ellipsis and the extension on the same line: 'quarterly-sales-summary.xlsx' shows
		// as 'quarterly-sale... .xlsx'.
		if (nameOfFile.length() > 16) {
			nameOfFile = nameOfFile.substring(0, 14).trim() + "... ." + typeOfFile;
		} else {
			// A shorter name puts the extension on a second line, so 'notes.txt' shows as 'notes'
			// above '.txt'.
			nameOfFile = nameOfFile.trim() + "\n." + typeOfFile;
		}

		if (nameOfFile != null && typeOfFile != null)
			fileView.setText(nameOfFile);
		else {
			fileView.setText(attatchItem.getName());
		}
	}

	/**
	 * sets the background and border color.
	 * 
	 * @param gd
	 * @param fileView
	 * @param r
	 * @param g
	 * @param b
	 */
	public static void setBackgroundAndBorderColor(GradientDrawable gd, View fileView, int r, int g, int b) {

		// Only the fill colour is set here; callers that want a border call gd.setStroke before
		// this call, and the same drawable then becomes the view's background.
		gd.setColor(Color.rgb(r, g, b));
		fileView.setBackgroundDrawable(gd);

	}

	/**
	 * handled unreadable file extentions.
	 * 
	 * @param context
	 * @param fileName
	 * @return true if the file is readable.
	 */
	public static boolean isFileReadable(Context context, String fileName) {

		// The path joins the absolute /Download directory with the name; only its URI is used, as
		// the data of the intent below.
		File downloadDir = new File("/Download", fileName);

		boolean isReadable = false;

		// Look up the MIME type from the file extension, so Android can tell
		// whether any installed application can open the file
		String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1);
		// The extension is lower-cased before the lookup; a name with no dot gives lastIndexOf -1,
		// so the whole name is looked up as if it were an extension.
		String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());

		// A null or empty MIME type leaves isReadable false, and the package manager is not asked.
		if (TextUtils.isEmpty(fileType)) {
			// unknown MIME type: treated as not readable
		} else {
			Uri path = Uri.fromFile(downloadDir);
			Intent intent = new Intent(Intent.ACTION_VIEW, path);
			intent.setType(fileType);
			// MATCH_DEFAULT_ONLY limits the result to activities that accept the default category,
			// and a single match is enough for the file to count as readable.
			List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			isReadable = activities.size() > 0;
		}
		return isReadable;
	}

	/**
	 * Rebuilds parent with one inflated frame per attachment and loads each thumbnail from
	 * getThumbId through imageLoader; unlike showAttachmentsOnUriForHome, the list has no size
	 * cap.
	 */
	public static void showAttachmentsOnUriDetailComment(Context context, int layoutResurceId,
			LinearLayout parent,
			List<Attachment> attachments, final ImageLoader imageLoader, DisplayImageOptions options,
			OnClickListener listener) {
		LinearLayout mailAttachmentsParent = (LinearLayout) parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		int index = 0;
		// 15 dp converted to pixels for this screen and used as each frame's top margin; on a
		// display with density 2.0 it is 30 px.
		int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context
				.getResources().getDisplayMetrics());
		// The container is hidden and emptied first, so earlier frames are replaced rather than
		// appended; it is shown again at the end, even when the list is empty.
		mailAttachmentsParent.setVisibility(View.INVISIBLE);
		mailAttachmentsParent.removeAllViews();

		for (Attachment attatchItem : attachments) {
			// Inflating with a null root drops the root layout attributes of the inflated layout,
			// which is why an explicit LinearLayout.LayoutParams is passed to addView below.
			View attachementFrame = inflater.inflate(layoutResurceId, null);

			// Attachment
			final ImageView imageView = (ImageView) attachementFrame
					.findViewById(R.id.forum_selected_attachment_img_user_photo);

			imageLoader.displayImage(attatchItem.getThumbId(), imageView, new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {

				}

				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					
					// FIT_XY is set only once the bitmap arrives and stretches it to the view's
					// bounds; while the image loads, the scale type from the layout applies.
					imageView.setScaleType(ScaleType.FIT_XY);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {

				}

			});

			// With a null listener the image keeps whatever click behaviour the layout gave it;
			// otherwise every frame shares the one listener.
			if (listener != null) {
				imageView.setOnClickListener(listener);
			}
			// The keyed tag holds the position and the plain tag holds the content id; these are
			// separate slots, so a click handler can read both from the clicked view.
			imageView.setTag(R.id.tag_key_attachment_index, index);
			imageView.setTag(attatchItem.getContentId());

			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			llp.topMargin = paddingTop;
			mailAttachmentsParent.addView(attachementFrame, llp);
			index++;
		}
		mailAttachmentsParent.setVisibility(View.VISIBLE);
	}

	/**
	 * Same rebuild as showAttachmentsOnUriDetailComment, but capped at MAX_IMAGE frames, and each
	 * loaded bitmap is shown centre-cropped.
	 */
	public static void showAttachmentsOnUriForHome(Context context, int layoutResurceId, LinearLayout parent,
			List<Attachment> attachments, final ImageLoader imageLoader, DisplayImageOptions options,
			OnClickListener listener) {
		LinearLayout mailAttachmentsParent = (LinearLayout) parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		int index = 0;
		int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context
				.getResources().getDisplayMetrics());
		mailAttachmentsParent.setVisibility(View.INVISIBLE);
		mailAttachmentsParent.removeAllViews();

		for (Attachment attatchItem : attachments) {
			// Checked before inflating, so with 7 attachments frames 0 to 4 are added and the last
			// 2 are skipped.
			if (index == MAX_IMAGE) {
				break;
			}
			View attachementFrame = inflater.inflate(layoutResurceId, null);

			// Attachment
			final ImageView imageView = (ImageView) attachementFrame
					.findViewById(R.id.forum_selected_attachment_img_user_photo);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1300, (int) context
					.getResources()
					.getDimension(R.dimen.imageview_height));

			RelativeLayout.LayoutParams twoImageslayoutParams = new RelativeLayout.LayoutParams(800,
					(int) context
							.getResources().getDimension(R.dimen.imageview_height));

			imageLoader.displayImage(attatchItem.getThumbId(), imageView, new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {

				}

				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					Log.d("", "@@@ bitmap onLoadingComplete " + arg0);

					if (attachments.size() < 2) {
						// After the switch to CENTER_CROP, the loaded bitmap is set explicitly; it
						// fills the view and any overflow is cut off.
						imageView.setScaleType(ScaleType.CENTER_CROP);
						imageView.setImageBitmap(arg2);
					} else {
						imageView.setScaleType(ScaleType.CENTER_CROP);
						imageView.setImageBitmap(arg2);
					}

				}

				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {

				}

			});

			if (listener != null) {
				imageView.setOnClickListener(listener);
			}
			// The same index and content id tags as the detail variant; because of the cap,
			// indices run from 0 to 4 at most.
			imageView.setTag(R.id.tag_key_attachment_index, index);
			imageView.setTag(attatchItem.getContentId());

			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			llp.topMargin = paddingTop;
			mailAttachmentsParent.addView(attachementFrame, llp);
			index++;
		}
		mailAttachmentsParent.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds parent like the other thumbnail methods but passes options to the loader and logs
	 * each loading stage; only the index is tagged, so no content id can be read from these views.
	 */
	public static void showAttachmentsOnUriTop(Context context, int layoutResurceId, LinearLayout parent,
			List<Attachment> attachments, final ImageLoader imageLoader, DisplayImageOptions options,
			OnClickListener listener) {
		LinearLayout mailAttachmentsParent = (LinearLayout) parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		int index = 0;
		int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context
				.getResources().getDisplayMetrics());
		mailAttachmentsParent.setVisibility(View.INVISIBLE);
		mailAttachmentsParent.removeAllViews();

		for (Attachment attatchItem : attachments) {
			View attachementFrame = inflater.inflate(layoutResurceId, null);

			// Attachment
			final ImageView imageView = (ImageView) attachementFrame
					.findViewById(R.id.forum_selected_attachment_img_user_photo);
			// Created once per frame and captured by the listener; it is applied only when loading
			// completes, so after a failure or a cancel the image keeps its inflated size.
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			imageLoader.displayImage(attatchItem.getThumbId(), imageView, options, new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
					Log.d("", "onLoadingCancelled");
				}

				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					Log.d("", "onLoadingComplete");
					imageView.setLayoutParams(layoutParams);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
					Log.d("", "onLoadingFailed");
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {
					Log.d("", "onLoadingStarted");
				}

			});

			if (listener != null) {
				imageView.setOnClickListener(listener);
			}
			imageView.setTag(R.id.tag_key_attachment_index, index);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			llp.topMargin = paddingTop;
			mailAttachmentsParent.addView(attachementFrame, llp);
			index++;
		}
		mailAttachmentsParent.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds one detached frame for a local attachment, reading getUri as a file path, and returns
	 * it without adding it to any parent; unlike the other helpers, it is an instance method.
	 */
	public View getView(Context context, int layoutResurceId, final Attachment attatchItem,
			OnClickListener listener) {

		View attachementFrame = LayoutInflater.from(context).inflate(layoutResurceId, null);
		GradientDrawable gd = new GradientDrawable();

		ImageView imageView = (ImageView) attachementFrame
				.findViewById(R.id.forum_selected_attachment_img_user_photo);
		TextView fileView = (TextView) attachementFrame.findViewById(R.id.forum_attachent_from_mdrive);

		try {

			// decodeFile returns null for a file it cannot decode as an image, which selects the
			// file-label branch below; the rotation lookup still runs first.
			Bitmap image = BitmapFactory.decodeFile(attatchItem.getUri());
			int rotate = CropImage.rotationForImage(context, Uri.fromFile(new File(attatchItem.getUri())));
			// A rotation of 0 keeps the decoded bitmap; any other value replaces it with the
			// result of Util.rotateImage.
			if (rotate != 0) {
				image = Util.rotateImage(image, rotate);
			}

			if (image != null) {
				// Display Images
				setBackgroundAndBorderColor(gd, imageView, 255, 255, 255);
				// The 2 px padding lets the white background show as a thin frame around the
				// bitmap.
				imageView.setPadding(2, 2, 2, 2);
				// When a side reaches 4096 both sides are scaled alike: 3000 x 5000 is shown
				// as 2400 x 4000.
				if (image.getHeight() < 4096 && image.getWidth() < 4096) {
					imageView.setImageBitmap(image);
				} else {
					// Square images take the else branch: 6000 x 3000 becomes 4000 x 2000 and 5000
					// x 5000 becomes 4000 x 4000; Math.max keeps a very thin side at 1 px, so 1 x
					// 9000 becomes 1 x 4000.
					if (image.getHeight() > image.getWidth()) {
						imageView.setImageBitmap(Bitmap.createScaledBitmap(image,
								Math.max(1, image.getWidth() * 4000 / image.getHeight()), 4000, false));
					} else {
						imageView.setImageBitmap(Bitmap.createScaledBitmap(image, 4000,
								Math.max(1, image.getHeight() * 4000 / image.getWidth()), false));
					}
				}
			} else {
				// Display File
				gd.setStroke(2, Color.rgb(255, 255, 255));
				// A non-image gets a white 2 px border, an orange fill, and the shortened name and
				// extension as text.
				setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
				setFileNameAndType(attatchItem, fileView);
			}
		} catch (Exception e) {
			// An exception from decoding, rotating or scaling is logged and shown with the same
			// file label as a non-image, so a frame is still returned.
			Log.e("ForumHelper", "Could not show local attachment", e);
			gd.setStroke(2, Color.rgb(255, 255, 255));
			setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
			setFileNameAndType(attatchItem, fileView);
		}

		return attachementFrame;

	}

	/**
	 * Appends one frame per route to parent without clearing it first, so calling it twice shows
	 * each route twice; the title shows getRoute, the description shows getPrice, and the banner
	 * loads through imageLoader without options.
	 */
	public static void showEventRoute(Context context, int layoutResurceId, LinearLayout parent,
			List<Route> routes, OnClickListener listener, String oneway, final ImageLoader imageLoader,
			DisplayImageOptions options) {
		LinearLayout eventParent = (LinearLayout) parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		int index = 0;

		for (Route routeItem : routes) {

			View attachementFrame = inflater.inflate(layoutResurceId, null);

			ImageView routeIcon = (ImageView) attachementFrame
					.findViewById(R.id.detail_top_cast_creater_event_icon);
			ImageView routeImage = (ImageView) attachementFrame
					.findViewById(R.id.detail_top_cast_creater_event_image);
			// The listener is set on the icon even when it is null, and it is the icon, not the
			// whole frame, that carries the index tag.
			routeIcon.setOnClickListener(listener);
			TextView routeTitle = (TextView) attachementFrame
					.findViewById(R.id.detail_top_cast_creater_event_title);
			TextView routeDesc = (TextView) attachementFrame
					.findViewById(R.id.detail_top_cast_creater_event_desc);
			routeTitle.setText(routeItem.getRoute());
			routeDesc.setText(routeItem.getPrice());

			imageLoader.displayImage(routeItem.getBannerImage(), routeImage);
			routeIcon.setTag(R.id.tag_key_attachment_index, index);
			// Added with the parent's default layout parameters and no top margin, unlike the
			// attachment rows.
			eventParent.addView(attachementFrame);
			index++;
		}

		eventParent.setVisibility(View.VISIBLE);
	}

	/**
	 * Appends one unchecked CheckBox per example without clearing parent; the code here does not
	 * stop several boxes from being checked at once.
	 */
	public static void showEventRadioGroup(Context context, int layoutResurceId, LinearLayout parent,
			List<Example> examples, OnCheckedChangeListener listener) {
		LinearLayout eventParent = (LinearLayout) parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		int index = 0;

		for (Example exampleItem : examples) {

			View attachementFrame = inflater.inflate(layoutResurceId, null);

			CheckBox radioButton = (CheckBox) attachementFrame
					.findViewById(R.id.singleCheckBox);
			// setChecked runs before the listener is attached, so resetting the box fires no
			// callback.
			radioButton.setChecked(false);
			// Two leading spaces put a gap between the box and its label.
			radioButton.setText("  " + exampleItem.getExample());

			radioButton.setOnCheckedChangeListener(listener);

			// The listener receives the CheckBox itself, so its index tag identifies which example
			// changed.
			radioButton.setTag(R.id.tag_key_attachment_index, index);
			eventParent.addView(attachementFrame);
			index++;
		}

		eventParent.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows attachments with file-type styling rather than loaded thumbnails: http and https URIs
	 * get a label coloured by extension, and any other URI is decoded as a local file; with append
	 * true, the new frames follow the existing ones.
	 */
	public static void showAttachmentsOnUri(Context context, int layoutResurceId, LinearLayout parent,
			List<Attachment> attachments, OnClickListener listener, boolean append) {
		LinearLayout mailAttachmentsParent = (LinearLayout) parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		// A null or empty list hides the container with GONE and returns before the removal step,
		// so frames from an earlier call stay in it while it is hidden.
		if (attachments == null || attachments.isEmpty()) {
			mailAttachmentsParent.setVisibility(View.GONE);
			return;
		}
		if (!append) {
			mailAttachmentsParent.removeAllViews();
		}

		int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context
				.getResources().getDisplayMetrics());
		// index restarts at 0 on each call, so with append true the new frames are numbered within
		// this list, not within the whole container.
		int index = 0;

		for (Attachment attatchItem : attachments) {

			View attachmentFrame = inflater.inflate(layoutResurceId, null);
			ImageView imageView = (ImageView) attachmentFrame
					.findViewById(R.id.forum_selected_attachment_img_user_photo);
			TextView fileView = (TextView) attachmentFrame.findViewById(R.id.forum_attachent_from_mdrive);
			String typeOfFile = fileType(attatchItem.getName());
			GradientDrawable gd = new GradientDrawable();

			if (attatchItem.getUri().startsWith("http://") || attatchItem.getUri().startsWith("https://")) {
				// Remote file: colour the view by file type
				if (typeOfFile.equals("xlsx") || typeOfFile.equals("xls") || typeOfFile.equals("XLSX")
						|| typeOfFile.equals("XLS")) {
					// Each extension test is exact and matches only all-lower or all-upper
					// spellings; a mixed-case extension such as 'Pdf' falls through every group to
					// the grey fill.
					setBackgroundAndBorderColor(gd, fileView, 73, 121, 46);
				} else if (typeOfFile.equals("pptx") || typeOfFile.equals("ppt") || typeOfFile.equals("PPTX")
						|| typeOfFile.equals("PPT")) {
					setBackgroundAndBorderColor(gd, fileView, 230, 80, 14);
				} else if (typeOfFile.equals("pdf") || typeOfFile.equals("PDF")) {
					setBackgroundAndBorderColor(gd, fileView, 213, 23, 23);
				} else if (typeOfFile.equals("docx") || typeOfFile.equals("doc") || typeOfFile.equals("DOCX")
						|| typeOfFile.equals("DOC")) {
					setBackgroundAndBorderColor(gd, fileView, 19, 136, 219);
				} else if (typeOfFile.equals("jpg") || typeOfFile.equals("png") || typeOfFile.equals("tif")
						|| typeOfFile.equals("gif") || typeOfFile.equals("bmp") || typeOfFile.equals("jpeg")
						|| typeOfFile.equals("JPG") || typeOfFile.equals("PNG") || typeOfFile.equals("TIF")
						|| typeOfFile.equals("GIF") || typeOfFile.equals("BMP") || typeOfFile.equals("JPEG")) {
					// Remote images are not downloaded here; they get the same white-bordered
					// orange label as local non-images.
					gd.setStroke(2, Color.rgb(255, 255, 255));
					setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
				} else {
					// Any other extension gets the grey fill, including a name with no dot, where
					// the whole name serves as the type.
					setBackgroundAndBorderColor(gd, fileView, 96, 96, 96);
				}
				// Every remote attachment gets the name label, whatever its colour.
				setFileNameAndType(attatchItem, fileView);

			} else {

				try {
					// Same local decode, rotation and 4000-pixel cap as getView; a null decode
					// result or any exception falls back to the orange file label.
					Bitmap image = BitmapFactory.decodeFile(attatchItem.getUri());
					int rotate = CropImage.rotationForImage(context,
							Uri.fromFile(new File(attatchItem.getUri())));
					if (rotate != 0) {
						image = Util.rotateImage(image, rotate);
					}

					if (image != null) {
						// Display Images
						setBackgroundAndBorderColor(gd, imageView, 255, 255, 255);
						imageView.setPadding(2, 2, 2, 2);
						// Both sides are scaled alike: 3000 x 5000 becomes 2400 x 4000, and
						// 5000 x 5000 becomes 4000 x 4000.
						if (image.getHeight() < 4096 && image.getWidth() < 4096) {
							imageView.setImageBitmap(image);
						} else {
							if (image.getHeight() > image.getWidth()) {
								imageView.setImageBitmap(Bitmap.createScaledBitmap(image,
										Math.max(1, image.getWidth() * 4000 / image.getHeight()), 4000, false));
							} else {
								imageView.setImageBitmap(Bitmap.createScaledBitmap(image, 4000,
										Math.max(1, image.getHeight() * 4000 / image.getWidth()),
										false));
							}
						}
					} else {
						// Display File
						gd.setStroke(2, Color.rgb(255, 255, 255));
						setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
						setFileNameAndType(attatchItem, fileView);
					}
				} catch (Exception e) {
					Log.e("ForumHelper", "Could not show local attachment", e);
					gd.setStroke(2, Color.rgb(255, 255, 255));
					setBackgroundAndBorderColor(gd, fileView, 229, 140, 0);
					setFileNameAndType(attatchItem, fileView);
				}
			}

			// The action view, not the image, carries the listener and tags; every inflated layout
			// must contain R.id.mail_attachment_action, or the next line throws a
			// NullPointerException.
			View action = attachmentFrame.findViewById(R.id.mail_attachment_action);
			action.setOnClickListener(listener);
			action.setTag(R.id.tag_key_attachment_index, index);
			// The plain tag holds the result of JSONParser.toJson for this attachment, so the
			// clicked view carries the whole attachment.
			action.setTag(JSONParser.toJson(attatchItem));
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			llp.topMargin = paddingTop;
			mailAttachmentsParent.addView(attachmentFrame, llp);
			index++;
		}
		// Reached only after at least one frame has been added, since the empty case returned
		// earlier.
		mailAttachmentsParent.setVisibility(View.VISIBLE);
	}

	private static String getFilenameFromUrl(String path) {
		// Returns the text after the last slash only when that slash is past position 0:
		// 'files/a.pdf' gives 'a.pdf', while '/a.pdf' and 'a.pdf' come back unchanged.
		return path.lastIndexOf('/') > 0 ? path.substring(path.lastIndexOf('/') + 1) : path;
	}
}
