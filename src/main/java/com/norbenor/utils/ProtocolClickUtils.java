/*
 * Turns two bracketed document titles inside a TextView's text into tappable links that open web
 * pages through JumpUtils.jumpWeb. Each title is located with indexOf and given a ClickableSpan
 * subclass that colours the text and removes the underline. LinkMovementMethod is then installed
 * so taps reach the spans, and the spanned text is set back on the view.
 */
package com.norbenor.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.norbenor.ui.JumpUtils;

public class ProtocolClickUtils {

    /**
     * Subclasses supply onClick; this base only fixes the drawing style and carries an id.
     */
    public static abstract class ClickableSpan extends android.text.style.ClickableSpan {

        public ClickableSpan() {
        }

        private int sIdCounter = 0;
        private int mId;

        {
            mId = sIdCounter++;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Opaque ARGB colour applied to the linked text.
            ds.setColor(0xff1c8d3b);//设置文字颜色
            ds.setUnderlineText(false);// 去掉下划线
        }

        /**
         * Unique identifier for the span.
         */
        public int getId() {
            return mId;
        }

        @Override
        public abstract void onClick(View v);
    }

    public static void initProtocolClick(final Context context, TextView tvProtocol) {

        CharSequence text = tvProtocol.getText();

        SpannableStringBuilder stringBuilder;
        // Reuses an existing SpannableStringBuilder so spans are added to it in place; any other
        // text is copied into a new builder.
        if (text instanceof SpannableStringBuilder) {
            stringBuilder = (SpannableStringBuilder) text;
        } else {
            stringBuilder = new SpannableStringBuilder(text);
        }

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.jumpWeb(context, "隐私政策", "https://docs.example/public/private.htm");
            }
        };
        int indexStart = text.toString().indexOf("\u300A火鹰智能动态谱隐私政策\u300B");
        // The span covers 12 characters from the opening bracket, while this title is 13
        // characters long counting both brackets.
        int indexEnd = indexStart + 12;

        // indexOf gives -1 when the title is missing; because the test is > 0, a title at position
        // 0 is also left unlinked.
        if (indexStart > 0) {
            stringBuilder.setSpan(span, indexStart,
                    indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Turns off automatic link detection for this view.
            tvProtocol.setAutoLinkMask(0);
        }

        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.jumpWeb(context, "用户协议", "https://docs.example/public/user.htm");
            }
        };
        indexStart = text.toString().indexOf("\u300A用户服务协议\u300B");
        // Here the end comes from the literal's length, so the span covers the whole title
        // including both brackets.
        indexEnd = indexStart + "\u300A用户服务协议\u300B".length();
        if (indexStart > 0) {
            stringBuilder.setSpan(service, indexStart,
                    indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProtocol.setAutoLinkMask(0);
        }

        // Without LinkMovementMethod, taps never reach a ClickableSpan's onClick.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans take effect only once the builder is set as the view's text.
        tvProtocol.setText(stringBuilder);
        tvProtocol.getPaint().setUnderlineText(false);//去掉下划线
        // A fully transparent highlight hides the background flash on tap.
        tvProtocol.setHighlightColor(0x00000000);//去除点击时背景色
    }

}
