/*
 * Background task that fetches an HTML page with Jsoup and returns the address of one of its png,
 * jpg, jpeg or gif images. doInBackground must store the parsed page in doc before
 * getOneDevThreeImage reads it. A failed fetch yields "No url found", and a page without a usable
 * image yields an empty string.
 */
package com.lorvolia.m.app.component.group.helper;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolia.m.app.help.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLImageParser extends AsyncTask<String, Void, String>{

	 String urlReal = "";
	@Override
	protected String doInBackground(String... params) {
		
		// Kept as the address of the page being parsed.
		urlReal = params[0];
		String url = "No url found";
		try {
			doc = Jsoup.connect (params[0]).get();
			url = getOneDevThreeImage();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return url;
	}
	
	
	Document doc;
	
	// Picks the image a third of the way through the page's image list
	private String getOneDevThreeImage(){
		String url = "";
		ArrayList<String> urls = new ArrayList<String>();
		
		Elements images = doc.select("img[src~=(?i)\\.(png|jpe?g|gif)]");
		
		for (Element element : images)
			urls.add(element.attr("src"));
		
		// With 7 matching images rem is 2, the third entry; with 1 or 2 it is 0.
		int rem = urls.size()/3;

		Log.d("size: ", "size: " + images.size());
		Log.d("rem: ", "rem: " + rem);
		
		String urlImage = "";
		if (images.size() != 0){
			urlImage = urls.get(rem);
		}

		if (!StringUtils.isEmpty(urlImage)){
			
			// Sources starting with http are kept as written; others are resolved against the page
			// address by absUrl.
			if (urlImage.startsWith("http")){
				url = urlImage;
			}
			else if (urlImage.startsWith(".")){
				
				url = images.get(rem).absUrl("src");
			}
			else {
				url = images.get(rem).absUrl("src");
			}
		}
		if (StringUtils.isEmpty(url)){
			url = "";
		}
		return url;
	}
	

}
