/*
 * Shifts a view vertically while the IME inset animates: a scans the running animations, and the
 * first one whose type mask has the IME bit sets the view's translationY from Q5.a_2.c applied to
 * that animation's b(), bottomOffset and 0. The insets are returned unchanged.
 */
package bottomsheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import ui.view.tree.X_2;
import ui.view.tree.c0_2;

public final class BottomInsetsListener extends X_2.b_2 {
   public int initialPadding;
   public final View view;
   public int bottomOffset;
   public final int[] tmpLocation = new int[2];

   public BottomInsetsListener(View view) {
      this.view = view;
   }

   @Override
   public final c0_2 a(c0_2 insets, List<X_2> runningAnimations) {
      Iterator iterator = runningAnimations.iterator();

      int typeMask;
      int offset;

      while(iterator.hasNext()) {
         X_2 animation = (X_2)iterator.next();

         typeMask = animation.a.c();
         // 8 is the IME inset type
         if ((typeMask & 8) != 0) {
            offset = this.bottomOffset;
            float translation = Q5.a_2.c(animation.a.b(), offset, 0);
            this.view.setTranslationY(translation);
            break;
         }
      }

      return insets;
   }
}
