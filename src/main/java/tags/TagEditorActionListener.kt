package tags

import android.view.KeyEvent
import android.widget.TextView
import com.fendefen.infield.tag.ui.CreateTagView
import com.google.android.material.chip.Chip
import databinding.ViewCreateTagBinding

/**
 * The typed text becomes a new tag (its text is also its id until the server creates it): a chip
 * that removes itself when closed, and onTagAddedListener is told. Blank text adds nothing.
 */
class TagEditorActionListener(
    private val binding: ViewCreateTagBinding,
    private val view: CreateTagView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val text = binding.editTextTagValue.text.toString().trim()
        if (text.isBlank()) return false
        val tag = AnnotationTarget(text, text)
        binding.chipGroupTags.addView(Chip(view.context).apply {
            this.text = text
            isCloseIconVisible = true
            setOnCloseIconClickListener {
                binding.chipGroupTags.removeView(this)
                view.onTagRemovedListener?.invoke(tag)
            }
        })
        binding.editTextTagValue.setText("")
        view.onTagAddedListener?.invoke(tag)
        return true
    }
}
