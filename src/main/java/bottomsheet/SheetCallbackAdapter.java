/*
 * Implements s_2.a_2 by holding a BottomSheetBehavior and a hideable flag, both fixed at
 * construction.
 */
package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i6.s_2;

public final class SheetCallbackAdapter implements s_2.a_2 {
	
   public final boolean hideable;
   public final BottomSheetBehavior sheet;

   public SheetCallbackAdapter(BottomSheetBehavior sheet, boolean hideable) {
	  this.sheet = sheet;
	  this.hideable = hideable;
   }

}
