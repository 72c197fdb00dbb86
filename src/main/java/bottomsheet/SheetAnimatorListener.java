/*
 * On each animation frame, reads the animator's Float value and passes it to o on the behavior's y
 * field; frames are skipped while y is null.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final BottomSheetBehavior sheet;

   public SheetAnimatorListener(BottomSheetBehavior behavior) {
	  this.sheet = behavior;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
	  float value = ((Float) animator.getAnimatedValue()).floatValue();
	  
	  BottomSheetBehavior behavior = this.sheet;
	  q6.f_2 materialShapeDrawable = behavior.y;
	  if (materialShapeDrawable != null) materialShapeDrawable.o(value);
   }
}
