/*
 * Extends c_2 with two boolean flags read from layout attributes and a stored progress value. The
 * g override fills animated and clipped from the AttributeSet. setProgress records the value and,
 * when r is positive, refreshes referencedViews from the parent ConstraintLayout by looking up
 * each q entry in that layout's q. Otherwise it treats the parent as a plain ViewGroup.
 */
package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.c_2;
import attrs.ConstraintAttrs;

public final class ProgressConstraintHelper extends c_2 implements MotionHost.MotionListener {
    public boolean animated;
    public boolean clipped;
    public float progress;
    public View[] referencedViews;

    protected ProgressConstraintHelper() {
        super(null);
    }

    @Override
    public final void g(AttributeSet attributeSet) {
        super.g(attributeSet);
        // Without an AttributeSet, both flags keep their current field values, which are false
        // unless set earlier.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ConstraintAttrs.progressHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Each index found updates one flag, using the current field as the default: index
                // 1 sets animated and index 0 sets clipped, and any other index is ignored.
                if (index == 1) {
                    this.animated = obtainStyledAttributes.getBoolean(index, this.animated);
                } else if (index == 0) {
                    this.clipped = obtainStyledAttributes.getBoolean(index, this.clipped);
                }
            }
            // Recycling hands the TypedArray back for reuse, so it must not be read after this
            // call.
            obtainStyledAttributes.recycle();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float f) {
        this.progress = f;
        int i = 0;
        // When r is positive, the parent must be a ConstraintLayout or the cast throws
        // ClassCastException. When r is zero or less, only a ViewGroup parent is needed.
        if (this.r > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            // Resolve the referenced ids into views, reusing the cached array when its size still fits.
            if (this.w == null || this.r != this.w.length) {
                this.w = new View[this.r];
            }
            for (int i2 = 0; i2 < this.r; i2++) {
                this.w[i2] = constraintLayout.q.get(this.q[i2]);
            }
            // referencedViews and w share the same array, so later writes into w also show through
            // referencedViews.
            this.referencedViews = this.w;
            while (i < this.r) {
                View view = this.referencedViews[i];
                i++;
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            boolean isHelper = viewGroup.getChildAt(i) instanceof ProgressConstraintHelper;
            i++;
        }
    }
}
