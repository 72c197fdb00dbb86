package app.input;

import selection.Selection;
import selection.SelectionManager;
import text.TextValue;

public final class TextSelectionFactory {
    /**
     * Collapsed range at index 0.
     */
    public static final TextRange EMPTY_RANGE = new TextRange(0, 0);

    /**
     * Puts a collapsed caret at the end of the text, e.g. text length 5 gives range (5, 5).
     * manager must be a ServiceKeyHandlerMerged, or the cast throws.
     */
    public static final Selection createSelection(SelectionManager manager, TextValue textValue) {
        ((ServiceKeyHandlerMerged) manager).getClass();
        return new Selection(textValue, new TextRange(textValue.text.length(), textValue.text.length()));
    }
}
