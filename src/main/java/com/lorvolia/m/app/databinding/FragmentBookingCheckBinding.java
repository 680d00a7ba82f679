/*
 * Gives typed access to the views of the fragment_booking_check layout and exposes its root
 * through getRoot. Both inflate overloads create the layout and hand its root to bind. bind looks
 * up twenty-five required children in a fixed order, each lookup only after the previous one
 * succeeded, and builds the holder once all are found. When a lookup fails, the search stops and a
 * NullPointerException names the id that was missing. All fields are final and set once by the
 * private constructor, so a holder stays tied to the views it was built from. The declared field
 * types must match the classes the layout uses, because bind casts each lookup result without a
 * check.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentBookingCheckBinding {
    /**
     * Like every public field here, this is non-null in any holder that bind returns, because
     * construction happens only after all lookups succeed.
     */
    public final Button btnMyBookingCheck;
    public final Button btnMyBookingCheckX;
    /**
     * Typed with the app's TwayEditText, as is editMyBookingNumberX. The layout must declare that
     * class, or a subclass, for both ids, otherwise the cast in bind throws ClassCastException.
     */
    public final TwayEditText editMyBookingNumber;
    public final TwayEditText editMyBookingNumberX;
    /**
     * Filled from the lookup of imgMyBookingHyphen, whose local variable in bind is named
     * imageView.
     */
    public final ImageView imgMyBookingHyphen;
    /**
     * The root ConstraintLayout. No public field exposes it, so getRoot is the only way to reach
     * it.
     */
    private final ConstraintLayout layout;
    public final ConstraintLayout layoutBookingCheckDepartureArrivalX;
    public final LinearLayout layoutMyBookingCheckWithBookingNum;
    public final LinearLayout layoutMyBookingCheckWithBookingNumX;
    public final ConstraintLayout layoutMyBookingTerms;
    public final TextView tvBookingCheckDepartureDateDescX;
    /**
     * Typed with the app's TwayTextView, like tvMyBookingAfterDate and tvMyBookingPrevDate. The
     * layout must use that class for those three ids, while the fields declared as TextView accept
     * any TextView subclass.
     */
    public final TwayTextView tvBookingCheckDepartureDateX;
    public final TextView tvDepartureDateX;
    public final TwayTextView tvMyBookingAfterDate;
    public final TextView tvMyBookingCheckWithBookingNum;
    public final TextView tvMyBookingCheckWithBookingNumDesc;
    public final TextView tvMyBookingCheckWithBookingNumX;
    public final TextView tvMyBookingLineX;
    public final TextView tvMyBookingNumX;
    public final TextView tvMyBookingNumber;
    public final TextView tvMyBookingPeriod;
    public final TwayTextView tvMyBookingPrevDate;
    public final TextView tvMyBookingTitle;
    public final TextView tvMyBookingTitleX;
    /**
     * Typed with the app's TwayDepartureNArrivalView, so the layout must declare that class for
     * viewDepartureNArrival, or the cast in bind fails.
     */
    public final TwayDepartureNArrivalView viewDepartureNArrival;
    /**
     * The last child bind looks up, so it is searched for only after the other twenty-four were
     * found.
     */
    public final ViewFlipper viewFlipperBookingCheck;

    /**
     * The parameters follow the field order with the root first. Many share the type TextView, so
     * two swapped arguments in bind would still compile and silently bind views to the wrong
     * fields; keep this list and the call in bind in step.
     */
    private FragmentBookingCheckBinding(ConstraintLayout layout, Button btnMyBookingCheck, Button btnMyBookingCheckX, TwayEditText editMyBookingNumber, TwayEditText editMyBookingNumberX, ImageView imgMyBookingHyphen, ConstraintLayout layoutBookingCheckDepartureArrivalX, LinearLayout layoutMyBookingCheckWithBookingNum, LinearLayout layoutMyBookingCheckWithBookingNumX, ConstraintLayout layoutMyBookingTerms, TextView tvBookingCheckDepartureDateDescX, TwayTextView tvBookingCheckDepartureDateX, TextView tvDepartureDateX, TwayTextView tvMyBookingAfterDate, TextView tvMyBookingCheckWithBookingNum, TextView tvMyBookingCheckWithBookingNumDesc, TextView tvMyBookingCheckWithBookingNumX, TextView tvMyBookingLineX, TextView tvMyBookingNumX, TextView tvMyBookingNumber, TextView tvMyBookingPeriod, TwayTextView tvMyBookingPrevDate, TextView tvMyBookingTitle, TextView tvMyBookingTitleX, TwayDepartureNArrivalView viewDepartureNArrival, ViewFlipper viewFlipperBookingCheck) {
        this.layout = layout;
        this.btnMyBookingCheck = btnMyBookingCheck;
        this.btnMyBookingCheckX = btnMyBookingCheckX;
        this.editMyBookingNumber = editMyBookingNumber;
        this.editMyBookingNumberX = editMyBookingNumberX;
        this.imgMyBookingHyphen = imgMyBookingHyphen;
        this.layoutBookingCheckDepartureArrivalX = layoutBookingCheckDepartureArrivalX;
        this.layoutMyBookingCheckWithBookingNum = layoutMyBookingCheckWithBookingNum;
        this.layoutMyBookingCheckWithBookingNumX = layoutMyBookingCheckWithBookingNumX;
        this.layoutMyBookingTerms = layoutMyBookingTerms;
        this.tvBookingCheckDepartureDateDescX = tvBookingCheckDepartureDateDescX;
        this.tvBookingCheckDepartureDateX = tvBookingCheckDepartureDateX;
        this.tvDepartureDateX = tvDepartureDateX;
        this.tvMyBookingAfterDate = tvMyBookingAfterDate;
        this.tvMyBookingCheckWithBookingNum = tvMyBookingCheckWithBookingNum;
        this.tvMyBookingCheckWithBookingNumDesc = tvMyBookingCheckWithBookingNumDesc;
        this.tvMyBookingCheckWithBookingNumX = tvMyBookingCheckWithBookingNumX;
        this.tvMyBookingLineX = tvMyBookingLineX;
        this.tvMyBookingNumX = tvMyBookingNumX;
        this.tvMyBookingNumber = tvMyBookingNumber;
        this.tvMyBookingPeriod = tvMyBookingPeriod;
        this.tvMyBookingPrevDate = tvMyBookingPrevDate;
        this.tvMyBookingTitle = tvMyBookingTitle;
        this.tvMyBookingTitleX = tvMyBookingTitleX;
        this.viewDepartureNArrival = viewDepartureNArrival;
        this.viewFlipperBookingCheck = viewFlipperBookingCheck;
    }

    /**
     * Returns the view bind was given, which for a holder made by inflate is the freshly inflated
     * root. A caller adding the layout to a container uses this view.
     */
    public ConstraintLayout getRoot() {
        return this.layout;
    }

    /**
     * Also works on a view inflated elsewhere, as long as all twenty-five child ids exist beneath
     * it. Lookups run one at a time, and each nesting level adds one required id, so removing a
     * view from the layout makes bind throw unless its lookup, field and constructor parameter are
     * removed too.
     */
    public static FragmentBookingCheckBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btnMyBookingCheck;
        // ViewBindings.findChildViewById searches beneath the given root and returns null when
        // nothing there has the id. That null is what each nested check tests for.
        Button btnMyBookingCheck = (Button) ViewBindings.findChildViewById(view, R.id.btnMyBookingCheck);
        if (btnMyBookingCheck != null) {
            id = R.id.btnMyBookingCheckX;
            Button btnMyBookingCheckX = (Button) ViewBindings.findChildViewById(view, R.id.btnMyBookingCheckX);
            if (btnMyBookingCheckX != null) {
                id = R.id.editMyBookingNumber;
                TwayEditText editMyBookingNumber = (TwayEditText) ViewBindings.findChildViewById(view, R.id.editMyBookingNumber);
                if (editMyBookingNumber != null) {
                    id = R.id.editMyBookingNumberX;
                    TwayEditText editMyBookingNumberX = (TwayEditText) ViewBindings.findChildViewById(view, R.id.editMyBookingNumberX);
                    if (editMyBookingNumberX != null) {
                        id = R.id.imgMyBookingHyphen;
                        // The result is kept in a local called imageView and stored in
                        // imgMyBookingHyphen through its position in the constructor call.
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMyBookingHyphen);
                        if (imageView != null) {
                            id = R.id.layoutBookingCheckDepartureArrivalX;
                            ConstraintLayout layoutBookingCheckDepartureArrivalX = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutBookingCheckDepartureArrivalX);
                            if (layoutBookingCheckDepartureArrivalX != null) {
                                id = R.id.layoutMyBookingCheckWithBookingNum;
                                LinearLayout layoutMyBookingCheckWithBookingNum = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutMyBookingCheckWithBookingNum);
                                if (layoutMyBookingCheckWithBookingNum != null) {
                                    id = R.id.layoutMyBookingCheckWithBookingNumX;
                                    LinearLayout layoutMyBookingCheckWithBookingNumX = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutMyBookingCheckWithBookingNumX);
                                    if (layoutMyBookingCheckWithBookingNumX != null) {
                                        id = R.id.layoutMyBookingTerms;
                                        ConstraintLayout layoutMyBookingTerms = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutMyBookingTerms);
                                        if (layoutMyBookingTerms != null) {
                                            id = R.id.tvBookingCheckDepartureDateDescX;
                                            TextView tvBookingCheckDepartureDateDescX = (TextView) ViewBindings.findChildViewById(view, R.id.tvBookingCheckDepartureDateDescX);
                                            if (tvBookingCheckDepartureDateDescX != null) {
                                                id = R.id.tvBookingCheckDepartureDateX;
                                                // A null check only tests that the id exists. A view
                                                // with the right id but another class passes the
                                                // check and then fails at this cast with
                                                // ClassCastException.
                                                TwayTextView tvBookingCheckDepartureDateX = (TwayTextView) ViewBindings.findChildViewById(view, R.id.tvBookingCheckDepartureDateX);
                                                if (tvBookingCheckDepartureDateX != null) {
                                                    id = R.id.tvDepartureDateX;
                                                    TextView tvDepartureDateX = (TextView) ViewBindings.findChildViewById(view, R.id.tvDepartureDateX);
                                                    if (tvDepartureDateX != null) {
                                                        id = R.id.tvMyBookingAfterDate;
                                                        TwayTextView tvMyBookingAfterDate = (TwayTextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingAfterDate);
                                                        if (tvMyBookingAfterDate != null) {
                                                            // From here the chain moves on to the text views. id
                                                            // is reassigned before every lookup, so at any point
                                                            // it names the view currently being searched for.
                                                            id = R.id.tvMyBookingCheckWithBookingNum;
                                                            TextView tvMyBookingCheckWithBookingNum = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingCheckWithBookingNum);
                                                            if (tvMyBookingCheckWithBookingNum != null) {
                                                                id = R.id.tvMyBookingCheckWithBookingNumDesc;
                                                                TextView tvMyBookingCheckWithBookingNumDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingCheckWithBookingNumDesc);
                                                                if (tvMyBookingCheckWithBookingNumDesc != null) {
                                                                    id = R.id.tvMyBookingCheckWithBookingNumX;
                                                                    TextView tvMyBookingCheckWithBookingNumX = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingCheckWithBookingNumX);
                                                                    if (tvMyBookingCheckWithBookingNumX != null) {
                                                                        id = R.id.tvMyBookingLineX;
                                                                        TextView tvMyBookingLineX = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingLineX);
                                                                        if (tvMyBookingLineX != null) {
                                                                            id = R.id.tvMyBookingNumX;
                                                                            TextView tvMyBookingNumX = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingNumX);
                                                                            if (tvMyBookingNumX != null) {
                                                                                id = R.id.tvMyBookingNumber;
                                                                                TextView tvMyBookingNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingNumber);
                                                                                if (tvMyBookingNumber != null) {
                                                                                    id = R.id.tvMyBookingPeriod;
                                                                                    TextView tvMyBookingPeriod = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingPeriod);
                                                                                    if (tvMyBookingPeriod != null) {
                                                                                        id = R.id.tvMyBookingPrevDate;
                                                                                        TwayTextView tvMyBookingPrevDate = (TwayTextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingPrevDate);
                                                                                        if (tvMyBookingPrevDate != null) {
                                                                                            id = R.id.tvMyBookingTitle;
                                                                                            TextView tvMyBookingTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingTitle);
                                                                                            if (tvMyBookingTitle != null) {
                                                                                                id = R.id.tvMyBookingTitleX;
                                                                                                TextView tvMyBookingTitleX = (TextView) ViewBindings.findChildViewById(view, R.id.tvMyBookingTitleX);
                                                                                                if (tvMyBookingTitleX != null) {
                                                                                                    id = R.id.viewDepartureNArrival;
                                                                                                    // The custom view is fetched like the standard ones.
                                                                                                    // Its own construction happened during inflation,
                                                                                                    // not here.
                                                                                                    TwayDepartureNArrivalView twayDepartureNArrivalView = (TwayDepartureNArrivalView) ViewBindings.findChildViewById(view, R.id.viewDepartureNArrival);
                                                                                                    if (twayDepartureNArrivalView != null) {
                                                                                                        id = R.id.viewFlipperBookingCheck;
                                                                                                        // On success this is the twenty-fifth and final
                                                                                                        // lookup, and construction follows at once.
                                                                                                        ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, R.id.viewFlipperBookingCheck);
                                                                                                        if (viewFlipper != null) {
                                                                                                            // Unlike the earlier lookups, the root is cast only
                                                                                                            // here, after all twenty-five children were found. A
                                                                                                            // root that holds every child but is not a
                                                                                                            // ConstraintLayout throws ClassCastException, while
                                                                                                            // a root missing a child throws the
                                                                                                            // NullPointerException below first.
                                                                                                            return new FragmentBookingCheckBinding((ConstraintLayout) view, btnMyBookingCheck, btnMyBookingCheckX, editMyBookingNumber, editMyBookingNumberX, imageView, layoutBookingCheckDepartureArrivalX, layoutMyBookingCheckWithBookingNum, layoutMyBookingCheckWithBookingNumX, layoutMyBookingTerms, tvBookingCheckDepartureDateDescX, tvBookingCheckDepartureDateX, tvDepartureDateX, tvMyBookingAfterDate, tvMyBookingCheckWithBookingNum, tvMyBookingCheckWithBookingNumDesc, tvMyBookingCheckWithBookingNumX, tvMyBookingLineX, tvMyBookingNumX, tvMyBookingNumber, tvMyBookingPeriod, tvMyBookingPrevDate, tvMyBookingTitle, tvMyBookingTitleX, twayDepartureNArrivalView, viewFlipper);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvMyBookingPeriod is absent, the twentieth lookup returns null and id
        // stays R.id.tvMyBookingPeriod. The five later lookups never run, and the message is the
        // fixed prefix followed by the resource name of tvMyBookingPeriod.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentBookingCheckBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent layout
        // params and the caller adds it to a container itself.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBookingCheckBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, because with true the inflater would return the parent
        // instead of the new root, and bind would search the wrong view. The parent is passed only
        // so the root gets matching layout params. When attachToParent is true, viewGroup must be
        // non-null or addView throws.
        View root = layoutInflater.inflate(R.layout.fragment_booking_check, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Throws from bind if the inflated layout lacks any required id. In that case the root may
        // already have been added to viewGroup.
        return bind(root);
    }
}
