package com.lorvolia.m.app.fragment.booking;

import com.lorvolia.m.app.views.TwayNumberPicker;

/**
 * The passenger rules of the booking tab's trip pages on their three count pickers: adults and
 * children at most 9 together (more is a group booking), no more infants than adults. A count past
 * what the others leave is refused with the picker's own alert (its checkExceedMessage); fewer
 * adults than infants lowers the infants.
 */
final class PassengerLimits {

    /** Adults and children together, per booking. */
    static final int MAX_PASSENGERS = 9;

    private final TwayNumberPicker adults;
    private final TwayNumberPicker children;
    private final TwayNumberPicker infants;

    private PassengerLimits(TwayNumberPicker adults, TwayNumberPicker children, TwayNumberPicker infants) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
    }

    /** Takes over the pickers' choices: each count picked is shown and the limits follow it. */
    static PassengerLimits attach(TwayNumberPicker adults, TwayNumberPicker children, TwayNumberPicker infants) {
        PassengerLimits limits = new PassengerLimits(adults, children, infants);
        for (TwayNumberPicker picker : new TwayNumberPicker[] {adults, children, infants}) {
            picker.setDoCheckExceedValue(true);
            picker.setOnValueChangedListener(value -> {
                picker.setSelectedValue(value);
                limits.apply();
            });
        }
        limits.apply();
        return limits;
    }

    static int count(TwayNumberPicker picker) {
        try {
            return Integer.parseInt(picker.getSelectedValue());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int adults() {
        return count(adults);
    }

    int children() {
        return count(children);
    }

    int infants() {
        return count(infants);
    }

    private void apply() {
        int adultCount = adults();
        int childCount = children();
        if (infants() > adultCount) {
            infants.setSelectedValue(adultCount);
        }
        adults.setCheckExceedValue(MAX_PASSENGERS - childCount);
        children.setCheckExceedValue(MAX_PASSENGERS - adultCount);
        infants.setCheckExceedValue(adultCount);
    }
}
