package com.support.nam;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

public class StringUtils {

    /**
     * Receives the href of a link tapped in text set by setTextViewHTML.
     */
    public interface ILinkClick {
        void onLinkClick(String url);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isEmailValid(String email) {
        // A null address is reported as invalid rather than throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Removes emoji code points, together with the joiners, variation selectors and keycap marks
     * that build emoji sequences. Other text is returned unchanged.
     */
    public static String clearEmoji(String str) {
        // Null and empty input come back as given.
        if (isNullOrEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            // codePointAt reads a surrogate pair as one code point, so an emoji outside the basic
            // plane is kept or dropped whole, and charCount steps over both chars.
            int codePoint = str.codePointAt(i);
            if (!isEmojiCodePoint(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    private static boolean isEmojiCodePoint(int codePoint) {
        // A lone surrogate half is returned by codePointAt as itself, and the SURROGATE check
        // drops it too, so no broken half is left in the output.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // pictographs, emoticons, flags, skin tones
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // miscellaneous symbols, dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // watch, hourglass, media keys
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // star, circle, arrows
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // tag sequences
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // variation selectors
                || codePoint == 0x200D                           // zero width joiner
                || codePoint == 0x20E3                           // combining keycap
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299
                || Character.getType(codePoint) == Character.SURROGATE; // lone surrogate halves
    }

    /**
     * Shows the html in the TextView and makes its &lt;a href&gt; links clickable. A tap on a link
     * calls listener.onLinkClick with the href; with a null listener the link opens as a plain
     * URLSpan does.
     */
    public static void setTextViewHTML(TextView textView, String html, final ILinkClick listener) {
        // Legacy mode separates block elements with blank lines.
        CharSequence sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        if (listener != null) {
            // The spans are collected into an array first, so removing and adding spans inside the
            // loop does not disturb the iteration.
            URLSpan[] urls = builder.getSpans(0, sequence.length(), URLSpan.class);
            for (final URLSpan span : urls) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onLinkClick(span.getURL());
                    }
                };
                // The URLSpan is removed so only the ClickableSpan handles the tap; reusing its
                // start, end and flags keeps the link on the same text.
                builder.removeSpan(span);
                builder.setSpan(clickable, start, end, flags);
            }
        }
        textView.setText(builder);
        // Without LinkMovementMethod, taps on the spans never reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
