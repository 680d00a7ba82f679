package com.lorvolia.m.app.views.segment;

/**
 * One segment of a SegmentedControlView: its label.
 */
public class SegmentItem
{
    private final String text;

    public SegmentItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
