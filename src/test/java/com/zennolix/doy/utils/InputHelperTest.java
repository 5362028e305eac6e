package com.zennolix.doy.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.zennolix.doy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class InputHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * validateInputText writes its result into this field, and check reads it back.
     */
    private final EditText input = new EditText(context);

    private String check(String text, int lines, int length) {
        InputHelper.validateInputText(context, input, text, lines, length);
        return input.getText().toString();
    }

    @Test
    public void emojiAreTakenOutFirst() {
        // Only the emoji's surrogate pair is taken out; the space before it stays.
        assertEquals("hi there", check("hi \uD83D\uDE00there", 3, 20));
        assertEquals(context.getString(R.string.string_no_emoji), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extraLinesAndThenExtraCharactersAreCut() {
        // Only the first two lines are kept.
        assertEquals("a\nb", check("a\nb\nc", 2, 20));
        assertEquals(context.getString(R.string.line_too_many, 2), ShadowToast.getTextOfLatestToast());
        // The newline counts toward the limit: "ab\ncd" is exactly 5 characters.
        assertEquals("ab\ncd", check("ab\ncdef", 2, 5));
        assertEquals(context.getString(R.string.text_too_long, 5), ShadowToast.getTextOfLatestToast());
    }
}
