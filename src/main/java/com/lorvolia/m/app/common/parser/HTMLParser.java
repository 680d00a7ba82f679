/*
 * Fetches a web page with Jsoup off the UI thread, builds a link preview from it (title, image and
 * host), and shows the result in the views passed to the constructor. onPreExecute shows the
 * loading indicator. doInBackground fills the shared datas list in a fixed order (URL, image URL,
 * title, authority) and keeps the decoded image in the bitmap field. onPostExecute reads those
 * fields on the UI thread and shows either the preview or a localized error. The image is chosen
 * by trying og:image, then the image a third of the way down the page, then shortcut-icon links,
 * probing each one before accepting it.
 */
package com.lorvolia.m.app.common.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.help.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLParser extends AsyncTask<String, Void, ArrayList<String>> {
	
	/**
	 *  Main class for parsing Html value
	 */
	
	ArrayList<String> datas = new ArrayList<String>();
	/**
	 * Kept as a field because getOneDevThreeImage reads it instead of taking a parameter, so it
	 * must be assigned before getImageOfUrl runs.
	 */
	Document doc ;
	/**
	 * Written on the background thread and read in onPostExecute and getBitmap; it stays null
	 * until a usable image has been decoded, or when none was found.
	 */
	Bitmap bitmap = null;
	Context context;
	/**
	 * getTitleOfUrl falls back to this value and getOneDevThreeImage prefixes relative sources
	 * with it, so it has to be set before either runs.
	 */
	String urlReal = "";
	String urlImage = "";
	String urlTitle = "";
	String urlAuthority = "";
	
	ImageView imageView;
	TextView tvTitle;
	TextView tvUrl;
	TextView tvError;
	View indicator;
	AnimationDrawable anim;
	BaseModalFragment fragment;
	
	/**
	 * The views and the animation are dereferenced without null checks in onPreExecute and
	 * onPostExecute, so all must be non-null.
	 */
	public HTMLParser(BaseModalFragment f, ImageView imageView, TextView tvtitle, TextView tvurl, TextView tv_error,	View indicator, AnimationDrawable anim) {
		this.fragment = f;
		this.imageView = imageView;
		this.tvTitle = tvtitle;
		this.tvUrl = tvurl;
		this.tvError = tv_error;
		this.indicator = indicator;	
		this.anim = anim;
	}
	
	public Bitmap getBitmap(){
		return bitmap;
	};

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		indicator.setVisibility(View.VISIBLE);
		anim.setVisible(true, true);
		
	}
	
	@Override
	protected ArrayList<String> doInBackground(String... params) {
		try {
			// Assigned before connecting so that the failure branch still reports the requested
			// URL in slot 0.
			urlReal = params[0];
			doc = Jsoup.connect(params[0]).get();
			urlTitle = getTitleOfUrl(doc);
			urlImage = getImageOfUrl(doc);
			// The image is downloaded and decoded in full here; clearing urlImage when this fails
			// keeps slot 1 empty whenever bitmap is null.
			bitmap = imageBitmapAvailable(urlImage);
			if (bitmap==null) {
				urlImage = "";
			}
			urlAuthority = getAuthority(params[0]);
		    // Slot order is fixed: 0 is the URL, 1 the image, 2 the title and 3 the authority, and
		    // onPostExecute reads these by index.
		    datas.add(urlReal);
		    datas.add(urlImage);
		    datas.add(urlTitle);
		    datas.add(urlAuthority);
		    Log.d("url ", " is found"+urlTitle+" : "+urlImage+"  :  "+urlAuthority);

		}catch(IOException e){
			// Any I/O failure still fills all four slots, with only the URL set, which
			// onPostExecute treats as the error case.
			Log.d("url ", " is not found");
			urlImage = "";
			urlTitle = "";
			urlAuthority = "";
		    datas.add(urlReal);
		    datas.add(urlImage);
		    datas.add(urlTitle);
		    datas.add(urlAuthority);
		}
		
       
		// For an address containing "m.", a missing title or authority puts the full URL into both
		// slots, so even a failed fetch of such an address shows preview text rather than the
		// error.
		if (datas.get(0).contains("m.")) {
		   if (datas.get(2).equals("") || datas.get(3).equals("")) {
			   datas.set(2, datas.get(0));
			   datas.set(3, datas.get(0));
		   };
		};
		return datas;
	}
	
	/**Get url title
	 * @param doc  document
	 * @return urlTitle 
	 */
	private String getTitleOfUrl(Document doc){
		
		// Prefers the page's title text, then the og:title meta content, then urlReal, so the
		// result is empty only if urlReal is.
		String urlTitle = doc.title();
				
		if (urlTitle.equals("")) {
			Elements metaOgTitle = doc.select("meta[property=og:title]");
			
			if (metaOgTitle!=null) {
				urlTitle=metaOgTitle.attr("content");
				if (urlTitle.equals("")) {
					urlTitle = doc.title();
				};
			};
		};
		
		if (urlTitle.equals("")) {
			urlTitle = urlReal;
		};
		
		return urlTitle;
	};
	
	/**Get url image
	 * @param doc  document
	 * @return urlImage 
	 */
	private String getImageOfUrl(Document doc) {
		
		// bitmapChk records whether an earlier stage already produced a candidate that decodes to
		// more than 5 pixels tall; once it is true, later stages are skipped.
		boolean bitmapChk = false;

		Elements metaOgImage = doc.select("meta[property=og:image]");
		String urlImage = "";
		
		if (metaOgImage != null) {
			// attr on the selected Elements returns the content of the first og:image tag that has
			// one, or an empty string.
			urlImage = metaOgImage.attr("content");
			Log.d("meta datas", "case");
			if (!StringUtils.isEmpty(urlImage)) {
				bitmapChk = ServerImageBitmapAvailable(urlImage);
			};
		};
		
		if (bitmapChk == false) {
        	urlImage = getOneDevThreeImage();
        	if (!StringUtils.isEmpty(urlImage)) {
				bitmapChk = ServerImageBitmapAvailable(urlImage);
			};
		};
		
		if (bitmapChk == false) {
			Log.d("shortcut icon", "case");
	    	
	    	// Every link whose rel is exactly "shortcut icon" is probed and the loop does not stop
	    	// early, so the last such link sets both urlImage and bitmapChk; abs:href resolves the
	    	// link against the page address.
	    	Elements imports = doc.select("link[href]");
			for (Element link : imports) {
	    		
	    		if (link.attr("rel").matches("shortcut icon") ) {
	    			urlImage = link.attr("abs:href").toString();
	    			if (!StringUtils.isEmpty(urlImage)) {
    					bitmapChk = ServerImageBitmapAvailable(urlImage);
					};
	    		}else{
	    			Log.d("no any shortcut icon: ","urlImage is null");
	    		};
	    	};
		};
    	
		if (bitmapChk == false && StringUtils.isEmpty(urlImage)) {
			urlImage = "";
		};
		
		// When no stage passes the check, the last candidate tried is still returned, so the full
		// decode in doInBackground is the final filter.
		return urlImage;
	};
	
	/**Get url 1/3 image
	 * @return url 1/3 image
	 */
	private String getOneDevThreeImage() {
		// Picks the png, jpg, jpeg or gif source (matched case-insensitively) a third of the way
		// down the page. For example, with 7 images rem is 7/3 = 2, so index 2 is chosen; with 1
		// or 2 images, index 0 is used.
		String imageUrl = "";
		String finalUrl = "";
		ArrayList<String> urls = new ArrayList<String>();
		Elements images = doc.select("img[src~=(?i)\\.(png|jpe?g|gif)]");
		for (Element element : images) {
			urls.add(element.attr("abs:src"));
		};
		int rem = urls.size();
		rem = rem/3;
		
		Log.d("size: ","size: "+images.size());
		Log.d("rem: ","rem: "+rem);
		
	    // Guards against a page with no matching images, where urls.get(0) would throw.
	    if (images.size()!=0) {
	    	imageUrl = urls.get(rem);
	    };
	    
    	if (!StringUtils.isEmpty(imageUrl)) {
			// Sources are read already resolved against the page address; the concatenation
			// below only applies to a source that is still not absolute.
			if (	imageUrl.startsWith("http") ) {
				finalUrl = imageUrl;
			}
			else if (imageUrl.startsWith(".")) {
				// A leading dot is dropped before appending, so "./a.png" becomes urlReal +
				// "/a.png".
				finalUrl = urlReal +imageUrl.substring(1, imageUrl.length());
			} else{
				finalUrl = urlReal +imageUrl;
			}
		};
		
		if (StringUtils.isEmpty(finalUrl)) {
			finalUrl = "";
		};
    	return finalUrl;
	};
	
	/**Server Image Bitmap Available
	 * @param urlImage  url of image 
	 * @return boolean
	 */
	public static boolean ServerImageBitmapAvailable(final String urlImage) {
		// inJustDecodeBounds makes decodeStream read only the header and fill outHeight without
		// allocating pixels; a height above 5 counts as an image, and any URL or I/O error gives
		// false.
		boolean chk = false;
		if (!StringUtils.isEmpty(urlImage)) {
			try {
				InputStream in = new URL(urlImage).openStream();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream (in , null , options);
				
				if (5<options.outHeight) {
					chk = true;
				};
				in.close();
			} catch (MalformedURLException e) {
				return chk;
			}catch (IOException e) {
				return chk;
			}
		};
		return chk;
	}; 
	
	/**Image Bitmap Available
	 * @param urlImage  url of image 
	 * @return bitmap
	 */
	private Bitmap imageBitmapAvailable (String urlImage){
		// Images narrower than 10 pixels, undecodable data, bad URLs and I/O errors all give null;
		// the stream is closed in finally even if decoding throws.
		Bitmap bitmap = null;
		if (urlImage!=null && !urlImage.equals("")) {
			try {
				InputStream in = new URL(urlImage).openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						Log.d("Bitmap ", " stream close failed");
					}
				}
				if (bitmap != null) {
					if (bitmap.getWidth()<10) {
						bitmap =null;
					}else{
						Log.d("Bitmap ", " is not null");
					};
				}else{
					bitmap =null;
				};
				
			} catch (MalformedURLException e) {
				bitmap =null;
			}catch (IOException e) {
				bitmap =null;
			};
		}else{
			bitmap = null;
		};
		
		return bitmap;
	}
	
	
	/**Get url authority
	 * @param urlString
	 * @return authority
	 */
	private String getAuthority(final String urlString) {
		
		// Stays empty when the string is not a valid URL.
		String urlAuthority = "";
		try {
			URL url = new URL(urlString);
			urlAuthority = url.getAuthority(); // -> URL encoded, still includes any user or password if provided

		} catch (MalformedURLException e) {}
		
		return urlAuthority;
	};

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		super.onPostExecute(result);
		
		
		// The error layout is shown only when image, title and authority are all empty; it hides
		// the indicator and joins two localized strings with a newline.
		if (datas.get(1).equals("") && datas.get(2).equals("") && datas.get(3).equals("")) {
			anim.setVisible(false, false);
			indicator.setVisibility(View.GONE);
			tvUrl.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			tvError.setVisibility(View.VISIBLE);
			tvError.setText(fragment.getLocalizedString("txt_link_url_failed_read")+"\n"+fragment.getLocalizedString("txt_try_again"));
		}else{
			// The image view is made visible only when a bitmap survived imageBitmapAvailable;
			// otherwise its visibility is left unchanged.
			if (bitmap != null) {
				imageView.setVisibility(View.VISIBLE);
	    	    imageView.setImageBitmap(bitmap);
			};
			
	    	if(result != null) {	    	
	    		tvTitle.setGravity(Gravity.LEFT);
				tvTitle.setVisibility(View.VISIBLE);
				tvUrl.setVisibility(View.VISIBLE);
				tvTitle.setText(result.get(2));
				tvUrl.setText(result.get(3));	
				tvError.setVisibility(View.GONE);
				
				indicator.setVisibility(View.GONE);
				anim.setVisible(false, false);
	    	};
		}
		
	}
}
