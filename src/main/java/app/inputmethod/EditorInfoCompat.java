package app.inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

/**
 * A helper for accessing features from {@link android.view.inputmethod.EditorInfo} in a backwards
 * compatible fashion.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    // Extra keys used to store the surrounding text below API 30.
    private static final String CONTENT_SURROUNDING_TEXT_KEY =
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT";
    private static final String CONTENT_SELECTION_HEAD_KEY =
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD";
    private static final String CONTENT_SELECTION_END_KEY =
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END";

    /**
     * Sets the surrounding text around the current cursor position so input
     * method may utilize them for various purposes such as cursor position
     * aware text prediction/correction.
     *
     * @param editorInfo     Existing editor info instance to be modified.
     * @param surroundingText Surrounding text around the current cursor
     *                          position.
     */
    public static void setSurroundingText(final EditorInfo editorInfo, final CharSequence surroundingText) {
        // From API 30 the platform stores the text itself. Only older versions use the extras keys
        // and the trimming below, and only they reject null text.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setInitialSurroundingSubText(editorInfo, surroundingText);
            return;
        }

        if (surroundingText == null) {
            throw new NullPointerException();
        }

        // The selection may be reversed (start after end). Taking min and max makes start <= end
        // in every later step.
        final int end = Math.max(editorInfo.initialSelStart, editorInfo.initialSelEnd);
        final int start = Math.min(editorInfo.initialSelStart, editorInfo.initialSelEnd);

        final int textLength = surroundingText.length();

        // An out-of-range selection stores null text with a 0..0 selection instead of throwing.
        if (start < 0 || end > textLength) {
            setSurroundingTextFields(editorInfo,
                    /* surroundingText= */
                    null, /* selectionHead= */
                    0, /* selectionEnd= */
                    0);
            return;
        }

        // The mask keeps only the class and variation bits, so flags such as multi-line don't hide
        // a password type.
        final int inputType = editorInfo.inputType
                & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            // Do not attach the surrounding text for password input field.
            setSurroundingTextFields(editorInfo,
                    /* surroundingText= */
                    null, /* selectionHead= */
                    0, /* selectionEnd= */
                    0);
            return;
        }

        // Text of up to 2048 chars is stored whole, with the original offsets.
        if (textLength <= 2048) {
            setSurroundingTextFields(editorInfo, surroundingText, start, end);
            return;
        }

        // The original text is too long. Trim it to at most 2048 characters.
        final int selectionLength = end - start;
        final int newSelectionLength;
        if (selectionLength > 1024) {
            // Rare case: the selected text is too long, so it is left out and only the
            // text before and after the selection is kept.
            newSelectionLength = 0;
        } else {
            newSelectionLength = selectionLength;
        }
        // Example: 5000 chars, selection 3000..3010. The selection length is 10 and the remainder
        // is 2038. The after part is min(1990, 2038 - min(3000, 1630)) = 408 and the before part
        // is min(3000, 1630) = 1630, starting at 1370, for a total of 2048.
        final int remainingLength = 2048 - newSelectionLength;
        // About 80% of the remainder goes before the selection. Space the after part cannot use is
        // given back to the before part.
        int actualAfterLength = Math.min(
                surroundingText.length() - end,
                remainingLength - Math.min(start, (int) (remainingLength * 0.8))
        );
        int actualBeforeLength = Math.min(start, remainingLength - actualAfterLength);
        int actualBeforeStart = start - actualBeforeLength;

        // If the first character to be included is a low surrogate, leave it out.
        if (Character.isLowSurrogate(surroundingText.charAt(actualBeforeStart))) {
            // Dropping the unpaired half keeps the stored text from starting mid code point. The
            // before length shrinks with it so offsets stay aligned.
            actualBeforeStart++;
            actualBeforeLength--;
        }

        // If the last character to be included is a high surrogate, leave it out.
        if (Character.isHighSurrogate(surroundingText.charAt(end +
                actualAfterLength - 1))) {
            actualAfterLength--;
        }

        final CharSequence subsetSurroundingText;
        // A kept selection gives one contiguous range. Otherwise the before and after parts are
        // joined and the stored selection is empty (head equals end).
        if (newSelectionLength == selectionLength) {
            subsetSurroundingText = surroundingText.subSequence(
                    actualBeforeStart,
                    actualBeforeStart + actualBeforeLength + newSelectionLength + actualAfterLength
            );
        } else {
            subsetSurroundingText = TextUtils.concat(
                    surroundingText.subSequence(
                            actualBeforeStart,
                            actualBeforeStart + actualBeforeLength
                    ),
                    surroundingText.subSequence(end, end + actualAfterLength)
            );
        }

        // The offsets are relative to the trimmed text, not to the original.
        setSurroundingTextFields(
                editorInfo,
                subsetSurroundingText,
                actualBeforeLength,
                actualBeforeLength + newSelectionLength
        );
    }

    public static void setSurroundingTextFields(
            final EditorInfo editorInfo,
            final CharSequence surroundingText,
            final int selectionHead,
            final int selectionEnd
    ) {
        // Any existing values under these three keys are overwritten.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The copy keeps spans. Null stays null, so null text is stored explicitly under the key.
        final SpannableStringBuilder ssb =
                surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence(CONTENT_SURROUNDING_TEXT_KEY, ssb);
        editorInfo.extras.putInt(CONTENT_SELECTION_HEAD_KEY, selectionHead);
        editorInfo.extras.putInt(CONTENT_SELECTION_END_KEY, selectionEnd);
    }

    /**
     * Version-specific static nested class, versions ≥ R.
     */
    public static final class Api30Impl {

        public static void setInitialSurroundingSubText(
                final EditorInfo editorInfo,
                final CharSequence subText
        ) {
            // Offset 0 marks the given text as starting at the beginning of the editor content.
            // The selection is read from initialSelStart and initialSelEnd.
            editorInfo.setInitialSurroundingSubText(subText, 0);
        }
    }
}
