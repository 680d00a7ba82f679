/*
 * Binds one topic and its comments to a two-type list: position 0 always renders the topic header
 * from mTopic, and every later position renders one Comment. The header is either a notice or a
 * regular post, which adds event status, a like toggle, routes, attachments, a link preview and a
 * load-more row. The data methods keep a placeholder Comment at index 0 so that list positions
 * line up with the header. Because the header and those methods read mTopic, setDataSource must
 * set a topic before a non-empty list is drawn. Hashtags in message text become clickable spans
 * reported to the hashtag listener, and other taps are passed to the owning fragment.
 */
package com.lorvolia.m.app.component.group.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.helper.SmartDateFormat;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.CircleImageView;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.helper.ForumHelper;
import com.lorvolia.m.app.component.group.job.EventResult;
import com.lorvolia.m.app.component.group.listener.CastHashTagBackListener;
import com.lorvolia.m.app.component.group.listener.CastMapBackListener;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.Comment;
import com.lorvolia.m.app.component.group.model.Route;
import com.lorvolia.m.app.component.group.model.Topic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CastDetailsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private CastDetailsFragment mFragment;
	private Context mContext;
	private List<Comment> mComments;
	private SmartDateFormat mSmartDateFormat;
	// Store current language
	private Language mLanguage = null;
	/**
	 * Copy of the selected language's string table, filled once in the constructor from the
	 * language pack manager.
	 */
	private Map<String, String> mLangStrings = null;
	/**
	 * The topic drawn in the header row; set by setDataSource and read by getView, setEventRoutes,
	 * setCommentSource and setDataSource2.
	 */
	public Topic mTopic;
	// image lazy load
	private ImageLoader imageLoader;
	/**
	 * Profile image options: the no-profile drawable stands in while loading and when the URI is
	 * empty, and images are cached in memory and on disk.
	 */
	private DisplayImageOptions options;
	/**
	 * Options for attachment, route and link-preview images, with a different placeholder drawable
	 * but the same caching.
	 */
	private DisplayImageOptions optionsFile;
	private CastHashTagBackListener mHashTagListener = null;
	/**
	 * Written by OnAttachmentsClickListener on each tap: the index read from the tapped view's
	 * tag, and the attachment at that index in the tapped list.
	 */
	private int attachmentIndex = -1;
	private Attachment attachment;
	/**
	 * Controls whether the header shows the load-more row; each data method overwrites it with its
	 * hasmore argument.
	 */
	private boolean mHasmore = false;
	private String mOneway = "";
	private float mDpi = 0;
	private Hashtag hashTag;
	
	public CastDetailsAdapter(CastDetailsFragment fragment, Context context,
			List<Comment> comments, SmartDateFormat SmartDateFormat, int color, 
			CastHashTagBackListener listener ,CastMapBackListener listenerMap) {
		mLangStrings = new HashMap<String, String>();
		this.mFragment = fragment;
		// Inflation, image loading and hashtag spans all use the fragment's application context,
		// not the context parameter.
		this.mContext = fragment.getApplicationContext();
		this.mInflater = LayoutInflater.from(mContext);
		this.mComments = comments; 
		this.mSmartDateFormat = SmartDateFormat;	
		this.mHashTagListener = listener;
		imageLoader =ImageLoader.getInstance();
		
		LanguagePackManager langMgr = LanguagePackManager
				.getInstance(mContext);

		// When no language is selected, the alternative language is used so the string table is
		// still loaded.
		mLanguage = langMgr.getSelectedLanguage();
		if (mLanguage == null) {
			mLanguage = Language.getAlternativeLanguage();
		}
		mLangStrings.putAll(langMgr.getLangaugeStrings(mLanguage));
		
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_no_profile)
				.showImageForEmptyUri(R.drawable.img_no_profile)
				.cacheInMemory().cacheOnDisc().build();
		optionsFile= new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_popup_back)
				.showImageForEmptyUri(R.drawable.ic_popup_back)
				.cacheInMemory().cacheOnDisc().build();
	}
	

	public Hashtag getHashTag() {
		return hashTag;
	}

	public void setHashTag(Hashtag hashTag) {
		this.hashTag = hashTag;
	}


	public String getMOneway() {
		return mOneway;
	}


	public void setMOneway(String mOneway) {
		this.mOneway = mOneway;
	}


	@Override
	public int getCount() {
		return mComments.size();
	}

	@Override
	public Comment getItem(int position) {
		return mComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position 0 is the header (type 0) and every other position is a comment (type 1);
	 * getViewTypeCount must agree with this.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		// Declaring two types makes the list recycle a convertView only into a row of the same
		// type, so the ViewHolder taken from its tag always matches its layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		int type = getItemViewType(position);		
		if (type == 0) {
			final ViewHolder holder;

			if (row == null) {
				// Row layout
				holder = new ViewHolder();
				
				// Inflated with no parent, so the list assigns its own layout params to the row.
				View layout = mInflater.inflate(
						R.layout.list_item_cast_detail_first_item, null);
				setHeaderHolder(holder, layout);
				row = layout;

				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// The header binds from mTopic, not from getItem(0), which is only a placeholder
			// holding the message and creator.
			setHeaderActions(holder, mTopic, position);
		} else if (type == 1) {
			final ViewHolder holder;
			Comment comment;
			
            if (row == null) {
				// Row layout
				holder = new ViewHolder();
				View layout = mInflater.inflate(
						R.layout.list_item_cast_detail_other_items, null);
				setOtherHolder(holder,layout);
				row = layout;
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			comment = getItem(position);

			// The final copy lets the long-click listener capture the comment; the listener is
			// replaced on every bind, so a recycled row always refers to its current comment.
			final Comment comment2 =comment;
			setOtherActions(holder, comment);
			row.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					
					mFragment.showMoreCommentOptionsLoginChk(comment2);				
					return true;
				}
			});
			
		}
		return row;
	}
	
    /**
     * Returns a calendar in the default time zone set to midnight at the start of the given date's
     * day.
     */
    public static Calendar getDatePart(Date date) {     
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);            
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }    

	
	/**	
	 * Get difference of two dates in days 	
	 * @param startDate
	 * @param endDate
	 * @return difference value in days
	 */	 
	public static long daysBetween(Date startDate, Date endDate) {
		     
		Calendar sDate = getDatePart(startDate);      
		Calendar eDate = getDatePart(endDate);  
		long daysBetween = 0;	  
		// Both ends are cut to midnight first, then whole days are counted by stepping the start
		// forward. Example: start on day D at 23:00 and end on day D+2 at 01:00 give midnights D
		// and D+2, two steps, result 2. A start on or after the end gives 0.
		while (sDate.before(eDate)) {
			sDate.add(Calendar.DAY_OF_MONTH, 1);
			daysBetween++;
		}
		return daysBetween;	  
	}

	/**
	 * Binds one comment row: name, message with hashtag spans, UTC-based time, location button,
	 * profile image, attachments and link preview. Every view is set on each bind because rows are
	 * recycled.
	 */
	private void setOtherActions(final ViewHolder holder, final Comment comment) {
		// Display name
		holder.getCreaterName().setText(comment.getCreator().getNickname(mFragment));
		final SpannableString commentsContent1;
		String message = comment.getMessage();
		commentsContent1 = new SpannableString(message);
		// getSpans returns the start and end of each hashtag, and setSpanComment attaches a
		// clickable Hashtag span to each; LinkMovementMethod is what lets those spans receive
		// taps.
		ArrayList<int[]> hashtagSpans1 = getSpans(message,'#');
		setSpanComment(commentsContent1,hashtagSpans1);
	    holder.createrMessage.setMovementMethod(LinkMovementMethod.getInstance());
	    holder.createrMessage.setText(commentsContent1);
	    
		String messageDate = mSmartDateFormat.getHumanReadableUtcDate(comment.getCreatedDate());
		holder.getCreaterTime().setText(messageDate);
		// INVISIBLE rather than GONE keeps the button's space in the layout when there is no
		// location.
		if ((comment.getLocation() == null) || (comment.getLocation().equals(""))) {
			holder.getCreaterLocation().setVisibility(View.INVISIBLE);
		} else {
			holder.getCreaterLocation().setVisibility(View.VISIBLE);
		}
		holder.getCreaterLocation().setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// The listener is attached even when the button is hidden, so the location
						// is checked again before opening the map.
						if ((comment.getLocation() != null)
								&& !(comment.getLocation().equals(""))) {
							mFragment.openCurrentLocationOnMap(comment.getLocation());
						}
					}
				});
		//current user profile image display
		String commenterImage = comment.getCreator().getThumb();
		CircleImageView circleImageView = holder.getCreaterImage();
		// Loads the creator's thumbnail asynchronously; the stub image shows until it arrives or
		// when the URI is empty.
		imageLoader.displayImage(commenterImage, circleImageView, options);
		if (comment.getFileAttachments().size() != 0) {	
			// The cast requires the comment's attachment list to be an ArrayList at runtime,
			// otherwise it throws ClassCastException.
			ArrayList<Attachment> mAttachments = (ArrayList<Attachment>) comment.getFileAttachments();
			for (Attachment attachment : mAttachments) {
			}
			LinearLayout layout = holder.getCreaterAttachmentLayout();
			ForumHelper.showAttachmentsOnUriDetailComment(mContext.getApplicationContext(), R.layout.viewlet_detail_others_image, layout, mAttachments, imageLoader, optionsFile, new OnAttachmentsClickListener(mAttachments));
			
		} else {
			holder.getCreaterAttachmentLayout().setVisibility(View.GONE);
		}
		
		if(comment.getLinkUrl()!=null && !(comment.getLinkUrl().equals(""))) {
			holder.getCreaterLinkAreaLayout().setVisibility(View.VISIBLE);
			holder.getCreaterLinkTitle().setText(comment.getLinkTitle());
			holder.getCreaterLinkDesc().setText(comment.getLinkOrigin());

			final ImageView castLinkImage = holder.getCreaterLinkImage();	
			
			String link = comment.getLinkImage();
			// Removes every newline if one is present; only when there is none are carriage
			// returns removed. trim then strips leading and trailing whitespace before loading.
			if(link.contains("\n")){
				link = link.replace("\n", "");
			}else if (link.contains("\r")){
				link = link.replace("\r", "");
			}
			
			imageLoader.displayImage(link.trim(), castLinkImage, optionsFile,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// Sets the loaded bitmap on the captured ImageView directly.
							castLinkImage.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
		}else{
			holder.getCreaterLinkAreaLayout().setVisibility(View.GONE);

		}
		
		// The tap passes the comment's link URL and title to the fragment's in-app browser; the
		// listener is set even when the link area is hidden.
		holder.getCreaterLinkLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFragment.openLocalBrowser(comment.getLinkUrl(), comment.getLinkTitle());

			}
		});
	

	}
	
	/**
	 * Binds the header row from the passed topic, which getView supplies from the mTopic field. A
	 * notice hides the creator, like, link, status and load-more views. A regular topic shows
	 * creator details, routes, event status, likes, attachments, link preview and load-more. Since
	 * a recycled header may previously have shown the other kind, views are made visible or hidden
	 * on each bind.
	 */
	@SuppressLint("NewApi")
	private void setHeaderActions(final ViewHolder holder, final Topic mTopic,final int position) {
		
		if(mTopic.isNoticeChk()) {
			//notice
			holder.getCreaterImage().setVisibility(View.GONE);
			holder.getCreaterName().setText(mTopic.getNotice().getTitle());
			holder.getCreaterLocation().setVisibility(View.INVISIBLE);
			// The notice's updated date is taken as epoch milliseconds and formatted with the
			// non-UTC formatter, unlike the topic and comment times.
			Date date=new Date(mTopic.getNotice().getUpdatedDate());
			String messageDate = mSmartDateFormat.getHumanReadableDate(date);
			holder.getCreaterTime().setText(messageDate);
			
			holder.getCreaterAttachmentLayout().setVisibility(View.GONE);
			holder.getCreaterEventLayout().setVisibility(View.GONE);
			String message = mTopic.getContent();
			final SpannableString commentsContent1 = new SpannableString(message);
			ArrayList<int[]> hashtagSpans1 = getSpans(message, '#');
			setSpanComment(commentsContent1, hashtagSpans1);
			holder.createrMessage.setMovementMethod(LinkMovementMethod
					.getInstance());
			// toString drops the spans just set, so a notice shows plain text with HTML tags
			// removed and its hashtags are not clickable.
			holder.createrMessage.setText(StringUtils.stripHtmlTags(commentsContent1.toString()));
			
			holder.getCreaterLike().setVisibility(View.GONE);
			holder.getCreaterLinkLayout().setVisibility(View.GONE);
			holder.getCreaterLinkAreaLayout().setVisibility(View.GONE);
			holder.getCreaterloadMoreLayout().setVisibility(View.GONE);
			holder.getCreaterStatus().setVisibility(View.GONE);
			// Only the notice branch sets the more button visible; both branches open the same
			// topic options on tap.
			holder.getCreaterMore().setVisibility(View.VISIBLE);
			holder.getCreaterMore().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							mFragment.showMoreTopicOptionsLoginChk(mTopic);;
						}
					});
			
		}else{
			// Display name
			holder.getCreaterName().setText(mTopic.getCreator().getNickname(mFragment));
			
			// The creation date is formatted with the UTC-aware formatter, as in comment rows.
			String messageDate = mSmartDateFormat.getHumanReadableUtcDate(mTopic.getCreatedDate());
			holder.getCreaterTime().setText(messageDate);
			
			if ((mTopic.getLocation() == null) || (mTopic.getLocation().equals("")) ){
					holder.getCreaterLocation().setVisibility(View.INVISIBLE);
			} else {
					holder.getCreaterLocation().setVisibility(View.VISIBLE);
			}
			
			holder.getCreaterLocation().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							if ((mTopic.getLocation() != null)
									&& !(mTopic.getLocation().equals(""))) {
								mFragment.openCurrentLocationOnMap(mTopic.getLocation());
							}
						}
					});
					// Display image
				holder.getCreaterImage().setVisibility(View.VISIBLE);
				// The image is made visible again first because a notice binding hides it.
				String createrImage = mTopic.getCreator().getThumb();
				CircleImageView createrImageView = holder.getCreaterImage();
				imageLoader.displayImage(createrImage, createrImageView, options);

			// Display message
			String content = mTopic.getContent();
			final SpannableString commentsContent1 = new SpannableString(content);
			ArrayList<int[]> hashtagSpans1 = getSpans(content, '#');
			setSpanComment(commentsContent1, hashtagSpans1);
			holder.createrMessage.setMovementMethod(LinkMovementMethod.getInstance());
			holder.createrMessage.setText(commentsContent1);
			
		
			// event routes
			if ((mTopic.getRouteList() != null) && (mTopic.getRouteList().size() > 0)) {
				// Routes are shown only when the list is non-null and non-empty; setEventRoutes
				// rebuilds the route views from mTopic each time.
				holder.createrEventLayout.setVisibility(View.VISIBLE);
				setEventRoutes(holder.createrEventRoute);
			} else {
				holder.createrEventLayout.setVisibility(View.GONE);
			}
			
			// A status label is shown only when the event has both a from date and a to date;
			// otherwise the status view is hidden.
			if (mTopic.getEvent() != null && !StringUtils.isEmpty(mTopic.getEvent().getFromDate())
					&& !StringUtils.isEmpty(mTopic.getEvent().getToDate())) {
				// event status
				 @SuppressWarnings("unused")
				String status = mTopic.getEvent().getStatus();
				Date fromDate = mSmartDateFormat.getDateConvertUtcDate(mTopic.getEvent().getFromDate());
				Date toDate = mSmartDateFormat.getDateConvertUtcDate(mTopic.getEvent().getToDate());
				Date currentDate = new Date(System.currentTimeMillis());	
	
				holder.getCreaterStatus().setVisibility(View.VISIBLE);
				// The cases are checked in order. While now lies strictly between the from and to
				// dates, the label reads in progress. Otherwise, if a result has text or at least
				// one attachment, the label asks to check the winner. Otherwise, before the start,
				// it shows a countdown. After the end with no result, it is hidden.
				if (currentDate.after(fromDate) && currentDate.before(toDate)) {
					// The second argument is the fallback text used when the localized key is
					// missing.
					String label_in_progress = mFragment.getLocalizedString("label_in_progress", "\uc9c4\ud589\uc911");
					holder.getCreaterStatus().setText(label_in_progress);
					holder.getCreaterStatus().setBackground( mFragment.getBaseActivity().getImageDrawabe(R.drawable.texview_design_event) );
					holder.getCreaterStatus().setTextColor(Color.parseColor("#7ba54d"));
				} else if(mTopic.getEvent().getEventResult() != null
						&& ( !StringUtils.isEmpty(mTopic.getEvent().getEventResult().getText()) ||
								 mTopic.getEvent().getEventResult().getFileAttachments()!=null
								 && mTopic.getEvent().getEventResult().getFileAttachments().size()>0) ){
					String label_check_winner =  mFragment.getLocalizedString("label_check_winner", "\ub2f9\ucca8\uc790\ud655\uc778");
					holder.getCreaterStatus().setText(label_check_winner);
					holder.getCreaterStatus().setBackground(mFragment.getBaseActivity().getImageDrawabe(R.drawable.texview_design_event_2) );
					holder.getCreaterStatus().setTextColor(Color.parseColor("#FFFFFF"));
				} else if(currentDate.before(fromDate)){	
					// Counts calendar days to the start. Example: now is in the afternoon and the
					// event starts on the morning two days later, so both are cut to midnight and
					// the label reads "D - 2".
					holder.getCreaterStatus().setText("D - "+daysBetween(currentDate, fromDate));
					holder.getCreaterStatus().setBackground( mFragment.getBaseActivity().getImageDrawabe(R.drawable.texview_design_event) );
					holder.getCreaterStatus().setTextColor(Color.parseColor("#7ba54d"));
				}
				else{
					holder.getCreaterStatus().setVisibility(View.GONE);
				}
			} else {
				// have no event
				holder.getCreaterStatus().setVisibility(View.GONE);
			}
			// Taps open the event result only after the to date has passed; during or before the
			// event, tapping does nothing.
			holder.getCreaterStatus().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mTopic.getEvent() != null) {
						Date fromDate = mSmartDateFormat.getDateConvertUtcDate(mTopic.getEvent().getFromDate());
						Date toDate = mSmartDateFormat.getDateConvertUtcDate(mTopic.getEvent().getToDate());
						Date currentDate = new Date(System.currentTimeMillis());
						if (currentDate.after(toDate)) {
							EventResult eventResult = mTopic.getEvent().getEventResult();
							mFragment.openCheckEvent(eventResult);
						} 
					}
				}
			});
			
			// The old listener is removed before setChecked so that restoring state on a recycled
			// row does not send a like request.
			holder.getCreaterLike().setOnCheckedChangeListener(null);
			// The checked state is the inverse of liked: "Y" leaves the box unchecked and anything
			// else checks it.
			if (mTopic.getLikeYN().equals("Y")) {
				holder.getCreaterLike().setChecked(false);
			} else {
				holder.getCreaterLike().setChecked(true);
			}
			holder.getCreaterLike().setText(""+mTopic.getLikeCount());
			holder.getCreaterLike().setOnCheckedChangeListener(
					new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							
							// The current count is read back from the button text, which must stay
							// a plain integer or parseInt throws NumberFormatException.
							String count =buttonView.getText().toString().trim();
							
							if(mFragment.sessionAvailable() ){
								if (isChecked) {
									// Checking means unliking: for example, with a count of 5,
									// checking shows 4 and sends "N", and unchecking again shows 5
									// and sends "Y". The request and the displayed count are
									// updated locally without waiting for a reply.
									int countUp = Integer.parseInt(count)-1;
									holder.getCreaterLike().setText(""+countUp);
									mFragment.detailLikeCast(mTopic.getId(), "N");									
								} else {
									mFragment.detailLikeCast(mTopic.getId(), "Y");
									int countDown = Integer.parseInt(count)+1;
									holder.getCreaterLike().setText(""+countDown);
								}										
							}else{
								// Without a session the toggle is flipped back to its previous
								// state and the login flow is opened instead.
								if (isChecked) {
									holder.getCreaterLike().setChecked(false);	
								} else {
									holder.getCreaterLike().setChecked(true);
								}
								mFragment.setUpLogin();
							}
						}
					});
			List<Attachment> mAttachments;
			
			// Event attachments take precedence whenever the topic has an event with a non-null
			// attachment list, even if that list is empty.
			if(mTopic.getEvent() != null && mTopic.getEvent().getFileAttachments() != null ){
				mAttachments=mTopic.getEvent().getFileAttachments();
			}else{
				mAttachments=mTopic.getFileAttachments();
			}

			if (mAttachments.size() != 0) {
				LinearLayout layout = holder.getCreaterAttachmentLayout();				
				ForumHelper.showAttachmentsOnUriTop(mContext.getApplicationContext(), R.layout.viewlet_detail_first_item_image, layout, mAttachments, imageLoader, optionsFile, new OnAttachmentsClickListener(mAttachments));				
			} else {
				holder.getCreaterAttachmentLayout().setVisibility(View.GONE);
			}
			
			if(mTopic.getLinkUrl()!=null && !(mTopic.getLinkUrl().equals(""))) {
				holder.getCreaterLinkAreaLayout().setVisibility(View.VISIBLE);
				holder.getCreaterLinkTitle().setText(mTopic.getLinkTitle());
				holder.getCreaterLinkDesc().setText(mTopic.getLinkOrigin());
				
				final ImageView castLinkImage = holder.getCreaterLinkImage();
				
				// A play overlay is shown when the link URL contains either video-site host
				// string.
				if(mTopic.getLinkUrl().contains("youtube") || mTopic.getLinkUrl().contains("youtu.be")){
					holder.getCastLinkImagePlay().setVisibility(View.VISIBLE);
				}else{
					holder.getCastLinkImagePlay().setVisibility(View.GONE);
				}
				
				String link = mTopic.getLinkImage();
				// With no preview image the whole image area is hidden; a failed load or a null
				// bitmap hides it as well, so the area appears only once a bitmap is set.
				if(StringUtils.isEmpty(link)){
					holder.castLinkImagePlayLayout.setVisibility(View.GONE);
				}else{
					imageLoader.displayImage(link.trim(), castLinkImage, optionsFile,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {
								
							}

							@Override
							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {	
								holder.castLinkImagePlayLayout.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								if(loadedImage!=null){
									holder.castLinkImagePlayLayout.setVisibility(View.VISIBLE);									
									castLinkImage.setImageBitmap(loadedImage);
								}else{
									holder.castLinkImagePlayLayout.setVisibility(View.GONE);
								}
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {

							}
						});
				}
				
			

			}else{
				holder.getCreaterLinkAreaLayout().setVisibility(View.GONE);
			}
			
				// Both the link row and its image open the topic link in the in-app browser.
				holder.getCreaterLinkLayout().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mFragment.openLocalBrowser(mTopic.getLinkUrl(), mTopic.getLinkTitle());
					}
				});
				
				holder.getCreaterLinkImage().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mFragment.openLocalBrowser(mTopic.getLinkUrl(), mTopic.getLinkTitle());
					}
				});
			
			// The load-more row appears only when the last data call reported more comments.
			if (mHasmore)
			{
				holder.getCreaterLoadMore().setText(mFragment.getLocalizedString("label_view_previous_comment", "\uc774\uc804 \ub313\uae00 \ubcf4\uae30"));
				holder.getCreaterloadMoreLayout().setVisibility(View.VISIBLE);
			}else{
				holder.getCreaterloadMoreLayout().setVisibility(View.GONE);
			}
			holder.getCreaterMore().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							mFragment.showMoreTopicOptionsLoginChk(mTopic);;
						}
					});
			holder.getCreaterloadMoreLayout().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Uses the id of the first real comment after the header placeholder, so a tap
					// needs at least one loaded comment or getItem(1) throws
					// IndexOutOfBoundsException.
					mFragment.LoadMoreComment(String.valueOf(getItem(1).getId()));
				}
			});
		}

	}
	
	/**
	 * Adds a new Hashtag span over each start and end pair; the flags value 0 is passed as given.
	 */
	private void setSpanComment(final SpannableString commentsContent,
			ArrayList<int[]> hashtagSpans) {
		for (int i = 0; i < hashtagSpans.size(); i++) {
			int[] span = hashtagSpans.get(i);
			int hashTagStart = span[0];
			int hashTagEnd = span[1];
			commentsContent.setSpan(new Hashtag(
					this.mContext), hashTagStart, hashTagEnd, 0);
		}
	}
	
	/**
	 * Clickable span over one hashtag that reports the tag's text without its prefix to the
	 * adapter's hashtag listener.
	 */
	public class Hashtag extends ClickableSpan {
        Context context;
        TextPaint textPaint;
        
        public Hashtag(Context ctx) {
                context = ctx;
        }
        
    	/**
    	 * ClickableSpan's default drawing also underlines; this override does not call it, so tags
    	 * are drawn in a fixed opaque color with no underline.
    	 */
    	@Override
		public void updateDrawState(TextPaint ds) {
    		textPaint = ds;
			ds.setColor(ds.linkColor);
			ds.setARGB(255, 69, 98, 157);
		}

        
        @Override
        public void onClick(View widget) {
                TextView tv = (TextView) widget;
                Spanned s = (Spanned) tv.getText();
                int start = s.getSpanStart(this);
                int end = s.getSpanEnd(this);
                // The span's own range is read back from the TextView, and the first character
                // (the prefix) is skipped. Example: a span over "#run_5k" at 3 to 10 yields
                // "run_5k".
                String theWord = s.subSequence(start + 1, end).toString();
                
                // A null listener makes hashtag taps do nothing.
                if(mHashTagListener != null){
                	mHashTagListener.onHashTagClick(theWord);
                }
        }
  }
	
	/**
	 * Clears earlier route views, then lets ForumHelper inflate one view per route with a click
	 * listener tied to this route list.
	 */
	private void setEventRoutes(LinearLayout mRouteLay) {
		mRouteLay.removeAllViews();
		List<Route> routes = mTopic.getRouteList();
		if(routes!=null){
			ForumHelper.showEventRoute(mContext.getApplicationContext(), R.layout.view_event_route_input, mRouteLay , routes , new OnEventRouteClickListener(routes),"",imageLoader,optionsFile);			
		}
	}
	
	class OnEventRouteClickListener implements View.OnClickListener {
		
		List<Route> routes;
		
		public OnEventRouteClickListener(List<Route> routes) {
			this.routes = routes;
		}
		
		@Override
		public void onClick(View v) {
			// The route index comes from a view tag stored under the attachment-index key; an
			// untagged view is ignored.
			Object peekIndex = v.getTag(R.id.tag_key_attachment_index);
			if (peekIndex != null) {
				int exampleIndex = (Integer) peekIndex;
				Route route = routes.get(exampleIndex);
				mFragment.showRoteOnWebView(route);
			}
		}
		
	}
	
	/**
	 * Handles taps on attachment views; one instance is created per bind, holding the list that
	 * was displayed.
	 */
	class OnAttachmentsClickListener implements View.OnClickListener 
	{
		private List<Attachment> attachments;
		
		OnAttachmentsClickListener(List<Attachment> inattachments){		
			this.attachments = inattachments;
		}
		public void onClick(View attachview)
		{
			// Only tagged views act; the tag index is also stored in the adapter's attachment
			// fields before the view id is checked.
			Object peekIndex = attachview.getTag(R.id.tag_key_attachment_index);
			if (peekIndex != null) {
				attachmentIndex = (Integer) peekIndex;
				attachment = attachments.get(attachmentIndex);				
				switch (attachview.getId()) {
				case R.id.forum_selected_attachment_img_user_photo:	
					// a file that is not an image opens in a viewer app instead of the pager
					if (!checkImageType(attachment)) {
						mFragment.showAttachmentFile(attachview, attachment);
						break;
					}
					if(attachments!=null && attachments.size()>0){
						// indexOf gives the position of the first element equal to the tapped
						// attachment, which matches the tag index unless an earlier element
						// compares equal.
						int attachmentIndex = attachments.indexOf(attachment);							
						mFragment.showAttachmentsOnViewPager(attachments, attachmentIndex);														
					}
					break;
				default:	
					break;
				}
			}
		}
	}

	// Set the holder
	private void setHeaderHolder(ViewHolder holder, View row) {
		// Header rows fill every holder field the header code uses; comment rows fill only the
		// subset set by setOtherHolder.
		holder.createrStatus = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_status);

		holder.createrLike = (CheckBox) row
				.findViewById(R.id.detail_top_cast_creater_like);

		holder.createrMore = (LinearLayout) row
				.findViewById(R.id.detail_top_cast_creater_more);

		holder.createrEventLayout = (RelativeLayout) row
				.findViewById(R.id.eventRow);
		holder.createrEventRoute = (LinearLayout) row
				.findViewById(R.id.detail_top_cast_creater_event_route);
		holder.createrEventImage = (ImageView) row
				.findViewById(R.id.detail_top_cast_creater_event_icon);
		holder.createrEventTitle = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_event_title);
		holder.createrEventDesc = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_event_desc);

		holder.createrloadMoreLayout =(RelativeLayout)row.findViewById(R.id.loacMoreLayout);
		holder.createrLoadMore 	=(TextView) row.findViewById(R.id.detail_top_cast_creater_loadmore);
		
		holder.setCreaterImage((CircleImageView) row
				.findViewById(R.id.detail_top_cast_creater_image));
		holder.setCreaterName((TextView) row
				.findViewById(R.id.detail_top_cast_creater_name));
		holder.createrLinkAreaLayout = (RelativeLayout) row
				.findViewById(R.id.detail_top_cast_creater_link_layout);	
		holder.setCastLinkImagePlay((ImageView)(row.
				findViewById(R.id.home_list_item_castdetail_creater_link_play)));
		holder.createrTime = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_time);
		holder.createrLocation = (ImageButton) row
				.findViewById(R.id.detail_top_cast_creater_location);
		holder.createrMessage = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_message);
		holder.createrAttachmentLayout = (LinearLayout) row
				.findViewById(R.id.detail_top_cast_creater_attachment_layout);
		holder.createrLinkLayout = (RelativeLayout) row
				.findViewById(R.id.home_list_item_cast_creater_link_address_layout);
		
		holder.castLinkImagePlayLayout =(RelativeLayout) row
				.findViewById(R.id.iv_link_photo_lay);
		holder.createrLinkImage = (ImageView) row
				.findViewById(R.id.detail_top_cast_creater_link_image);
		holder.createrLinkTitle = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_link_title);
		holder.createrLinkDesc = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_link_website);
	}

	/**
	 * Status, like, more, event, load-more and play-overlay fields stay null for comment rows;
	 * setOtherActions never reads them.
	 */
	private void setOtherHolder(ViewHolder holder, View row) {
		holder.setCreaterImage((CircleImageView) row
				.findViewById(R.id.detail_top_cast_creater_image));
		holder.setCreaterName((TextView) row
				.findViewById(R.id.detail_top_cast_creater_name));
		holder.createrTime = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_time);
		holder.createrLocation = (ImageButton) row
				.findViewById(R.id.detail_top_cast_creater_location);
		holder.createrMessage = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_message);
		
		holder.createrAttachmentLayout = (LinearLayout) row
				.findViewById(R.id.detail_top_cast_creater_attachment_layout);
		holder.createrLinkAreaLayout = (RelativeLayout) row
				.findViewById(R.id.detail_top_cast_creater_link_layout);	
		holder.createrLinkLayout = (RelativeLayout) row
				.findViewById(R.id.home_list_item_cast_creater_link_address_layout);
		
		holder.createrLinkImage = (ImageView) row
				.findViewById(R.id.detail_top_cast_creater_link_image);
		holder.createrLinkTitle = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_link_title);
		holder.createrLinkDesc = (TextView) row
				.findViewById(R.id.detail_top_cast_creater_link_website);
	}
	
	/**
	 * Caches row views so findViewById runs only when a row is first inflated; stored as the row's
	 * tag and read back in getView.
	 */
	private static class ViewHolder {
		// header holder
		TextView createrStatus;
		CheckBox createrLike;
		LinearLayout createrMore;
		RelativeLayout createrEventLayout;
		LinearLayout createrEventRoute;
		ImageView createrEventImage;
		TextView createrEventTitle;
		TextView createrEventDesc;
		ImageView createrEventIcon;
		LinearLayout createrAttachmentLayout;

		CircleImageView createrImage;
		TextView createrName;
		TextView createrTime;
		ImageButton createrLocation;
		TextView createrMessage;
		
		RelativeLayout createrloadMoreLayout;
		TextView 	createrLoadMore;
		
		RelativeLayout castLinkImagePlayLayout;
		ImageView castLinkImagePlay;
		
		RelativeLayout createrLinkLayout;
		ImageView createrLinkImage;
		TextView createrLinkTitle;
		TextView createrLinkDesc;
		RelativeLayout createrLinkAreaLayout;

		
		public CircleImageView getCreaterImage() {
			return createrImage;
		}

		public void setCreaterImage(CircleImageView createrImage) {
			this.createrImage = createrImage;
		}

		public TextView getCreaterName() {
			return createrName;
		}

		public void setCreaterName(TextView createrName) {
			this.createrName = createrName;
		}

		public TextView getCreaterTime() {
			return createrTime;
		}

		public void setCreaterTime(TextView createrTime) {
			this.createrTime = createrTime;
		}

		public ImageButton getCreaterLocation() {
			return createrLocation;
		}

		public void setCreaterLocation(ImageButton createrLocation) {
			this.createrLocation = createrLocation;
		}

		public TextView getCreaterStatus() {
			return createrStatus;
		}

		public void setCreaterStatus(TextView createrStatus) {
			this.createrStatus = createrStatus;
		}

		public CheckBox getCreaterLike() {
			return createrLike;
		}

		public void setCreaterLike(CheckBox createrLike) {
			this.createrLike = createrLike;
		}

		public LinearLayout getCreaterMore() {
			return createrMore;
		}

		public void setCreaterMore(LinearLayout createrMore) {
			this.createrMore = createrMore;
		}

		public TextView getCreaterMessage() {
			return createrMessage;
		}

		public void setCreaterMessage(TextView createrMessage) {
			this.createrMessage = createrMessage;
		}

		public RelativeLayout getCreaterEventLayout() {
			return createrEventLayout;
		}

		public void setCreaterEventLayout(RelativeLayout createrEventLayout) {
			this.createrEventLayout = createrEventLayout;
		}

		public LinearLayout getCreaterEventRoute() {
			return createrEventRoute;
		}

		public void setCreaterEventRoute(LinearLayout createrEventRoute) {
			this.createrEventRoute = createrEventRoute;
		}

		public RelativeLayout getCreaterLinkAreaLayout() {
			return createrLinkAreaLayout;
		}

		public void setCreaterLinkAreaLayout(RelativeLayout createrLinkAreaLayout) {
			this.createrLinkAreaLayout = createrLinkAreaLayout;
		}

		public ImageView getCreaterEventImage() {
			return createrEventImage;
		}

		public void setCreaterEventImage(ImageView createrEventImage) {
			this.createrEventImage = createrEventImage;
		}

		public TextView getCreaterEventTitle() {
			return createrEventTitle;
		}

		public void setCreaterEventTitle(TextView createrEventTitle) {
			this.createrEventTitle = createrEventTitle;
		}

		public TextView getCreaterEventDesc() {
			return createrEventDesc;
		}

		public void setCreaterEventDesc(TextView createrEventDesc) {
			this.createrEventDesc = createrEventDesc;
		}

		public ImageView getCreaterEventIcon() {
			return createrEventIcon;
		}

		public void setCreaterEventIcon(ImageView createrEventIcon) {
			this.createrEventIcon = createrEventIcon;
		}

		public LinearLayout getCreaterAttachmentLayout() {
			return createrAttachmentLayout;
		}

		public void setCreaterAttachmentLayout(
				LinearLayout createrAttachmentLayout) {
			this.createrAttachmentLayout = createrAttachmentLayout;
		}
		
		 public RelativeLayout getCastLinkImagePlayLayout() {
				return castLinkImagePlayLayout;
		}
		public void setCastLinkImagePlayLayout(RelativeLayout castLinkImagePlayLayout) {
			this.castLinkImagePlayLayout = castLinkImagePlayLayout;
		}
 
		public ImageView getCastLinkImagePlay() {
			return castLinkImagePlay;
		}
		public void setCastLinkImagePlay(ImageView castLinkImagePlay) {
			this.castLinkImagePlay = castLinkImagePlay;
		}
		
		public RelativeLayout getCreaterLinkLayout() {
			return createrLinkLayout;
		}

		public void setCreaterLinkLayout(RelativeLayout createrLinkLayout) {
			this.createrLinkLayout = createrLinkLayout;
		}

		
		public ImageView getCreaterLinkImage() {
			return createrLinkImage;
		}

		public void setCreaterLinkImage(ImageView createrLinkImage) {
			this.createrLinkImage = createrLinkImage;
		}
		
		public TextView getCreaterLinkTitle() {
			return createrLinkTitle;
		}

		public void setCreaterLinkTitle(TextView createrLinkTitle) {
			this.createrLinkTitle = createrLinkTitle;
		}

		public TextView getCreaterLinkDesc() {
			return createrLinkDesc;
		}

		public void setCreaterLinkDesc(TextView createrLinkDesc) {
			this.createrLinkDesc = createrLinkDesc;
		}
		
		public RelativeLayout getCreaterloadMoreLayout() {
			return createrloadMoreLayout;
		}

		public void setCreaterloadMoreLayout(RelativeLayout createrloadMoreLayout) {
			this.createrloadMoreLayout = createrloadMoreLayout;
		}
		
		public TextView getCreaterLoadMore() {
			return createrLoadMore;
		}

		public void setCreaterLoadMore(TextView createrLoadMore) {
			this.createrLoadMore = createrLoadMore;
		}

		
	}
	/**
	 * Same action as the header's load-more row: loads comments relative to the first comment
	 * after the placeholder.
	 */
	private class OnMoreClickListener implements View.OnClickListener {

		private OnMoreClickListener() {

		}

		public void onClick(View v) {
			mFragment.LoadMoreComment(String.valueOf(getItem(1).getId()));
		}
	}
	private class OnImageClickListener implements View.OnClickListener {

		String peopleId;

		public OnImageClickListener(String id) {
			this.peopleId = id;
		}

		public void onClick(View v) {

		}
	}
	public void setDpi(float dpi) {
		mDpi = dpi;
	}
	
	/**
	 * Replaces the list contents for a new topic. For a regular topic, mComments then refers to
	 * whatever list getComments returns, and the header is inserted into that list. For a notice,
	 * the cleared list is kept, so it holds only the header.
	 */
	public void setDataSource(Topic topic, boolean hasmore){
		clearDataSource();						
		mTopic = topic;
		if(!mTopic.isNoticeChk()){
			mComments = topic.getComments();
		}
		Comment commentHeader = new Comment();
		commentHeader.setMessage(topic.getMessage());
		commentHeader.setCreator(topic.getCreator());						
		// The placeholder at index 0 keeps each comment at the position the list draws it, because
		// position 0 is always the header.
		mComments.add(0,commentHeader);
		mHasmore =hasmore;
	}
	/**
	 * Inserts a new header placeholder at index 0 and appends comList after the current contents;
	 * mTopic must already be set.
	 */
	public void setCommentSource(List<Comment> comList, int groupid,boolean hasmore){
		// 더 불러오기 했을경우
		if(mTopic.isNoticeChk()){
			
		}else{
		}
		// Push header to (0)
		Comment commentHeader = new Comment();
		commentHeader.setMessage(mTopic.getMessage());
		commentHeader.setCreator(mTopic.getCreator());						
		mComments.add(0,commentHeader);
		mComments.addAll(comList);
		mHasmore = hasmore;
	}
	/**
	 * Prepends comList to the existing comments behind a fresh header. Example: [H, c3, c4] with
	 * comList [c1, c2] becomes [H, c1, c2, c3, c4].
	 */
	public void setDataSource2(List<Comment> comList, int groupid,boolean hasmore){
		List<Comment> newList =  new ArrayList<Comment>(comList);
		
		// The old header is removed before copying so it is not carried into newList; newList is
		// built before clear because clear empties mComments. An empty list makes remove(0) throw
		// IndexOutOfBoundsException.
		mComments.remove(0);
		
		newList.addAll(mComments);
		mComments.clear();
		// Push header to (0)
		Comment commentHeader = new Comment();
		commentHeader.setMessage(mTopic.getMessage());
		commentHeader.setCreator(mTopic.getCreator());						
		mComments.add(0,commentHeader);
		mComments.addAll(newList);
		mHasmore = hasmore;
	}
	
	
	/**
	 * Clears the current list object in place, which is also the topic's comment list after a
	 * regular setDataSource.
	 */
	public void clearDataSource() {
		mComments.clear();
	}
	
	public ArrayList<int[]> getSpans(String body, char prefix) {   
	
	    ArrayList<int[]> spans = new ArrayList<int[]>();
		int[] currentSpan;
	
	    // Concatenating the char gives a pattern like "#\w+". Java's \w is ASCII letters, digits
	    // and underscore by default, so "#café" matches only "#caf". Example: "Go #run_5k now"
	    // gives one span from 3 to 10, end exclusive.
	    Pattern pattern = Pattern.compile(prefix + "\\w+");
	    Matcher matcher = pattern.matcher(body);
	
	   
	    while (matcher.find()) {
	        currentSpan = new int[2];
	 
	        currentSpan[0] = matcher.start();
	        currentSpan[1] = matcher.end();
	        spans.add(currentSpan);               
	    }
	    return spans;
	    
	}
	
	/**
	 * Finds prefixed words with the same pattern and returns the same pairs as getSpans.
	 */
	public ArrayList<int[]> getSpans1(String body, char prefix) {   
		
	    ArrayList<int[]> spans = new ArrayList<int[]>();
		int[] currentSpan;
	
	    Pattern pattern = Pattern.compile(prefix + "\\w+");
	    Matcher matcher = pattern.matcher(body);
	
	    
	    while (matcher.find()) {
	        currentSpan = new int[2];
	    
	        currentSpan[0] = matcher.start();
	        currentSpan[1] = matcher.end();
	        spans.add(currentSpan);
	 
	    }
	    return spans;
	    
	}
	
	/**
	 * Returns the text after the last dot. "a.b.PNG" gives "PNG"; a name with no dot returns
	 * itself, and "name." also gives "name" because split drops trailing empty strings.
	 */
	public  static String fileType(String fileName)
	{  
		String[] tokens = fileName.split("\\.");
		String type =tokens[tokens.length-1];
		return type;
	}
	
	private boolean checkImageType(Attachment attachment){
		
		// The extension of the last path segment of the content id decides the type.
		String typeOfFile = fileType(getFilenameFromUrl(attachment.getContentId()));
		// Matching is case-sensitive against the listed all-lowercase and all-uppercase
		// extensions, so a mixed-case name such as "photo.Jpg" counts as not an image.
		if(typeOfFile.equals("jpg") || typeOfFile.equals("png") || typeOfFile.equals("tif") || typeOfFile.equals("gif") 
				|| typeOfFile.equals("bmp") || typeOfFile.equals("jpeg") || typeOfFile.equals("JPG") 
				|| typeOfFile.equals("PNG") || typeOfFile.equals("TIF") || typeOfFile.equals("GIF") 
				|| typeOfFile.equals("BMP") || typeOfFile.equals("JPEG") ){
			return true;
		}else{
			return false;
		}
	}

	private static String getFilenameFromUrl(String url) {
		// Takes the text after the last slash only when that slash is past index 0; a string with
		// no slash, or one starting with its only slash, is returned whole.
		return ((url.lastIndexOf('/') > 0) ? url.substring(url.lastIndexOf('/') + 1)
				: url);
	}
	
	/**
	 * Rebuilds the parent with one inflated frame per attachment, each showing the content-id
	 * image and tagged with its index. A null or empty list hides the parent.
	 */
	public  void showAttachmentsOnUri(Context context, int layoutResurceId , LinearLayout parent , List<Attachment> attachments, View.OnClickListener listener, boolean append) {
		LinearLayout mailAttachmentsParent=parent;
		final LayoutInflater inflater = LayoutInflater.from(context);
		
		if(attachments==null || attachments.isEmpty()){
			mailAttachmentsParent.setVisibility(View.GONE);
			return;
		}

		// Earlier frames are removed so that rebinding a recycled parent does not add duplicates.
		mailAttachmentsParent.removeAllViews();
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Converts 15dp to pixels for the top margin of each frame; at density 2.0 this gives 30,
		// fractions being truncated by the int cast.
		int paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,metrics);
		int index = 0;
		for(Attachment attatchItem : attachments){	
			View attachementFrame = inflater.inflate(layoutResurceId, null);
			GradientDrawable gd = new GradientDrawable();

			TextView filename = (TextView)attachementFrame.findViewById(R.id.forum_attachent_files);
			TextView filesize = (TextView)attachementFrame.findViewById(R.id.forum_attachment_sizes);
			ImageView fileimage = (ImageView)attachementFrame.findViewById(R.id.forum_attachment_photos);	
		
			filesize.setTextColor(Color.rgb(78,78,80));
			imageLoader.displayImage(attatchItem.getContentId(), fileimage, optionsFile);
			
			View action = attachementFrame.findViewById(R.id.forum_attachment_action_save);
			if(action != null){
				// Each view gets the index under the attachment-index key and the content id as
				// its plain tag; only the file name view receives the click listener.
				action.setTag(R.id.tag_key_attachment_index,index);
				action.setTag(attatchItem.getContentId());
			}
		
			// Set Listener
			filename.setOnClickListener(listener);
			filename.setTag(R.id.tag_key_attachment_index,index);
			filename.setTag(attatchItem.getContentId());
			
			// Add child
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.topMargin = paddingTop;
			mailAttachmentsParent.addView(attachementFrame,llp);
			index++;
		}
		mailAttachmentsParent.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fills the drawable with the given RGB color and sets it as the view's background.
	 */
	public static void setBackgroundAndBorderColor(GradientDrawable gd, View fileView , int r , int g , int b){
		gd.setColor(Color.rgb(r,g,b));
		fileView.setBackgroundDrawable(gd);
	}
	
	/**
	 * The view must be a TextView; its text is set and its background removed.
	 */
	public static void setBackgroundAlpha(View fileView ,String text){
		TextView tv = (TextView)fileView;
		tv.setText(text);
		tv.setBackgroundDrawable(null);
	
	}
	public static String fileOriginalName(String fileName)
	{  
		// Joins every part before the last dot with the dots removed: "my.report.pdf" gives
		// "myreport", and a name with no dot gives an empty string.
		String[] tokens = fileName.split("\\.");		
		String name="";
		for (int i=0; i < tokens.length-1; i++){
			name=name+tokens[i];
		}
		return name;
	}
	public static void setFileNameAndType(Attachment attatchItem ,TextView fileView){
		String typeOfFile = fileType(getFilenameFromUrl(attatchItem.getContentId()));
		String nameOfFile=	fileOriginalName(getFilenameFromUrl(attatchItem.getContentId()));
		
		// Names over 16 characters are cut to 14 and marked with an ellipsis before the extension.
		// "annual_budget_summary.xlsx" becomes "annual_budget_... .xlsx", while "notes.txt"
		// becomes "notes", a line break, then ".txt".
		if(nameOfFile.length()>16)
		{
			nameOfFile = nameOfFile.substring(0, 14);
			nameOfFile= nameOfFile.trim() +"... ."+ typeOfFile;
		}else{
			nameOfFile= nameOfFile.trim() +"\n."+ typeOfFile;
		}
		
		if(nameOfFile != null && typeOfFile !=null){
			fileView.setText( nameOfFile);
		}else{
			fileView.setText(getFilenameFromUrl(attatchItem.getContentId()));
		}
	}
}
