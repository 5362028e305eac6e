/*
 * Cleans up text typed into an EditText against three limits in a fixed order: emoji removal, then
 * a cap on the number of lines, then a cap on the total number of characters. Both methods run the
 * same steps and differ only in the emoji step. One strips all emoji through StringUtils, and the
 * other strips only what EmojiHelper treats as unsupported. At most one toast is shown, and the
 * field is rewritten only when some step changed the text.
 */
package com.zennolix.doy.utils

import android.content.Context
import android.widget.EditText
import android.widget.Toast
import com.zennolix.doy.R
import com.support.nam.StringUtils

class InputHelper {

    companion object {
        @JvmStatic
        fun validateInputText(context: Context, editText: EditText, originText: String, maxLineCount: Int, maxTextLength: Int) {
            // text is the working copy that each step narrows in turn, so later limits are checked
            // against the already cleaned text.
            var text = originText

            // check emoji string
            val textNoEmoji = StringUtils.clearEmoji(originText)
            val emojiChanged = originText != textNoEmoji
            if (emojiChanged) text = textNoEmoji

            // check line count of input text
            val lineList = text.split("\n")
            val lineCount = lineList.size

            // The text is rebuilt from the first maxLineCount lines, e.g. maxLineCount 2 turns
            // "a\nb\nc" into "a\nb". Index 0 is always assigned, so the first line survives even
            // when maxLineCount is below 1.
            val lineModified = if (lineCount > maxLineCount) {
                lineList.forEachIndexed { index, line ->
                    when {
                        index == 0 -> text = line
                        index < maxLineCount -> text += ("\n" + line)
                        else -> { /** ignore other part **/ }
                    }
                }

                true
            } else false

            // The length cap runs after the line cut and counts the rejoined newlines, e.g.
            // maxTextLength 5 turns "ab\ncde" (6 chars) into "ab\ncd".
            val lengthModified = if (text.length > maxTextLength) {
                text = text.substring(0, maxTextLength)
                true
            } else false

            // when picks only the first true flag, so an emoji message hides any line or length
            // message from the same call.
            when {
                emojiChanged -> Toast.makeText(context, context.getString(R.string.string_no_emoji), Toast.LENGTH_SHORT).show()
                lineModified -> Toast.makeText(context, if (maxLineCount == 1) context.getString(R.string.one_line_only) else context.getString(R.string.line_too_many, maxLineCount), Toast.LENGTH_SHORT).show()
                lengthModified -> Toast.makeText(context, context.getString(R.string.text_too_long, maxTextLength), Toast.LENGTH_SHORT).show()
            }

            // Writing back only on change leaves an untouched field and its cursor as they were.
            if (emojiChanged || lineModified || lengthModified) {
                editText.setText(text)
                // setText moves the cursor to the start, so it is put back at the end of the new
                // text.
                editText.setSelection(editText.length())
            }
        }

        /**
         * Like validateInputText, but keeps supported emojis and removes only unsupported ones
         */
        @JvmStatic
        fun validateInputTextWithEmoji(context: Context, editText: EditText, originText: String, maxLineCount: Int, maxTextLength: Int) {
            var text = originText

            // check emoji string
            val textNoEmoji = EmojiHelper.clearUnsupportedEmojis(originText)
            val emojiChanged = originText != textNoEmoji
            if (emojiChanged) text = textNoEmoji

            // check line count of input text
            val lineList = text.split("\n")
            val lineCount = lineList.size

            val lineModified = if (lineCount > maxLineCount) {
                lineList.forEachIndexed { index, line ->
                    when {
                        index == 0 -> text = line
                        index < maxLineCount -> text += ("\n" + line)
                        else -> { /** ignore other part **/ }
                    }
                }
                true
            } else false

            val lengthModified = if (text.length > maxTextLength) {
                text = text.substring(0, maxTextLength)
                true
            } else false

            when {
                emojiChanged -> Toast.makeText(context, context.getString(R.string.string_no_emoji), Toast.LENGTH_SHORT).show()
                lineModified -> Toast.makeText(context, if (maxLineCount == 1) context.getString(R.string.one_line_only) else context.getString(R.string.line_too_many, maxLineCount), Toast.LENGTH_SHORT).show()
                lengthModified -> Toast.makeText(context, context.getString(R.string.text_too_long, maxTextLength), Toast.LENGTH_SHORT).show()
            }

            if (emojiChanged || lineModified || lengthModified) {
                editText.setText(text)
                editText.setSelection(editText.length())
            }
        }
    }
}
