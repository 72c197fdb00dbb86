/*
 * Consumes every touch event by returning true and does nothing else.
 */
package bottomsheet;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
