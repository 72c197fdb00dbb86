/*
 * Exposes a dismiss action to accessibility services only while the dialog's z flag is set: f
 * advertises the action and marks the node dismissable, and k cancels the dialog when that action
 * arrives.
 */
package bottomsheet;

import A1.w_2;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.view.tree.a_2;

public final class DialogAccessibilityDelegate extends a_2 {
   public final BottomSheetDialog dialog;

   public DialogAccessibilityDelegate(BottomSheetDialog sheetDialog) {
      this.dialog = sheetDialog;
   }

   @Override
   public final void f(View view, w_2 info) {
      View.AccessibilityDelegate delegate = this.q;
      AccessibilityNodeInfo nodeInfo = info.a;
      // The wrapped platform delegate fills in the default node info first, so the dismiss
      // settings are laid on top of it.
      delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);

      boolean dismissable;

      // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
      if (this.dialog.z) {
         info.a(1048576);
         dismissable = true;
      } else {
         dismissable = false;
      }

      nodeInfo.setDismissable(dismissable);
   }

   @Override
   public final boolean k(View view, int action, Bundle bundle) {
      if (action == 1048576) {
         BottomSheetDialog dialog = this.dialog;
         if (dialog.z) {
            dialog.cancel();
            return true;
         }
      }

      return super.k(view, action, bundle);
   }
}
