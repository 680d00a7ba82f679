package com.lorvolia.m.app.component.group.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.util.List;

public class OnAttachmentDeleteListener implements View.OnClickListener{
	
	final List<Attachment> mLocalAttachments;
	final List<Attachment> mLocalRemovedAttachments;
	final ViewGroup mAttachmentParent;
	private View mAttachmentActionBar;
	BaseFragment mContext;
	
	public OnAttachmentDeleteListener(ViewGroup attachmentParent, List<Attachment> localAttachments, List<Attachment> localRemovedAttachments, BaseFragment fragment) {
		mAttachmentParent = attachmentParent;
		mLocalAttachments = localAttachments;
		mLocalRemovedAttachments = localRemovedAttachments;
		mContext = fragment;
	}
	
	@Override
	public void onClick(final View v) {
		// The index is looked up when the removal runs, from the view's current position.
		final View attachmentView = (View) (v.getParent());
		
		Animation outAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.push_left_out);
		outAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The list and view changes are posted so that they run after the animation
				// callback returns, not inside it.
				v.post(new Runnable() {
					
					@Override
					public void run() {
						attachmentView.clearAnimation();
						final int attachmentIndex = mAttachmentParent.indexOfChild(attachmentView);
						if (attachmentIndex < 0) return;
						// The entry is copied to the removed list before it is taken out of the
						// local list. The view at the same index is then removed, so list order
						// and child order must match.
						mLocalRemovedAttachments.add(mLocalAttachments.get(attachmentIndex));
						mLocalAttachments.remove(attachmentIndex);
						mAttachmentParent.removeViewAt(attachmentIndex);
						if (mAttachmentParent.getChildCount() == 0) mAttachmentParent.setVisibility(View.GONE);
						reorderIndexOfView(mAttachmentParent, mLocalAttachments);
						
						if(null != mAttachmentActionBar) {
							// Adding is enabled again once four or fewer attachments remain.
							if(mLocalAttachments.size() <= 4) {
								mAttachmentActionBar.setEnabled(true);
							}else {
								mAttachmentActionBar.setEnabled(false);
							}
						}

						// The upload order is lowered for any deleted attachment but never goes
						// below zero.
						if (mContext.getImageUploadOrder() > 0)
							mContext.setImageUploadOrder(mContext.getImageUploadOrder() - 1);
						
					}
				});
			}
		});
		attachmentView.startAnimation(outAnimation);
	}
	
	/**
	 * This method is for attachmnet delete. So that after deleting, The index start from the "0"
	 * 
	 * @param parent This is parent view
	 * @param attachments Attachment list. This is not local variabl. so when you delete it, Attachment variable will be changed too
	 */
	private void reorderIndexOfView(ViewGroup parent, List<Attachment> attachments) {
		// This assumes the parent has at least as many children as the list has entries.
		final int size = attachments.size();
		View childView;
		for (int i = 0; i < size; i++) {
			childView = parent.getChildAt(i);
			childView = childView.findViewById(R.id.mail_attachment_action);
			childView.setTag(R.id.tag_key_attachment_index, Integer.valueOf(i));
		}
	}
	
	/**
	 * Set Attachment action bar, in order to alter its status when
	 * number of attachments reaches the limit.
	 * @param attachmentActionBar
	 */
	public void setAttachmentActionBar(View attachmentActionBar) {
		mAttachmentActionBar = attachmentActionBar;
	}

}
