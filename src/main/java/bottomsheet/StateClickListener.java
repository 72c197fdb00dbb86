/*
 * Binds a BottomSheetBehavior to one target state; each call to a ignores the view, passes that
 * state to the behavior's K and returns true.
 */
package bottomsheet;

import A1.A_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StateClickListener implements A_2 {
   public final BottomSheetBehavior sheet;
   public final int state;

   public StateClickListener(BottomSheetBehavior behavior, int state) {
      this.sheet = behavior;
      this.state = state;
   }

   @Override
   public final boolean a(View view) {
      this.sheet.K(this.state);
      return true;
   }
}
