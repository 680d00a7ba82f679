package com.lorvolia.m.app.component.group.helper;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.common.parser.HTMLParser;
import com.lorvolia.m.app.help.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowLinkDialog {

    View inputLayout;
    LinearLayout mailAttachmentsParent;
    View bottomLink;
    ArrayList<String> textsForLink;
    BaseModalFragment baseModal;
    private UnderKeyboardLinkListener backListener;

    private Bitmap linkBitmap;
    /**
     * List produced by the last finished fetch; indices 2 and 3 are read as the card's title and
     * URL text, and an empty value at either index keeps Next off.
     */
    private ArrayList<String> linkDatas;
    private DialogResult mDialogResult;
    private AlertDialog dialog = null;

    /**
     * Labels read by position from textsForLink in the constructors: 0 is the error text, 2 the
     * input hint, 3 the OK label, 4 the Next label and 5 the heading; index 1 is stored but not
     * read in this class.
     */
    String failed_read = "", try_again = "", url_input = "", link_verification = "", txt_next = "", link_add = "";
    Context mContext;
    private EditText inputLink;
    /**
     * Zero makes Next attach the built-in dismissable card through showLinkAttachment; any other
     * value makes Next inflate this layout with getView and pass the card to backListener.
     */
    int layoutResurceId=0;

    /**
     * Leaves backListener null, and Next calls it only when layoutResurceId is nonzero, so this
     * constructor goes with the default zero id.
     */
    public ShowLinkDialog(Context c, BaseModalFragment baseModal, View inputLayout, LinearLayout mailAttachmentsParent, View bottomLink, ArrayList<String> textsForLink) {
        this.mContext = c;
        this.inputLayout = inputLayout;
        this.mailAttachmentsParent = mailAttachmentsParent;
        this.bottomLink = bottomLink;
        this.textsForLink = textsForLink;
        this.baseModal = baseModal;
        // textsForLink needs at least six entries, or these reads throw IndexOutOfBoundsException.
        failed_read = textsForLink.get(0);
        try_again = textsForLink.get(1);
        url_input = textsForLink.get(2);
        link_verification = textsForLink.get(3);
        txt_next = textsForLink.get(4);
        link_add = textsForLink.get(5);
    }
    public ShowLinkDialog(Context c, BaseModalFragment baseModal, View inputLayout, LinearLayout mailAttachmentsParent, View bottomLink, ArrayList<String> textsForLink, UnderKeyboardLinkListener listener) {
        this.mContext = c;
        this.backListener = listener;
        this.inputLayout = inputLayout;
        this.mailAttachmentsParent = mailAttachmentsParent;
        this.bottomLink = bottomLink;
        this.textsForLink = textsForLink;
        this.baseModal = baseModal;
        failed_read = textsForLink.get(0);
        try_again = textsForLink.get(1);
        url_input = textsForLink.get(2);
        link_verification = textsForLink.get(3);
        txt_next = textsForLink.get(4);
        link_add = textsForLink.get(5);
    }

    public int getLayoutResurceId() {
        return layoutResurceId;
    }

    public void setLayoutResurceId(int layoutResurceId) {
        this.layoutResurceId = layoutResurceId;
    }

    public void setDialogResult(DialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public Bitmap getLinkBitmap() {
        return linkBitmap;
    }

    public ArrayList<String> getLinkDatas() {
        return linkDatas;
    }

    public void setLinkDatas(ArrayList<String> linkDatas) {
        this.linkDatas = linkDatas;
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public String getActivated() {
        return activated;
    }

    /**
     * Holds the trimmed, unprefixed text accepted by the last verification, or "" after a rejected
     * one; afterTextChanged compares it with the field's text to decide whether Next may come back
     * on.
     */
    private String activated = "";

    public void setActivated(String activated) {
        this.activated = activated;
    }

    /**
     * Receives "DONE" when the dialog is closed, completed with Next, or cancelled.
     */
    public interface DialogResult {
        public void finish(String result);
    }

    //return true if String is URL.
    private boolean isValidUrl(String url) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url);
        return m.matches();
    }

    //get the clipboard for link
    private String getClipBoardUrl() {
        String text = "";
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null) {
            // Only the first clip item is read; non-text clips and text that fails isValidUrl both
            // come back as "", which every caller treats as no clipboard URL.
            ClipData.Item item = clipData.getItemAt(0);
            if (item.getText() != null) {
                text = item.getText().toString();
            }
        }
        if (!isValidUrl(text)) {
            text = "";
        }
        return text;
    }

    private void setUrlDatas(String inputPath, ImageView imageView, TextView tvTitle, TextView tvuRL, TextView tvError, final Button nextButton, View indicator, AnimationDrawable anim, final Button okbutton) {
        // The parser is given the preview views and loading indicator; its result list and bitmap
        // are read here only after it finishes.
        final HTMLParser job = new HTMLParser(baseModal, imageView, tvTitle, tvuRL, tvError, indicator, anim);
        job.execute(inputPath.toString());
        // Next stays off until the fetch ends, as linkDatas has no entries to attach before then.
        nextButton.setEnabled(false);
        // get() waits off the main thread for the parse to finish, so the button state reflects
        // the completed fetch. On failure linkDatas and linkBitmap keep their earlier values.
        new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                try {
                    return job.get();
                } catch (InterruptedException | ExecutionException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                // The parse always returns its list, so null means get() failed.
                if (result == null) {
                    nextButton.setEnabled(false);
                    return;
                }
                linkDatas = result;
                linkBitmap = job.getBitmap();
                // Example: a result whose title at index 2 is "" leaves OK on so the user can
                // retry and keeps Next off; with a title and a URL both present, OK goes off and
                // Next comes on.
                if (linkDatas.get(2).equals("") || linkDatas.get(3).equals("")) {
                    okbutton.setEnabled(true);
                    nextButton.setEnabled(false);
                } else {
                    okbutton.setEnabled(false);
                    nextButton.setEnabled(true);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the same card as showLinkAttachment, but returns it without a parent and without a
     * close handler, for the listener to place.
     */
    private View getView(Context mContext, int layoutResourceId, LinearLayout mailAttachmentsParent,
						 ArrayList<String> link, Bitmap linkBitmap){
        View attachementFrame = LayoutInflater.from(mContext).inflate(layoutResourceId, null);

        final TextView linkTitle = (TextView) attachementFrame.findViewById(R.id.tv_link_attachment_title);
        final TextView linkUrl = (TextView) attachementFrame.findViewById(R.id.tv_link_attachment_url);
        final ImageView linkImage = (ImageView) attachementFrame.findViewById(R.id.imv_link_image);

        // A null bitmap hides the image, and an empty title or URL leaves the layout's own text in
        // that view.
        if (linkBitmap != null) {
            linkImage.setVisibility(View.VISIBLE);
            linkImage.setImageBitmap(linkBitmap);
        } else {
            linkImage.setVisibility(View.GONE);
        }
        if (!link.get(2).equals("")) {
            linkTitle.setText(link.get(2));
        }
        if (!link.get(3).equals("")) {
            linkUrl.setText(link.get(3));
        }
        return attachementFrame;

    }
    public void showLinkAttachment(Context mContext, int layoutResourceId, LinearLayout mailAttachmentsParent,
                                    ArrayList<String> link, Bitmap linkBitmap) {
        // The parent holds at most this one card, since its children are removed before the card
        // is added.
        final LinearLayout parent = mailAttachmentsParent;
        View attachementFrame = LayoutInflater.from(mContext).inflate(layoutResourceId, null);

        TextView linkTitle = (TextView) attachementFrame.findViewById(R.id.tv_link_attachment_title);
        TextView linkUrl = (TextView) attachementFrame.findViewById(R.id.tv_link_attachment_url);
        ImageView linkImage = (ImageView) attachementFrame.findViewById(R.id.imv_link_image);

        if (linkBitmap != null) {
            linkImage.setVisibility(View.VISIBLE);
            linkImage.setImageBitmap(linkBitmap);
        } else {
            linkImage.setVisibility(View.GONE);
        }
        if (!link.get(2).equals("")) {
            linkTitle.setText(link.get(2));
        }
        if (!link.get(3).equals("")) {
            linkUrl.setText(link.get(3));
        }

        ImageButton closeLink = (ImageButton) attachementFrame.findViewById(R.id.message_attachment_link_action);
        closeLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the linkDatas shared with the dialog, hides the attachment area and
                // re-enables bottomLink, which Next had disabled.
                linkDatas.clear();
                parent.removeAllViews();
                parent.setVisibility(View.GONE);
                bottomLink.setEnabled(true);
            }
        });
        parent.removeAllViews();
        parent.addView(attachementFrame, 0);
    }

    /**
     * Each call starts from an empty linkDatas and no bitmap, so a link from an earlier dialog is
     * not attached again.
     */
    public void showAddFolderDialog() {
        linkDatas= new ArrayList<String>();
        linkBitmap= null;
        final View indicator = inputLayout.findViewById(R.id.global_loading_indicator_link);
        // The indicator's background has to be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable current = (AnimationDrawable) indicator.getBackground();
        final AnimationDrawable anim = (AnimationDrawable) current;
        anim.setVisible(false, false);

        inputLink = (EditText) inputLayout.findViewById(R.id.view_alert_dialog_edit_input);
        final LinearLayout closeButton = (LinearLayout) inputLayout.findViewById(R.id.btn_link_close);
        final Button okButton = (Button) inputLayout.findViewById(R.id.btn_link_ok);
        final Button nextButton = (Button) inputLayout.findViewById(R.id.btn_link_next);
        Button urlPopButton = (Button) inputLayout.findViewById(R.id.btn_removeurllink_pop);

        inputLink.setHint(url_input);
        okButton.setText(link_verification);
        // Both buttons start disabled; afterTextChanged turns OK on later, once the field holds
        // text that is not blank.
        okButton.setEnabled(false);
        nextButton.setText(txt_next);
        nextButton.setEnabled(false);

        final ImageView imageView = (ImageView) inputLayout.findViewById(R.id.iv_link_photo);
        final TextView tvTitle = (TextView) inputLayout.findViewById(R.id.tv_link_title);
        final TextView tvuRL = (TextView) inputLayout.findViewById(R.id.tv_link_url);
        TextView addLink = (TextView) inputLayout.findViewById(R.id.tv_add_link_text);
        final TextView tvError = (TextView) inputLayout.findViewById(R.id.tv_link_error);

        addLink.setText(link_add);

        inputLink.setBackgroundResource(R.drawable.button_selector_sys_edit_text);
        inputLink.setSingleLine(true);
        inputLink.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The prefill runs before the TextWatcher is attached, so it changes no button;
        // ShowUpDialogAsyncTask sets the buttons for a clipboard URL instead.
        inputLink.setText(getClipBoardUrl());
        
        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        alert.setView(inputLayout);

        // The dialog passed here is replaced inside the task by alert.show() and published through
        // setDialog, so the close and Next handlers see the dialog actually on screen.
        ShowUpDialogAsyncTask job = new ShowUpDialogAsyncTask(dialog, alert, nextButton, imageView, tvTitle, tvuRL, tvError, anim, indicator, okButton);
        job.execute();

        urlPopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also fires the TextWatcher, which turns off OK and Next as
                // well.
                inputLink.setText("");
                tvTitle.setText("");
                tvError.setText("");
                tvTitle.setGravity(Gravity.LEFT);
                tvuRL.setText("");
                nextButton.setEnabled(false);
                okButton.setEnabled(false);
                imageView.setImageResource(R.drawable.ic_popup_back);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inserts four empty entries at the front, pushing any fetched values back, so
                // indices 2 and 3 then read as an empty title and URL.
                linkDatas.add(0, "");
                linkDatas.add(1, "");
                linkDatas.add(2, "");
                linkDatas.add(3, "");
                // Without a shown dialog, nothing is reported or dismissed.
                if (dialog != null) {
                    if (mDialogResult != null) mDialogResult.finish("DONE");
                    dialog.dismiss();
                }
            }
        });

        //when push next button, attach the checked link and close the dialog
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // bottomLink stays disabled until the built-in card's close button re-enables it.
                mailAttachmentsParent.setVisibility(View.VISIBLE);
                if(getLayoutResurceId()!=0){
                	View view= getView(mContext, getLayoutResurceId(), mailAttachmentsParent, linkDatas, linkBitmap);
                	backListener.onLinkBack(view);
                }else{
                	showLinkAttachment(mContext, R.layout.viewlet_group_link_frame_dismissable_topic_add2, mailAttachmentsParent, linkDatas, linkBitmap);
                }
                bottomLink.setEnabled(false);
                if (dialog != null) {
                    if (mDialogResult != null) mDialogResult.finish("DONE");
                    dialog.dismiss();
                }
            }
        });

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputPath = inputLink.getText().toString().trim();
                boolean isOk = inputPath.length() > 0 && isValidUrl(inputPath.toString()) == true;
                if (isOk) {
                    nextButton.setEnabled(true);
                    okButton.setEnabled(false);
                    setActivated(inputPath);
                } else {
                    nextButton.setEnabled(false);
                    setActivated("");
                }
                // An empty field shows the failure text with the placeholder image in place of a
                // preview.
                if (inputPath.equals("")) {
                    imageView.setImageResource(R.drawable.ic_popup_back);
                    tvTitle.setVisibility(View.GONE);
                    tvuRL.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(failed_read);
                } else if (isOk) {
                    //정상적 URL일때만 동작
                    //http를 표시하지 않더라도 html에 대한 내용을 받을 수 있도록
                    if(inputPath.startsWith("http://")==false && inputPath.startsWith("https://")==false){
                        inputLink.setText("");
                        inputPath= "http://" + inputPath;
                        inputLink.setText(inputPath);
                    }
                    if(inputPath.startsWith("http://")==true || inputPath.startsWith("https://")==true){
                        setUrlDatas(inputPath, imageView, tvTitle, tvuRL, tvError, nextButton, indicator, anim, okButton);
                    }
                } else {
                    tvuRL.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_popup_back);
                    tvTitle.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(failed_read);
                }
                // Runs on every outcome, so the keyboard is closed whether or not a fetch started.
                hideKeyboard();
            }
        });


        //When You add linkURL, Click Keyboard button.
        inputLink.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            // Follows the OK handler, with three differences: it does not update activated, it
            // hides the image rather than resetting it, and it hides the keyboard only when a
            // fetch starts. An empty field consumes the action and changes nothing.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v.length() == 0) {
                        handled = true;
                    } else {
                        String inputPath = inputLink.getText().toString().trim();
                        boolean isOk = inputPath.length() > 0 && isValidUrl(inputPath.toString()) == true;
                        if (isOk) {
                            nextButton.setEnabled(true);
                            okButton.setEnabled(false);
                        } else {
                            nextButton.setEnabled(false);
                        }
                        if (inputPath.equals("")) {
                            imageView.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.GONE);
                            tvuRL.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(failed_read);
                        } else if (isOk) {
                            //정상적 URL일 때만 동작
                            //http를 표시하지 않더라도 html에 대한 내용을 받을 수 있도록
                            if(inputPath.startsWith("http://")==false && inputPath.startsWith("https://")==false){
                                inputLink.setText("");
                                inputPath= "http://" + inputPath;
                                inputLink.setText(inputPath);
                            }
                            if(inputPath.startsWith("http://")==true || inputPath.startsWith("https://")==true){
                                setUrlDatas(inputPath, imageView, tvTitle, tvuRL, tvError, nextButton, indicator, anim, okButton);
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(inputLink.getWindowToken(), 0);
                            }
                        } else {
                            tvuRL.setVisibility(View.GONE);
                            imageView.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(failed_read);
                        }
                        // Returning true stops the IME's default Done handling once this listener
                        // has processed the text.
                        handled = true;
                    }
                }
                return handled;
            }
        });

        inputLink.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // OK is on for any text that is not blank.
                boolean isOk = s.toString().trim().length() > 0;
                if(isOk){
                    okButton.setEnabled(true);
                }else{
                    okButton.setEnabled(false);
                }
                // Next comes back only when activated is set, equals the untrimmed field text
                // exactly, and a title is showing. Example: after a fetched preview, typing the
                // field back to the activated text turns Next and OK on again.
                if(getActivated().equals("")==false && getActivated().equals(s.toString())==true && StringUtils.isEmpty(tvTitle.getText().toString())==false){
                    nextButton.setEnabled(true);
                    okButton.setEnabled(true);
                }else{
                    nextButton.setEnabled(false);
                }

            }
        });
    }

    /**
     * Any exception while hiding the keyboard is ignored, so a missing window token cannot stop
     * the OK handler.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(inputLink.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    
    /**
     * Shows the dialog on the main thread in onPreExecute, waits one second off the main thread,
     * then runs the clipboard preview in onPostExecute. The clipboard is read again at each step,
     * so a change during that second can alter the outcome.
     */
    class ShowUpDialogAsyncTask extends AsyncTask<Void, Void, Void> {
        AlertDialog.Builder alert;
        Button nextButton, okButton;
        ImageView imageView;
        TextView tvTitle, tvuRL, tvError;
        AnimationDrawable anim;
        View indicator;

        AlertDialog dialog;

        public ShowUpDialogAsyncTask(AlertDialog dialog, AlertDialog.Builder builder, Button next, ImageView image, TextView title, TextView url, TextView error, AnimationDrawable animation, View indi, Button okbutton){
            this.alert= builder;
            this.nextButton= next;
            this.imageView= image;
            this.tvTitle= title;
            this.tvuRL= url;
            this.tvError= error;
            this.anim= animation;
            this.indicator= indi;
            this.dialog= dialog;
            this.okButton= okbutton;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog= alert.show();
            ViewGroup.LayoutParams params = dialog.getWindow().getAttributes();
            // Sizes the window to 363 by 315 dp converted to pixels; at a density of 2.0 that is
            // 726 by 630 px. The cast is valid because a window's getAttributes returns
            // WindowManager.LayoutParams.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 363, mContext.getResources().getDisplayMetrics());
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 315, mContext.getResources().getDisplayMetrics());
            dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
            // Back-key cancel still reports "DONE", while touches outside the dialog are set not
            // to cancel it.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (mDialogResult != null)
                        mDialogResult.finish("DONE");
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            setDialog(dialog);

            // The loading indicator runs only when the clipboard holds a URL; otherwise the dialog
            // opens idle.
            if(getClipBoardUrl().equals("")==false){
                indicator.setVisibility(View.VISIBLE);
                anim.setVisible(true, true);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupt is printed and ignored, so onPostExecute still runs.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(getClipBoardUrl().equals("")==false){
                //정상적 URL일때만 동작
                //http를 표시하지 않더라도 html에 대한 내용을 받을 수 있도록
                String path = getClipBoardUrl().toString().trim();
                boolean isOk = path.length() > 0 && isValidUrl(path.toString()) == true;

                if (isOk) {
                    nextButton.setEnabled(true);
                    okButton.setEnabled(false);
                    // activated stores the trimmed clipboard text that the field was prefilled
                    // with, so editing the field back to it can restore Next.
                    setActivated(path);
                } else {
                    okButton.setEnabled(true);
                    nextButton.setEnabled(false);
                    setActivated("");
                }
                if (path.equals("")) {
                    imageView.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvuRL.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(failed_read);
                } else if (isOk) {
                    //정상적 URL일때만 동작
                    //http를 표시하지 않더라도 html에 대한 내용을 받을 수 있도록
                    if(path.startsWith("http://")==false && path.startsWith("https://")==false){
                        // Only the fetched path gets the scheme; the field keeps the clipboard
                        // text, so activated still matches it.
                        path= "http://" + path;
                    }
                    if(path.startsWith("http://")==true || path.startsWith("https://")==true){
                        setUrlDatas(path, imageView, tvTitle, tvuRL, tvError, nextButton, indicator, anim, okButton);
                    }
                } else {
                    tvuRL.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(failed_read);
                }
                // The indicator is hidden as soon as the fetch starts; HTMLParser was given the
                // same indicator for its own loading display.
                indicator.setVisibility(View.GONE);
                anim.setVisible(false, false);
            }
        }
    }
}
