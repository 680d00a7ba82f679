/*
 * Binds a list of Topic items to home-feed rows for an Android ListView. When setDataSource
 * receives an empty list, it inserts a placeholder, and getView draws a single no-result row for
 * it. For other items, getView fills either a notice row, which hides the author, counters and
 * comments, or a full cast row. A cast row shows the author image, date, event badge, link
 * preview, image attachments, trimmed text with coloured hashtag and view-more spans, the latest
 * comment and a like toggle. Row widgets are looked up once by sameHolders and cached in a
 * ViewHolder stored as the row's tag. Row, more-button, like, comment and attachment taps go to
 * the HomeFragment, which also supplies localized strings.
 */
package com.lorvolia.m.app.component.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.helper.SmartDateFormat;
import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.common.view.CircleImageView;
import com.lorvolia.m.app.component.group.helper.ForumHelper;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.Comment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Topic List용 Adapter
 */
public class TwaycastAdapter extends BaseAdapter {
	
	/**
	 * Backing list. The constructor keeps the caller's ArrayList itself, so clearing or appending
	 * here changes the caller's list, and the caller's changes show here.
	 */
	private List<Topic> mTopics;
	/**
	 * View-type codes. getItemViewType returns ELEMENT_CAST_WITH_BOTTOM for every position.
	 */
	private int ELEMENT_CAST_WITHOUT_BOTTOM = 0;
	private int ELEMENT_CAST_WITH_BOTTOM = 1;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Fragment that receives the click callbacks. It also supplies localized strings and the
	 * activity used to load drawables.
	 */
	private HomeFragment mBaseF;
	/**
	 * Turns epoch values or UTC date strings into the relative date text shown on rows, and parses
	 * event dates.
	 */
	private SmartDateFormat mSmartDateFormat;
	/**
	 * Shared image-loader singleton, used for creator, commenter, link preview and attachment
	 * images.
	 */
	private ImageLoader imageLoader;
	/**
	 * Options for profile images: the no-profile drawable shows while loading and for an empty
	 * URI, and images are cached in memory and on disk, honouring EXIF orientation.
	 */
	private DisplayImageOptions options;
	/**
	 * Same caching as options but with a different placeholder drawable; used for link previews
	 * and attachments.
	 */
	private DisplayImageOptions optionsFile;
	
	/**
	 * Stores the collaborators and builds both image option sets once, so getView reuses them for
	 * every bind instead of rebuilding them per row.
	 */
	public TwaycastAdapter(Context context, HomeFragment baseF, SmartDateFormat smartDateFormat, ArrayList<Topic> items) {
		mBaseF = baseF;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mTopics = items;
		mSmartDateFormat = smartDateFormat;
		
		this.imageLoader = ImageLoader.getInstance();
		
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.img_no_profile)
                .showImageForEmptyUri(R.drawable.img_no_profile).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .build(); /* 이미지 불러오기 용 ImageLoader Option */
		
