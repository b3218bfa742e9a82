/*
 * Draws a list of search words as rounded pill tags packed into rows across the view width, and
 * reports taps on them. Setting words clears the row list and invalidates; the next onDraw finds
 * the list empty, splits the words into rows with changeContentToArr and sets the view height, and
 * later passes draw each row from spaceContents. The tap handler repeats the drawing geometry to
 * find which pill holds the touch point. When isExpanded is set and there is more than one row,
 * only the first row is drawn, ending in an expand button whose tap clears the flag and resizes
 * the view to show all rows.
 */
package com.norbenor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbenor.R;
import com.norbenor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchHotView extends AppCompatTextView {
    private List<HotWord> contents;
    /**
     * Rows of words left after the maxLines cut; read by onDraw, the tap handler and
     * setViewHeight, and emptied whenever new words are set so the next draw lays them out again.
     */
    private ArrayList<ArrayList<HotWord>> spaceContents = new ArrayList<>();
    private Paint paint = new Paint();
    private float textSize;

    private float paddingH;
    private float paddingV;
    private float spaceV;
    private float spaceH;
    private float minWidht;
    /**
     * Side length of the square hot and expand icons; the expand button's pill is twice this plus
     * paddingH wide.
     */
    private float itemIcon;
    /**
     * When true and there are several rows, only the first row is shown, with an expand button at
     * its end.
     */
    private boolean isExpanded = false;
    Bitmap expandBitmap = null;
    Bitmap hotIconBitmap = null;

    private GestureDetector mGestureDetector;

    /**
     * View width captured at layout time, used as the right limit when drawing and hit testing.
     */
    private float textShowWidth;

    /**
     * Last positive getMaxLines value, remembered across layouts; -1 until one is seen.
     */
    private int configuredMaxLines = -1;

    public SearchHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        float h1 = res.getDimension(R.dimen.default_search_hot_paddingH);
        float h2 = res.getDimension(R.dimen.default_search_hot_spaceH);
        float v1 = res.getDimension(R.dimen.default_search_hot_paddingV);
        float v2 = res.getDimension(R.dimen.default_search_hot_spaceV);
        float v3 = res.getDimension(R.dimen.default_search_hot_minW);
        paddingH = h1;
        spaceH = h2;
        paddingV = v1;
        spaceV = v2;
        minWidht = v3;
        itemIcon = res.getDimension(R.dimen.default_search_hot_icon);
        mGestureDetector = new GestureDetector(getContext(), new GISGestureListener());
        paint.setStrokeWidth(Util.dip2px(context, 1.0f));
    }

    /**
     * Only stores the flag; the height follows the next time setViewHeight runs.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    private class GISGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Walks the rows with the same geometry as onDraw, so index counts words across all
            // rows in order and matches the position passed to the listener.
            if (spaceContents != null && spaceContents.size() > 0) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                int index = 0;
                for (int i = 0; i < spaceContents.size(); i++) {
                    ArrayList<HotWord> strChildArr = spaceContents.get(i);
                    float lastLeft = 0;
                    for (int j = 0; j < strChildArr.size(); j++) {
                        // The expand button belongs only to the last word of a row, only while
                        // collapsed, and only when there is more than one row.
                        boolean isExpand = (isExpanded && j == (strChildArr.size() - 1) && spaceContents.size() > 1);
                        float top = i * (textSize + paddingV + spaceV);
                        float bottom = top + paddingV + textSize;
                        if (isExpand) {
                            // The button's hit box matches the pill drawn in onDraw: from 2 ×
                            // itemIcon + paddingH left of the right edge to the edge itself.
                            float left = textShowWidth - itemIcon * 2 - paddingH;
                            float right = textShowWidth;
                            RectF rectF = new RectF(left, top, right, bottom);
                            if (rectF.contains(x, y)) {
                                // Tapping the button shows all rows and resizes the view;
                                // returning here means no word in that spot is reported.
                                setExpanded(false);
                                setViewHeight();
                                return false;
                            }
                        }
                        HotWord hotWord = strChildArr.get(j);
                        String displayText = TextUtils.isEmpty(hotWord.displayHot) ? hotWord.hotWord : hotWord.displayHot;
                        float hotWidth = hotWord.isHot ? itemIcon : 0;
                        float strWidth = getStrW(displayText);
                        float left = lastLeft;
                        float right = left + strWidth + paddingH + hotWidth;
                        RectF rectF = new RectF(left, top, right, bottom);
                        if (rectF.contains(x, y)) {
                            if (itemClickListener != null) {
                                itemClickListener.itemOnclicked(SearchHotView.this, index, hotWord);
                            }
                        }
                        index++;
                        // Advances by the pill width plus the gap, so each word's box starts where
                        // the previous one ended plus spaceH.
                        lastLeft += right - left + spaceH;
                    }
                }
            }
            return false;
        }
    }

    private Bitmap getExpandBitmap() {
        if (expandBitmap == null) {
            // Decoded once and scaled to the current view size, then cached; drawing later shrinks
            // it into an itemIcon square.
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.icon_expand);
            expandBitmap = Bitmap.createScaledBitmap(b, getWidth(), getHeight(), true);
        }
        return expandBitmap;
    }

    private Bitmap getHotIconBmp() {
        if (hotIconBitmap == null) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.slices);
            hotIconBitmap = Bitmap.createScaledBitmap(b, getWidth(), getHeight(), true);
        }
        return hotIconBitmap;
    }

    /**
     * Clearing the rows makes the next onDraw run changeContentToArr, which needs a measured
     * width.
     */
    public void setHotWordContents(List<HotWord> arrs) {
        contents = arrs;
        spaceContents.clear();
        invalidate();
    }

    public void setContents(List<String> arrs) {
        // A null or empty list is ignored, leaving the previous words in place.
        if (arrs != null && arrs.size() > 0) {
            List<HotWord> temp = new ArrayList<>();
            for (String str : arrs) {
                // Display text keeps the first 10 characters plus an ellipsis, e.g. "abcdefghijkl"
                // becomes "abcdefghij..."; layout still measures the full hotWord.
                HotWord word = new HotWord(str, str.length() > 10 ? str.substring(0, 10) + "..." : str, false);
                temp.add(word);
            }
            setHotWordContents(temp);
        }
    }

    private float getStrW(String text) {
        float strWidth = paint.measureText(text);
        // Every word is given at least minWidht, so short words still get a pill of that width.
        return (strWidth < minWidht) ? minWidht : strWidth;
    }

    private ItemClickListener itemClickListener;


    // Splits the words into rows that fit the view width, keeping at most maxLines rows
    private void changeContentToArr() {
        float viewWidth = getWidth();
        textShowWidth = viewWidth;
        // Does nothing before the view has a width, and leaves spaceContents empty so the next
        // draw tries again.
        if (contents != null && contents.size() > 0 && viewWidth > 0) {
            int curMaxLines = getMaxLines();
            if (curMaxLines > 0) {
                configuredMaxLines = curMaxLines;
            }
            // getMaxLines returns Integer.MAX_VALUE when no limit is set, so that case and the
            // unset -1 both fall back to two rows.
            int lineCnt = (configuredMaxLines > 0 && configuredMaxLines != Integer.MAX_VALUE) ? configuredMaxLines : 2;
            int maxLine = lineCnt;
            textSize = getTextSize();
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            spaceContents.clear();
            ArrayList<ArrayList<HotWord>> tempArr = new ArrayList<>();
            float space = paddingH + spaceH;
            float tempW = 0;
            ArrayList<HotWord> strChildArr = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                String text = contents.get(i).hotWord;
                float icon = contents.get(i).isHot ? itemIcon : 0;
                float singleItemW = getStrW(text) + space + icon;
                tempW = tempW + singleItemW;
                // Each item adds its text, padding, gap and icon widths; the last gap is
                // subtracted because the final pill in a row needs none. With width 300, paddingH
                // 20, spaceH 10 and 100-wide words: 130 − 10 = 120 fits, 260 − 10 = 250 fits, 390
                // − 10 = 380 does not, so the third word starts a new row with tempW reset to 130.
                if (tempW - spaceH < viewWidth) {
                    strChildArr.add(contents.get(i));
                } else {
                    // If the first word alone overflows, the empty row is not stored and that word
                    // starts the next row.
                    if (strChildArr.size() > 0) {
                        tempArr.add(strChildArr);
                    }
                    strChildArr = new ArrayList<>();
                    strChildArr.add(contents.get(i));
                    tempW = singleItemW;
                }
            }
            // The row still open after the loop is stored here, so the last row is never dropped.
            tempArr.add(strChildArr);
            for (int i = 0; i < tempArr.size(); i++) {
                if (i < maxLine) {
                    spaceContents.add(tempArr.get(i));
                }
            }
            setViewHeight();
        }
    }

    private void setViewHeight() {
        // Each row takes textSize + paddingV + spaceV; e.g. 14 + 16 + 10 gives 40 per row, so two
        // rows set the height to 80, and the collapsed state sets it to 40.
        float size = isExpanded ? 1 : spaceContents.size();
        setHeight((int) (size * (textSize + paddingV + spaceV)));
    }

    // Shortens the text until it fits contentW together with a trailing ellipsis
    private String getSuitStr(String strA, float contentW) {
        String str = strA;
        float strW = getStrW(str + "...");
        // Drops one character at a time from the end and measures again with the ellipsis until
        // the result is no wider than contentW.
        while (strW > contentW) {
            str = str.substring(0, str.length() - 1);
            strW = getStrW(str + "...");
        }
        return str + "...";
    }

    public interface ItemClickListener {
        void itemOnclicked(final View view, final int position, HotWord hotWord);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Every touch event is consumed here and only fed to the gesture detector, so taps reach
        // the listener while the view itself does not handle touch.
        return true;
    }

    public int getTxtOffset(Paint p) {
        // Baseline offset from the pill's text top: the ascent height minus 5% of the text size,
        // e.g. ascent −37 at size 40 gives 37 − 2 = 35.
        return (int) (-p.getFontMetrics().ascent - p.getTextSize() * 0.05);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (spaceContents != null && spaceContents.size() > 0) {
            for (int i = 0; i < (isExpanded ? 1 : spaceContents.size()); i++) {
                ArrayList<HotWord> strChildArr = spaceContents.get(i);
                float left = 0;
                for (int j = 0; j < strChildArr.size(); j++) {
                    HotWord hotWord = strChildArr.get(j);
                    String displayText = TextUtils.isEmpty(hotWord.displayHot) ? hotWord.hotWord : hotWord.displayHot;
                    float strWidth = getStrW(displayText);
                    float hotWidth = hotWord.isHot ? itemIcon : 0;
                    // The pill is capped at the view width before the icon width is added.
                    float right = left + strWidth + paddingH;
                    right = Math.min(right, textShowWidth) + hotWidth;
                    // Row tops are shifted down by 1 pixel so the stroke is not clipped at the top
                    // edge.
                    float top = i * (textSize + paddingV + spaceV) + 1;
                    float bottom = top + paddingV + textSize;

                    boolean isExpand = (isExpanded && j == (strChildArr.size() - 1) && spaceContents.size() > 1);
                    // isTip means the expand button, with its padding and gap, would not fit after
                    // this word, so the word must be shortened.
                    boolean isTip = isExpand && (right + paddingH + spaceH + itemIcon * 2.0f) > textShowWidth;
                    // When the first word of a row cannot leave room for the button, its pill is
                    // skipped and only the button is drawn.
                    if (!isTip || j != 0) {
                        float textW = paint.measureText(displayText);
                        if (textW > textShowWidth || isTip) {//超出一行出省略号
                            // Ends the pill just left of the button's area and shortens the text
                            // to fit what remains after padding and the icon.
                            right = textShowWidth - paddingH - spaceH - itemIcon * 2;
                            float contentW = right - left - paddingH - hotWidth;
                            displayText = getSuitStr(displayText, contentW);
                        }
                        RectF rectF = new RectF(left, top, right, bottom);
                        paint.setColor(Color.parseColor("#f5f5f6"));
                        canvas.drawRoundRect(rectF, (textSize + paddingV) / 2, (textSize + paddingV) / 2, paint);
                        paint.setColor(Color.parseColor("#515151"));
                        // The text starts after the icon and half the padding, then is centered
                        // within strWidth, which matters when the word is narrower than minWidht.
                        canvas.drawText(displayText, left + hotWidth + paddingH / 2.0f + (strWidth - textW) / 2.0f, top + paddingV / 2.0f + getTxtOffset(paint), paint);
                        if (hotWord.isHot) {
                            Bitmap b = getHotIconBmp();
                            // The hot icon is centered vertically in the pill and placed half a
                            // padding in from its left edge.
                            int top1 = (int) ((rectF.top + rectF.bottom - itemIcon) / 2);
                            int left1 = (int) (paddingH / 2 + left);
                            canvas.drawBitmap(getHotIconBmp(), new Rect(0, 0, b.getWidth(), b.getHeight()), new Rect(left1, top1, (int) (left1 + itemIcon), (int) (top1 + itemIcon)), null);
                        }
                        // Advances by the full pill width plus the gap, matching the tap handler's
                        // lastLeft.
                        left += paddingH + spaceH + strWidth + hotWidth;
                    }
                    if (isExpand) {
                        left = textShowWidth - itemIcon * 2 - paddingH;
                        right = textShowWidth;
                        RectF rectF = new RectF(left, top, right, bottom);
                        paint.setColor(Color.parseColor("#f5f5f6"));
                        canvas.drawRoundRect(rectF, (textSize + paddingV) / 2, (textSize + paddingV) / 2, paint);
                        Bitmap b = getExpandBitmap();
                        int top1 = (int) ((top + bottom - itemIcon) / 2.0f);
                        int left1 = (int) ((left + right - itemIcon) / 2.0f);
                        canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()), new Rect(left1, top1, (int) (left1 + itemIcon), (int) (top1 + itemIcon)), null);
                    }
                }
            }
        } else {
            // Before the rows exist, this pass only lays them out; setHeight asks for a new layout
            // and redraw, and the rows are drawn on a later pass.
            changeContentToArr();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One tag: hotWord is measured for row layout and used for drawing unless displayHot is
     * non-empty, isHot adds the icon, and id is carried for the click listener.
     */
    public static class HotWord {
        public String hotWord;
        public String id;
        public String displayHot;
        public boolean isHot;

        public HotWord(String hotWord, boolean isHot, String id) {
            this.hotWord = hotWord;
            this.isHot = isHot;
            this.id = id;
        }

        public HotWord(String hotWord, String displayHot, boolean isHot) {
            this.hotWord = hotWord;
            this.displayHot = displayHot;
            this.isHot = isHot;
        }

        public HotWord() { }

        public void setDisplayHot(String displayHot) {
            this.displayHot = displayHot;
        }

        public void setHot(boolean hot) {
            isHot = hot;
        }
    }
}
