/*
 * Cancels the dialog on click when it is showing, its z flag is set and the theme's
 * close-on-touch-outside attribute allows it.
 */
package bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;

   public OutsideTouchListener(BottomSheetDialog sheetDialog) {
      this.dialog = sheetDialog;
   }

   public final void onClick(View view) {
      BottomSheetDialog dialog = this.dialog;
      if (dialog.z && dialog.isShowing()) {
         // The attribute is read from the theme once and cached in A, with B marking it as loaded;
         // a theme without the attribute counts as true.
         if (!dialog.B) {
            // android.R.attr.windowCloseOnTouchOutside
            TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{16843611});
            dialog.A = attributes.getBoolean(0, true);
            attributes.recycle();
            dialog.B = true;
         }

         if (dialog.A) {
            dialog.cancel();
         }

      }
   }
}