		optionsFile = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_popup_back)
				.showImageForEmptyUri(R.drawable.ic_popup_back).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.build(); /* 이미지 불러오기 용 ImageLoader Option */
	}

	@Override
	public int getCount() {
		// Counts the empty placeholder too, so a feed set with no items reports one row.
		return mTopics.size();
	}

	@Override
	public Topic getItem(int position) {
		return mTopics.get(position);
	}
	
	/**
	 * Returns null only when the list is empty. After setDataSource with no items, it returns the
	 * empty placeholder instead.
	 */
	public Topic getLastItem() {
		return mTopics.size() <= 0 ? null : mTopics.get(mTopics.size() - 1);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items are inserted or
		// removed before it.
		return position;
	}

	/*
    *   현재의 날짜에서 시간을 빼서 날짜 데이터를 구함.
    */
   public static Calendar getDatePart(Date date){
       // Calendar.getInstance uses the device's default time zone, so the day boundary is local
       // midnight.
       Calendar cal = Calendar.getInstance();             // 날짜 데이트를 얻어옴.
       cal.setTime(date);                                 // date를 캘린더에 셋팅.
   
       // Zeroing every time field leaves midnight of the same day, so daysBetween counts whole
       // calendar days rather than elapsed hours.
       cal.set(Calendar.HOUR_OF_DAY, 0);       // 시간 부분
       cal.set(Calendar.MINUTE, 0);            // 분 부분
       cal.set(Calendar.SECOND, 0);            // 초 부분
       cal.set(Calendar.MILLISECOND, 0);       // 초 이하 부분
       
   
       return cal;
   }
   
	/*
    *   두날짜를 비교해서 일수를 구함.
    */
   public static long daysBetween(Date startDate, Date endDate) {
       //  일의 숫자를 구한다.
       Calendar sDate = getDatePart(startDate);
       Calendar eDate = getDatePart(endDate);
   
       // Example: start at 23:00 on one day and end at 01:00 two days later. Both truncate to
       // midnight, the loop adds a day twice, and the result is 2. If the start day is on or after
       // the end day, the loop never runs and 0 is returned.
       long daysBetween = 0;
       // 시작일이 종료일에 이를 때까지 하루씩 더하며 일수를 셈.
       while (sDate.before(eDate)) {
           // Adding one day at a time through Calendar lets it handle month and year ends; the
           // loop runs once per day between the dates.
           sDate.add(Calendar.DAY_OF_MONTH, 1);
           daysBetween++;
       }
       return daysBetween;
   }
	
	@Override
	public int getItemViewType(int position) {
		// Every position reports the same type, so ListView may hand any recycled row to getView
		// as convertView, including the no-result row.
		return ELEMENT_CAST_WITH_BOTTOM;
	}
	
	/**
	 * Attachment tap handler bound to one row's position and Topic at bind time.
	 */
	class OnAttachmentsClickListener implements View.OnClickListener {
    	int position;
    	Topic topic;
    	
        OnAttachmentsClickListener(int position, Topic topic) {
     		this.position = position;
     		this.topic = topic;
        }

        @Override
        public void onClick(View attachview) {
            // Only views tagged with an attachment index react; taps on untagged views do nothing.
            Object peekIndex = (Object)attachview.getTag(R.id.tag_key_attachment_index);
            if (peekIndex != null) {
                switch (attachview.getId()) {
                    // A tap on the attachment photo opens the topic with false as the third
                    // argument, the same call the row's top area makes.
                    case R.id.forum_selected_attachment_img_user_photo:
                    	mBaseF.topicClicked(position, topic, false);
                    	break;
                    default:
                        break;
                }
            }
        }
    }

	/**
	 * Holder of the row bound by the latest getView call; it is reset and reassigned on each call.
	 */
	ViewHolder holder;
	/**
	 * The no-result placeholder always gets a freshly inflated row. Any other item reuses a
	 * recycled row through its ViewHolder, then is filled by the notice branch or the cast branch.
	 * Both branches end by giving the top area its click and long-click handlers.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		
		final Topic cast = getItem(position);
		getItemViewType(position);
		
		View row = null;
		if (cast.isEmptyChk()) {
			// This row is never tagged with a ViewHolder, so it must not reach the holder lookup
			// below when recycled.
			row = mInflater.inflate(R.layout.list_item_common_list_empty, null);
			((TextView)row.findViewById(R.id.list_item_common_list_empty_data)).setText(mBaseF.getLocalizedString("info_no_result", "검색 결과가 없습니다."));
		} else {
			row = convertView;
			// A recycled RelativeLayout is dropped and a new row inflated. Any other recycled view
			// is taken to carry the ViewHolder tag set when it was inflated below.
			if (row instanceof RelativeLayout) {
	            row = null;
	        }
			
			if (row == null) {
				holder = new ViewHolder();
				row = mInflater.inflate(R.layout.list_item_cast_with_bottom, null);
				
				// Widget lookups happen once per inflated row; the tag carries them to every later
				// bind of the same view.
				sameHolders(holder, row);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			
			// Notice rows hide the author image, event badge, images, link preview, counters,
			// latest comment, like and bottom bar. Because rows are recycled, the cast branch must
			// set each of these back to visible.
			if (cast.isNoticeChk()) {
        		holder.getCastCreaterImage().setVisibility(View.GONE);
        		holder.getCastCreaterName().setText(cast.getNotice().getTitle());
				// Notice titles use a different fixed colour from the creator names in the cast
				// branch, which resets it.
				holder.getCastCreaterName().setTextColor(Color.parseColor("#464646"));
				holder.getCastEventStatus().setVisibility(View.GONE);
				
				// Notice dates come as an epoch value through the local formatter, while cast
				// dates are UTC strings.
				Date date = new Date(cast.getNotice().getUpdatedDate());
				String messageDate = mSmartDateFormat.getHumanReadableDate(date);
				holder.getCastDate().setText(messageDate);
				
				holder.getCastFirstImage().setVisibility(View.GONE);
				holder.getCastLinkLayout().setVisibility(View.GONE);
				// INVISIBLE keeps the location icon's space, so the header layout does not shift
				// with or without it.
				holder.getCastLocation().setVisibility(View.INVISIBLE);
				
				/* Begin 게시글의 메시지 내용 설정 부분*/
				String content = StringUtils.stripHtmlTags(cast.getContent());
				// Notice text is stripped of HTML tags. Past 76 characters, two spaces and the
				// localized view-more label are appended without cutting the text. Example: a
				// 90-character notice keeps all 90 characters, followed by the label.
				if (content.length() > 76) {
					content += "  " + mBaseF.getLocalizedString("label_view_more");
                }
                
                SpannableString hashTagContent = new SpannableString(content);
                
                // The first pass marks each '#' followed by word characters; the second pass marks
                // each match of the view-more label.
                ArrayList<int[]> hashtagSpans1 = getSpans(content, "#", "");
                ArrayList<int[]> hashtagSpans2 = getSpans(content, "", mBaseF.getLocalizedString("label_view_more"));
                
                setSpanComment(hashTagContent, hashtagSpans1, false);
                setSpanComment(hashTagContent, hashtagSpans2, true);
                holder.getCastCreaterText().setText(hashTagContent);
                /* End 게시글의 메시지 내용 설정 부분*/
				
				holder.getCastLikedCount().setVisibility(View.GONE);
				holder.getCastCommentCount().setVisibility(View.GONE);
				
				holder.getLastCommentLayout().setVisibility(View.GONE);
				
				/* Begin More 버튼 설정 부분*/
				holder.getCastMore().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mBaseF.showMoreOptionsLoginChk(cast);
					}
				});
				/* End More 버튼 설정 부분*/
				
				holder.getCastLike().setVisibility(View.GONE);
				holder.getCastBottomLayout().setVisibility(View.GONE);
				
			} else {
				
				// Restores everything the notice branch may have hidden on this recycled row.
				holder.getCastBottomLayout().setVisibility(View.VISIBLE);
				holder.getCastCreaterImage().setVisibility(View.VISIBLE);
				holder.getCastLikedCount().setVisibility(View.VISIBLE);
				holder.getCastCommentCount().setVisibility(View.VISIBLE);
				holder.getCastLike().setVisibility(View.VISIBLE);
				
				ImageView imageView = holder.getCastCreaterImage();
				String thubmId = cast.getCreator().getThumb();
				// Loads the creator thumbnail asynchronously; the no-profile drawable shows
				// meanwhile and for an empty URI.
				imageLoader.displayImage(thubmId, imageView, options);
				
				holder.getCastCreaterName().setText(cast.getCreator().getNickname(mBaseF));
				holder.getCastCreaterName().setTextColor(Color.parseColor("#898989"));
				
				String messageDate = mSmartDateFormat.getHumanReadableUtcDate(cast.getCreatedDate());
				holder.getCastDate().setText(messageDate);
				
				// Displays Person's Location
				if (cast.getLocation() != null && !cast.getLocation().equals("")) {
					holder.getCastLocation().setVisibility(View.VISIBLE);
				} else {
					holder.getCastLocation().setVisibility(View.INVISIBLE);
				}
				
				holder.getCastCommentCount().setText("  "+cast.getCommentCount());
				
				// The badge needs both event dates; if either is empty, or the cast is not an
				// event, it is hidden. With both dates it shows, in this order of checks: in
				// progress when now is strictly between start and end; check winner when the
				// result has text or attachments; a day countdown when now is before the start;
				// otherwise nothing.
				if (cast.isEventChk()) {
					if (!StringUtils.isEmpty(cast.getEvent().getFromDate()) && !StringUtils.isEmpty(cast.getEvent().getToDate())) {
						// 이벤트 시작일자 / 종료일자 백단에서 정상적으로 받아오는 경우
						holder.getCastEventStatus().setVisibility(View.VISIBLE);
						// Both dates are parsed from UTC strings, and now is compared as an
						// absolute instant.
						Date fromDate = mSmartDateFormat.getDateConvertUtcDate(cast.getEvent().getFromDate());
						Date toDate = mSmartDateFormat.getDateConvertUtcDate(cast.getEvent().getToDate());
						Date currentDate = new Date(System.currentTimeMillis());
						
						holder.getCastEventStatus().setVisibility(View.VISIBLE);
						// The comparisons are strict, so exactly at the start or end instant the
						// event is not treated as in progress.
						if (currentDate.after(fromDate) && currentDate.before(toDate)) {
							// 이벤트 진행중
							String label_in_progress = mBaseF.getLocalizedString("label_in_progress", "진행중");
							holder.getCastEventStatus().setText(label_in_progress);
							holder.getCastEventStatus().setBackground(mBaseF.getBaseActivity().getImageDrawabe(R.drawable.texview_design_event));
							holder.getCastEventStatus().setTextColor(Color.parseColor("#7ba54d"));
						} else {
							// 이벤트 종료 (진행중 아님)
							if (cast.getEvent().getEventResult() != null && (!StringUtils.isEmpty(cast.getEvent().getEventResult().getText()) || (cast.getEvent().getEventResult().getFileAttachments() != null && cast.getEvent().getEventResult().getFileAttachments().size() > 0))) {
								// 당첨발표, 당첨자 확인
								String label_check_winner = mBaseF.getLocalizedString("label_check_winner", "당첨자확인");
								holder.getCastEventStatus().setText(label_check_winner);
								holder.getCastEventStatus().setBackground(mBaseF.getBaseActivity().getImageDrawabe(R.drawable.texview_design_event_2));
								holder.getCastEventStatus().setTextColor(Color.parseColor("#FFFFFF"));
							} else {
								// 진행중 전 단계
								// D-1, D-10
                             
                             // 시작일까지 남은 일수 표시
                             if (currentDate.before(fromDate)) {
                                 // Example: start at 10:00 two days ahead and now 18:00 today.
                                 // daysBetween compares the two midnights, so the badge reads "D -
                                 // 2". On the start day before 10:00, it reads "D - 0".
                                 holder.getCastEventStatus().setText("D - " + daysBetween(currentDate, fromDate));
                                 holder.getCastEventStatus().setBackground(mBaseF.getBaseActivity().getImageDrawabe(R.drawable.texview_design_event));
                                 holder.getCastEventStatus().setTextColor(Color.parseColor("#7ba54d"));
                             } else {
                                 // After the end with no published result, the badge is hidden.
                                 holder.getCastEventStatus().setVisibility(View.GONE);
                             }
							}
						}
					} else {	// 시작일자 / 종료일자 정보가 없는 경우
						holder.getCastEventStatus().setVisibility(View.GONE);
					}
				} else {	// 이벤트 케스트가 아닌경우
					holder.getCastEventStatus().setVisibility(View.GONE);
				}
				
				/* Begin 게시글의 메시지 내용 설정 부분*/
				String content = cast.getContent();
				
				// begin 케스트 내 link 존재할 시, Web Preview 표시한다
				if (cast.getLinkUrl() != null && !cast.getLinkUrl().equals("")) {
					holder.getCastLinkLayout().setVisibility(View.VISIBLE);
					
					holder.getCastLinkTitle().setText(cast.getLinkTitle());
					holder.getCastLinkSite().setText(cast.getLinkOrigin());
					
					ImageView linkImage = holder.getCastLinkImage();
					String link = cast.getLinkImage();
					
					// A URL containing either video-host substring shows the play overlay on the
					// preview image; other links hide it.
					if (cast.getLinkUrl().contains("youtube") || cast.getLinkUrl().contains("youtu.be")) { // youtube
						holder.getCastLinkImagePlay().setVisibility(View.VISIBLE);
					} else { // other links
						holder.getCastLinkImagePlay().setVisibility(View.GONE);
					}
					
					// The preview uses the file options, so a missing image URI shows their
					// placeholder.
					imageLoader.displayImage(link, linkImage, optionsFile);
				} else {
					holder.getCastLinkLayout().setVisibility(View.GONE);
				}
				// end 케스트 내 link 존재할 시, Web Preview 표시한다
				
				// begin 케스트 내 attached file이 존재할 시, Image Attachment 표시한다
				List<Attachment> fileList = new ArrayList<Attachment>();
				// Event casts take attachments from the event, other casts from the cast itself.
				if (cast.isEventChk()) {
					fileList = cast.getEvent().getFileAttachments();
				} else {
					fileList = cast.getFileAttachments();
				}
				
				// An empty list hides the image strip. A non-empty one is cast to ArrayList, the
				// type the helper takes.
				if (fileList.size() != 0) {
					fileList.get(0).getContentId();
					holder.getCastFirstImage().setVisibility(View.VISIBLE);
					ArrayList<Attachment> mAttachments = (ArrayList<Attachment>) fileList;
					
					
					HorizontalScrollView image_horizontal = holder.getCastFirstImage();
					image_horizontal.setHorizontalScrollBarEnabled(false);
					// The starting offset is chosen from the fileList attachment count.
					if (fileList.size() > 1) { // 이미지가 2개 이상일시
						image_horizontal.scrollTo(50, 0);
					} else { // 이미지가 1개일시
						image_horizontal.scrollTo(0, 0);
					}
					
					LinearLayout attachmentsParent = holder.getMailAttachmentsParent();
					// Two or more attachments use the multi-image frame layout and one uses the
					// single-image frame. Either way, each gets a listener bound to this position
					// and Topic.
					if (fileList.size() >= 2) {
						ForumHelper.showAttachmentsOnUriForHome(mContext.getApplicationContext(), R.layout.viewlet_mail_attachment_frame_dismissable_image_more_than_two, attachmentsParent, mAttachments, imageLoader, optionsFile, new OnAttachmentsClickListener(position, cast));
					} else {
						ForumHelper.showAttachmentsOnUriForHome(mContext.getApplicationContext(), R.layout.viewlet_mail_attachment_frame_dismissable_image, attachmentsParent, mAttachments, imageLoader, optionsFile, new OnAttachmentsClickListener(position, cast));
					}
					
				} else {
					holder.getCastFirstImage().setVisibility(View.GONE);
				}
				
				// Example: a 100-character post becomes its first 72 characters, then "...  " and
				// the localized view-more label, which the second span pass colours. Posts of 72
				// characters or fewer are shown whole.
				if (cast.getContent().length() > 72) {
					content = content.substring(0, 72);
					content += "...  " + mBaseF.getLocalizedString("label_view_more");
                }
                
                SpannableString hashTagContent = new SpannableString(content);
                
                // Same two span passes as the notice branch, run on the trimmed text.
                ArrayList<int[]> hashtagSpans1 = getSpans(content, "#", "");
                ArrayList<int[]> hashtagSpans2 = getSpans(content, "", mBaseF.getLocalizedString("label_view_more"));
                
                setSpanComment(hashTagContent, hashtagSpans1, false);
                setSpanComment(hashTagContent, hashtagSpans2, true);
                holder.getCastCreaterText().setText(hashTagContent);
                /* End 게시글의 메시지 내용 설정 부분*/
				
				// Show Last Comment
				// Load Last Comment
				if (cast.getCommentCount() > 0 && cast.getComments().size() > 0) {
					Comment comment = (Comment) cast.getComments().get(0);
				
					holder.getLastCommentLayout().setVisibility(View.VISIBLE);

					ImageView imageView2 = holder.getCastCommenterImage();
					String thubmId2 = comment.getCreator().getThumb();
					imageLoader.displayImage(thubmId2, imageView2, options);
					
					holder.getCastCommenterText().setText(comment.getMessage());
					
					String commentDate = mSmartDateFormat.getHumanReadableUtcDate(comment.getCreatedDate());
					holder.getCastCommenterTextDate().setText(commentDate);
					
					holder.getCastCommenterName().setText(comment.getCreator().getNickname(mBaseF));
				
					holder.getLastCommentLayout().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes true as the third argument, unlike the top-area and
							// attachment taps, which pass false.
							mBaseF.topicClicked(position, cast, true);
						}
					});
				} else {
					holder.getLastCommentLayout().setVisibility(View.GONE);
				}
				
				/* Begin More 버튼 설정 부분*/
				holder.getCastMore().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mBaseF.showMoreOptionsLoginChk(cast);
					}
				});

				// assign like button id
				final int likeID;
				// The initial heart drawable follows the stored like flag; both drawables are
				// looked up by resource name at bind time.
				if(cast.getLikeYN().equals("Y")) {
					likeID = mContext.getResources().getIdentifier("btn_reply_heart_on", "drawable", mContext.getPackageName());
				} else {
					likeID = mContext.getResources().getIdentifier("btn_reply_heart_off", "drawable", mContext.getPackageName());
				}


				// Each tap sets the model to its current count plus or minus one and shows it.
				final CheckBox likedCountView = holder.getCastLikedCount();
                holder.getCastLikedCount().setText("  " + cast.getLikeCount());
				holder.getCastLike().setButtonDrawable(likeID);
				// The branch reads the Topic's flag, not isChecked, so each change toggles from
				// the model's state. Example: a liked Topic with 5 likes becomes unliked with 4,
				// the fragment receives "N", and the heart switches to off.
				holder.getCastLike().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(cast.getLikeYN().equals("Y")) {
							// The fragment gets the new flag first; the model and views then
							// change without using any value from that call.
							mBaseF.homeLikeCast(cast.getId(), "N");
							// getItem(position) is the same Topic as cast only while the list is
							// unchanged since this bind.
							getItem(position).setLikeYN("N");
							getItem(position).setLikeCount(getItem(position).getLikeCount() - 1);
							likedCountView.setText("  " + getItem(position).getLikeCount());

							int id = mContext.getResources().getIdentifier("btn_reply_heart_off", "drawable", mContext.getPackageName());
							buttonView.setButtonDrawable(id);
						} else {
							mBaseF.homeLikeCast(cast.getId(), "Y");
							getItem(position).setLikeYN("Y");
							getItem(position).setLikeCount(getItem(position).getLikeCount() + 1);
							likedCountView.setText("  " + getItem(position).getLikeCount());

							int id = mContext.getResources().getIdentifier("btn_reply_heart_on", "drawable", mContext.getPackageName());
							buttonView.setButtonDrawable(id);
						}
					}
				});

				/* End More 버튼 설정 부분*/
			}
	        // Set for notice and cast rows alike, replacing the listeners left from the previous
	        // item on this recycled row.
	        holder.getCastTopLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mBaseF.topicClicked(position, cast, false);
				}
			});
	        holder.getCastTopLayout().setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					mBaseF.showMoreOptionsLoginChk(cast);
					// Returning true consumes the long press, so no click is delivered after it.
					return true;
				}
			});
		}
		return row;
	}

	/**
	 * Clears the shared list without adding the placeholder, so getCount becomes 0. None of the
	 * data-source methods call notifyDataSetChanged; callers must do that after changing the data.
	 */
	public void clearDataSource() {
		mTopics.clear();
	}
	
	public List<Topic> getDataSource() {
		return mTopics;
	}
	
	/**
	 * With isRefresh, the contents are replaced. Otherwise items are added after the existing
	 * ones, including any empty placeholder already present.
	 */
	public void appendDataSource(boolean isRefresh, List<Topic> appends) {
		if (isRefresh) {
			mTopics.clear();
		}
		mTopics.addAll(appends);
	}
	
	/**
	 * Replaces the contents with items. When items is empty, a single Topic marked empty is
	 * inserted at index 0, so getCount is 1 and getView draws the no-result row.
	 */
	public void setDataSource(List<Topic> items) {
		mTopics.clear();
		getDataSource().clear();
		mTopics.addAll(items);
		
		if (mTopics.size() == 0) {	// Empty list
			Topic empty = new Topic();
			empty.setEmptyChk(true);
			mTopics.add(0, empty);
		}
	}
	
	/**
	 * Looks up every row widget once by id and stores it in the holder. Each cast must match the
	 * widget type in the cast row layout, or a ClassCastException is thrown here.
	 */
	private void sameHolders(ViewHolder holder, View row) {
		holder.setCastCreaterImage((CircleImageView)row.findViewById(R.id.home_list_item_sender_image));
		holder.setCastCreaterName((TextView)row.findViewById(R.id.home_list_item_cast_creater_name));
		holder.setCastDate((TextView)row.findViewById(R.id.home_list_item_cast_creater_time));
		holder.setCastEventStatus((TextView)row.findViewById(R.id.home_list_item_event_status));
		holder.setCastLocation((ImageButton)row.findViewById(R.id.home_list_item_cast_creater_location));
		holder.setCastTopLayout((RelativeLayout)row.findViewById(R.id.home_list_item_between));
		holder.setCastBottomLayout((RelativeLayout)row.findViewById(R.id.home_list_item_cast_bottom_layout));
		holder.setCastLinkLayout((RelativeLayout)row.findViewById(R.id.home_list_item_cast_creater_link_layout));
		holder.setCastLinkImage((ImageView)row.findViewById(R.id.home_list_item_cast_creater_link_image));
		holder.setCastLinkImagePlay((ImageView)row.findViewById(R.id.home_list_item_cast_creater_link_play));
		holder.setCastLinkTitle((TextView)row.findViewById(R.id.home_list_item_cast_creater_link_address_title));
		holder.setCastLinkSite((TextView)row.findViewById(R.id.home_list_item_cast_creater_link_address_link));
		holder.setCastCommentCount((CheckBox)row.findViewById(R.id.home_list_item_cast_creater_comment_count));
		holder.setCastLikedCount((CheckBox)row.findViewById(R.id.home_list_item_cast_creater_like_count));
		holder.setCastLike((CheckBox)row.findViewById(R.id.home_list_item_cast_creater_like));
		holder.setCastMore((LinearLayout)row.findViewById(R.id.home_list_item_cast_creater_more));
		
		holder.setCastCreaterText((TextView)row.findViewById(R.id.home_list_item_cast_creater_comment));
		
		
		holder.setCastMoreDetail((TextView)row.findViewById(R.id.home_list_item_cast_creater_more_detail));
		holder.setCastFirstImage((HorizontalScrollView)row.findViewById(R.id.home_list_item_cast_creater_first_layout));
		
		holder.setMailAttachmentsParent((LinearLayout)row.findViewById(R.id.home_list_item_cast_creater_layout));
		holder.setCastBottomLine((RelativeLayout)row.findViewById(R.id.linkBottomSide));
		
		// last Comment
		holder.setLastCommentLayout((RelativeLayout)row.findViewById(R.id.lastCommentLayout));
		
		holder.setCastCommenterImage((CircleImageView)row.findViewById(R.id.home_list_item_cast_commenter_image));
		holder.setCastCommenterName((TextView)row.findViewById(R.id.home_list_item_cast_commenter_name));
		holder.setCastCommenterText((TextView)row.findViewById(R.id.home_list_item_cast_commenter_comment));
		holder.setCastCommenterTextDate((TextView)row.findViewById(R.id.home_list_item_cast_commenter_comment_time));
		// last Comment
	}
	
	/**
	 * Caches one row's widgets so later binds avoid findViewById. sameHolders fills it through the
	 * setters, and getView reads it through the getters.
	 */
	private static class ViewHolder {
		CircleImageView castCreaterImage;
		TextView castCreaterName;
		TextView castDate;
		TextView castEventStatus;
		RelativeLayout castTopLayout;
		LinearLayout castMore;
		RelativeLayout castBottomLayout;
		TextView castCreaterText;
		TextView castMoreDetail;
		
		HorizontalScrollView castFirstImage;
		
		LinearLayout mailAttachmentsParent;
		
		RelativeLayout castLinkLayout;
		ImageView castLinkImage;
		ImageView castLinkImagePlay;
		TextView castLinkTitle;
		TextView castLinkSite;
		
		CheckBox castCommentCount;
		CheckBox castLikedCount;
		
		CheckBox castLike;
		ImageButton castLocation;
		
		// Last Comment Related Factors
		RelativeLayout lastCommentLayout;
		CircleImageView castCommenterImage;
		TextView castCommenterName;
		TextView castCommenterText;
		TextView castCommenterTextDate;
		
		RelativeLayout castBottomLine;
		
		public CircleImageView getCastCreaterImage() {
			return castCreaterImage;
		}
		public void setCastCreaterImage(CircleImageView castCreaterImage1) {
			castCreaterImage = castCreaterImage1;
		}
		
		public TextView getCastCreaterName() {
			return castCreaterName;
		}
		public void setCastCreaterName(TextView castCreaterName1) {
			castCreaterName = castCreaterName1;
		}
		
		public TextView getCastDate() {
			return castDate;
		}
		public void setCastDate(TextView castDate1) {
			castDate = castDate1;
		}
		
		public TextView getCastEventStatus() {
			return castEventStatus;
		}
		
		public void setCastEventStatus(TextView castEventStatus) {
			this.castEventStatus = castEventStatus;
		}
		
		public RelativeLayout getCastTopLayout() {
			return castTopLayout;
		}
		public void setCastTopLayout(RelativeLayout castTopLayout) {
			this.castTopLayout = castTopLayout;
		}
		
		public LinearLayout getCastMore() {
			return castMore;
		}
		public void setCastMore(LinearLayout castMore) {
			this.castMore = castMore;
		}
		
		public RelativeLayout getCastBottomLayout() {
			return castBottomLayout;
		}
		public void setCastBottomLayout(RelativeLayout castBottomLayout) {
			this.castBottomLayout = castBottomLayout;
		}
		
		public TextView getCastCreaterText() {
			return castCreaterText;
		}
		public void setCastCreaterText(TextView castCreaterText) {
			this.castCreaterText = castCreaterText;
		}
		
		public TextView getCastMoreDetail() {
			return castMoreDetail;
		}
		public void setCastMoreDetail(TextView castMoreDetail) {
			this.castMoreDetail = castMoreDetail;
		}
		
		public RelativeLayout getLastCommentLayout() {
			return lastCommentLayout;
		}
		public void setLastCommentLayout(RelativeLayout lastCommentLayout) {
			this.lastCommentLayout = lastCommentLayout;
		}
		
		public HorizontalScrollView getCastFirstImage() {
			return castFirstImage;
		}
		public void setCastFirstImage(HorizontalScrollView castFirstImage) {
			this.castFirstImage = castFirstImage;
		}
		
		public LinearLayout getMailAttachmentsParent() {
			return mailAttachmentsParent;
		}
		public void setMailAttachmentsParent(LinearLayout mailAttachmentsParent) {
			this.mailAttachmentsParent = mailAttachmentsParent;
		}

		public RelativeLayout getCastLinkLayout() {
			return castLinkLayout;
		}
		public void setCastLinkLayout(RelativeLayout castLinkLayout) {
			this.castLinkLayout = castLinkLayout;
		}
		
		public ImageView getCastLinkImage() {
			return castLinkImage;
		}
		public void setCastLinkImage(ImageView castLinkImage) {
			this.castLinkImage = castLinkImage;
		}
		
		public ImageView getCastLinkImagePlay() {
			return castLinkImagePlay;
		}
		public void setCastLinkImagePlay(ImageView castLinkImagePlay) {
			this.castLinkImagePlay = castLinkImagePlay;
		}
		
		public TextView getCastLinkTitle() {
			return castLinkTitle;
		}
		public void setCastLinkTitle(TextView castLinkTitle) {
			this.castLinkTitle = castLinkTitle;
		}
		
		public TextView getCastLinkSite() {
			return castLinkSite;
		}
		public void setCastLinkSite(TextView castLinkSite) {
			this.castLinkSite = castLinkSite;
		}
		
		public CheckBox getCastCommentCount() {
			return castCommentCount;
		}
		public void setCastCommentCount(CheckBox castCommentCount) {
			this.castCommentCount = castCommentCount;
		}
		public CheckBox getCastLikedCount() {
			return castLikedCount;
		}
		public void setCastLikedCount(CheckBox castLikedCount) {
			this.castLikedCount = castLikedCount;
		}
		
		public ImageButton getCastLocation() {
			return castLocation;
		}
		public void setCastLocation(ImageButton castLocation) {
			this.castLocation = castLocation;
		}
		
		public CheckBox getCastLike() {
			return castLike;
		}
		public void setCastLike(CheckBox castLike) {
			this.castLike = castLike;
		}
		
		/*
		 * Last Comment Related Objects Call
		 */
		public CircleImageView getCastCommenterImage() {
			return castCommenterImage;
		}
		public void setCastCommenterImage(CircleImageView castCommenterImage) {
			this.castCommenterImage = castCommenterImage;
		}
		
		public TextView getCastCommenterName() {
			return castCommenterName;
		}
		public void setCastCommenterName(TextView castCommenterName) {
			this.castCommenterName = castCommenterName;
		}
		
		public TextView getCastCommenterText() {
			return castCommenterText;
		}
		public void setCastCommenterText(TextView castCommenterText) {
			this.castCommenterText = castCommenterText;
		}
		
		public TextView getCastCommenterTextDate() {
			return castCommenterTextDate;
		}
		
		public void setCastCommenterTextDate(TextView castCommenterTextDate) {
			this.castCommenterTextDate = castCommenterTextDate;
		}
		
		public RelativeLayout getCastBottomLine() {
			return castBottomLine;
		}
		
		public void setCastBottomLine(RelativeLayout castBottomLine) {
			this.castBottomLine = castBottomLine;
		}		
	}
	
	/**
	 * Adds one clickable span per start/end pair, with the end exclusive. It uses the view-more
	 * style when flag is true and the hashtag style otherwise, passing no span flags.
	 */
	private void setSpanComment(SpannableString commentsContent, ArrayList<int[]> hashtagSpans, boolean flag) {
        for (int i = 0; i < hashtagSpans.size(); i++) {
            int[] span = hashtagSpans.get(i);
            int hashTagStart = span[0];
            int hashTagEnd = span[1];

            if (flag) {
                commentsContent.setSpan(new Hashtag2(this.mContext), hashTagStart, hashTagEnd, 0);
            } else {
                commentsContent.setSpan(new Hashtag(this.mContext), hashTagStart, hashTagEnd, 0);
            }

        }
    }

	/**
	 * Returns start/end offsets, end exclusive. It first collects each match of prefix followed by
	 * word characters, when prefix is non-empty, then each match of prefix2, when that is
	 * non-empty. prefix2 is compiled as a regular expression, not matched as literal text.
	 * Example: "hi #sun and #sea" with prefix "#" gives [3,7] and [12,16].
	 */
	public ArrayList<int[]> getSpans(String body, String prefix, String prefix2) {
		ArrayList<int[]> spans = new ArrayList<int[]>();

		Pattern pattern = Pattern.compile(prefix + "\\w+");
		Matcher matcher = pattern.matcher(body);
		
		// By default \w matches only ASCII letters, digits and underscore, so a hashtag ends at
		// the first character outside that set.
		if (!StringUtils.isEmpty(prefix)) {
    		// Check all occurrences
    		while (matcher.find()) {
    			int[] currentSpan = new int[2];
    			
    			currentSpan[0] = matcher.start();
    			currentSpan[1] = matcher.end();
    			
    			spans.add(currentSpan);
    		}
		}

		if (!StringUtils.isEmpty(prefix2)) {
		
    		Pattern pattern2 = Pattern.compile(prefix2);
    		Matcher matcher2 = pattern2.matcher(body);
    		
    		// Check all occurrences
    		while (matcher2.find()) {
    			int[] currentSpan = new int[2];
    			
    			currentSpan[0] = matcher2.start();
    			currentSpan[1] = matcher2.end();
    			
    			spans.add(currentSpan);
    		}
    		return spans;
		} else {
			return spans;
		}
	}
	
	/*
 	* Hastag color attribute 
 	*/
	public class Hashtag extends ClickableSpan {
	    Context context;
	    TextPaint textPaint;

	    public Hashtag(Context ctx) {
	        this.context = ctx;
	    }

	    @Override
	    public void updateDrawState(TextPaint ds) {
	        textPaint = ds;       
	        ds.setColor(ds.linkColor);
	        ds.setARGB(0xff, 0x45, 0x62, 0x9d);
	    }

	    @Override
	    public void onClick(View widget) {
	        // Reads the tapped span's text from the widget, dropping its first character, which
	        // for a hashtag span is the '#'.
	        TextView tv = (TextView) widget;
	        Spanned s = (Spanned) tv.getText();
	        int start = s.getSpanStart(this);
	        int end = s.getSpanEnd(this);
	        String theWord = s.subSequence(start + 1, end).toString();

	    }
	}
	
	/*
	 * View more label color attribute
	 */
	public class Hashtag2 extends ClickableSpan {
	    Context context;
	    TextPaint textPaint;

	    public Hashtag2(Context ctx) {
	        this.context = ctx;
	    }

	    @Override
	    public void updateDrawState(TextPaint ds) {
	        textPaint = ds;       
	        ds.setColor(ds.linkColor);
	        ds.setARGB(0xff, 0xa5, 0xa5, 0xa5);
	    }

	    @Override
	    public void onClick(View widget) {
	        TextView tv = (TextView) widget;
	        Spanned s = (Spanned) tv.getText();
	        int start = s.getSpanStart(this);
	        int end = s.getSpanEnd(this);
	        // For the view-more span, the dropped first character is the first letter of the label
	        // itself.
	        String theWord = s.subSequence(start + 1, end).toString();

	    }
	}
}
