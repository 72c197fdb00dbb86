package com.fendefen.infield.tag.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.fendefen.infield.R
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import databinding.ViewCreateTagBinding
import tags.AnnotationTarget
import tags.TagEditorActionListener

/**
 * Horizontal row that inflates its layout into itself, then binds the tag chip group and the value
 * field.
 */
class CreateTagView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    private val binding: ViewCreateTagBinding

    var onTagRemovedListener: ((AnnotationTarget) -> Unit)? = null
    var onTagAddedListener: ((AnnotationTarget) -> Unit)? = null

    init {
        // The layout is attached to this view, so the lookups below find its children; they must
        // run after this.
        LayoutInflater.from(context).inflate(R.layout.view_create_tag, this)
        // Looks up the inflated children; a missing one is reported by its resource name.
        val chipGroup = ViewBindings.findChildViewById<ChipGroup>(this, R.id.chip_group_tags)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.chip_group_tags)
            )
        val editTextTagValue =
            ViewBindings.findChildViewById<TextInputEditText>(this, R.id.edit_text_tag_value)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.edit_text_tag_value)
                )
        binding = ViewCreateTagBinding(chipGroup, editTextTagValue)
        orientation = HORIZONTAL
        // Runs last because the listener takes the finished binding.
        editTextTagValue.setOnEditorActionListener(TagEditorActionListener(binding, this))
    }

}
