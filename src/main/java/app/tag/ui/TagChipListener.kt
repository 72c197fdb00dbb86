package app.tag.ui

import android.view.View
import com.fendefen.infield.tag.ui.CreateTagView
import tags.AnnotationTarget

/** Closing a tag's chip removes the chip and tells the view's onTagRemovedListener. */
class TagChipListener(val view: CreateTagView, val kind: Int, val tag: AnnotationTarget) : View.OnClickListener {
    override fun onClick(chip: View) {
        view.binding.chipGroup.removeView(chip)
        view.onTagRemovedListener?.invoke(tag)
    }
}
