/*
 * Cursor exposing an index range, a string value and the next MatchCursor.
 */
package tokens;

import ranges.IndexRange;

public interface Cursor2 {

    IndexRange getRange();

    String getValue();

    MatchCursor next();
}
