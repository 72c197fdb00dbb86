package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fendefen.infield.R
import com.fendefen.infield.tag.ui.CreateTagView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText

/** The views of annotation_form. */
class AnnotationFormBinding(val root: View) {
    val toolbar = ViewCompat.requireViewById<MaterialToolbar>(root, R.id.toolbar)
    val attachmentsRecycler = ViewCompat.requireViewById<RecyclerView>(root, R.id.attachmentsRecycler)
    val addAttachmentButton = ViewCompat.requireViewById<Button>(root, R.id.addAttachmentButton)
    val tags = ViewCompat.requireViewById<CreateTagView>(root, R.id.tags)
    val nameEditText = ViewCompat.requireViewById<EditText>(root, R.id.nameEditText)
    val descriptionEditText = ViewCompat.requireViewById<EditText>(root, R.id.descriptionEditText)
    val changeIconButton = ViewCompat.requireViewById<Button>(root, R.id.changeIconButton)
    val pinToProjectSwitch = ViewCompat.requireViewById<SwitchMaterial>(root, R.id.pinToProjectSwitch)
    val composeView = ViewCompat.requireViewById<ComposeView>(root, R.id.composeView)
    val createAnnotationProgressBar = ViewCompat.requireViewById<ProgressBar>(root, R.id.createAnnotationProgressBar)
    val uploadingScrimView = ViewCompat.requireViewById<View>(root, R.id.uploadingScrimView)
    val iconImageView = ViewCompat.requireViewById<ImageView>(root, R.id.iconImageView)
    val iconTextView = ViewCompat.requireViewById<TextView>(root, R.id.iconTextView)

    companion object {
        fun bind(view: View) = AnnotationFormBinding(view)
    }
}

/** item_attachment: the photo and its remove button. */
class AttachmentItemBinding(val root: FrameLayout, val imageView: ShapeableImageView, val removeImageBtn: FloatingActionButton)

/** annotation_icons_sheet: one group per icon category. */
class AnnotationIconsSheetBinding(val root: LinearLayout) {
    val toolbar = ViewCompat.requireViewById<MaterialToolbar>(root, R.id.toolbar)
    val groupsContainer = ViewCompat.requireViewById<LinearLayout>(root, R.id.groupsContainer)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            AnnotationIconsSheetBinding(inflater.inflate(R.layout.annotation_icons_sheet, null, false) as LinearLayout)
    }
}

/** annotation_icons_group: a category title and the flow of its icons. */
class AnnotationIconsGroupBinding(val root: ConstraintLayout) {
    val title = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val flow = ViewCompat.requireViewById<Flow>(root, R.id.flow)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            AnnotationIconsGroupBinding(inflater.inflate(R.layout.annotation_icons_group, null, false) as ConstraintLayout)
    }
}

/** view_create_tag: the tag chips and the field a new tag is typed in. */
class ViewCreateTagBinding(val chipGroupTags: ChipGroup, val editTextTagValue: TextInputEditText)

/** fragment_full_screen_photo. */
class FragmentFullScreenPhotoBinding(val root: View) {
    val toolbar = ViewCompat.requireViewById<MaterialToolbar>(root, R.id.toolbar)
    val photoView = ViewCompat.requireViewById<ImageView>(root, R.id.photoView)

    companion object {
        fun bind(view: View) = FragmentFullScreenPhotoBinding(view)
    }
}
