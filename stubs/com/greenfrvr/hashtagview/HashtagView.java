// Stand-in for com.greenfrvr.hashtagview.HashtagView (hashtag-view library, not on Maven Central).
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tag (a TextView) per data item and wraps the tags onto new rows when a row is full.
 * Tapping a tag reports its item to the click listeners.
 */
public class HashtagView extends ViewGroup {

    private static final int TAG_TEXT_COLOR = 0xFF212121;
    private static final int TAG_BACKGROUND_COLOR = 0xFFE0E0E0;

    /** Items in the same order as the child tags. */
    private final List<Object> data = new ArrayList<>();
    private final List<TagsClickListener> clickListeners = new ArrayList<>();
    /** Gap between tags, in pixels, both within a row and between rows. */
    private final int spacing;

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /** Replaces the tags with one per item, labelled with the text transform gives for it. */
    public <T> void setData(List<T> list, DataTransform<T> transform) {
        removeAll();
        for (T item : list) {
            data.add(item);
            addView(createTag(transform.prepare(item)));
        }
    }

    /** Removes every tag and its item. */
    public void removeAll() {
        removeAllViews();
        data.clear();
    }

    public void addOnTagClickListener(TagsClickListener listener) {
        clickListeners.add(listener);
    }

    private TextView createTag(CharSequence text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(TAG_TEXT_COLOR);
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(TAG_BACKGROUND_COLOR);
        background.setCornerRadius(dp(16));
        tag.setBackground(background);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = indexOfChild(view);
                if (index < 0 || index >= data.size()) {
                    return;
                }
                Object item = data.get(index);
                // a copy, so a listener may add or remove listeners
                for (TagsClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onItemClicked(item);
                }
            }
        });
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int width = child.getMeasuredWidth();
            if (rowWidth > 0 && rowWidth + spacing + width > maxWidth) {
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + width;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            widest = Math.max(widest, rowWidth);
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    // Places the tags left to right, starting a new row where onMeasure did.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (x > 0 && x + spacing + width > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            if (x > 0) {
                x += spacing;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Gives the label shown for an item. */
    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    /** Told about taps on tags. */
    public interface TagsClickListener {
        void onItemClicked(Object item);
    }
}
