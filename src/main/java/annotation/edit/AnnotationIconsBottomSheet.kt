/*
 * Builds a bottom sheet dialog that lists annotation icons grouped by category and reports the id
 * of a tapped icon through onCategorySelected. The dialog and its root layout are created at
 * construction. The groups are filled only when populateIconGroups runs: it loads the icons on the
 * provider's dispatcher, then inflates one titled group per category and adds one image view per
 * icon.
 */
package annotation.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import annotation.icon.AnnotationIconCategory
import annotation.icon.AnnotationIconsProvider
import coil.load
import com.fendefen.infield.R
import databinding.AnnotationIconsGroupBinding
import databinding.AnnotationIconsSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.withContext

// Title string resource of each icon category, by declaration order
private val AnnotationIconCategory.label: Int
    get() = when (ordinal) {
        // The title is chosen by enum ordinal, so reordering the AnnotationIconCategory constants
        // changes which title each category shows, and an ordinal above 7 throws
        // NoWhenBranchMatchedException.
        0 -> R.string.icon_category_production
        1 -> R.string.icon_category_traffic
        2 -> R.string.icon_category_env
        3 -> R.string.icon_category_machines
        4 -> R.string.icon_category_safety
        5 -> R.string.icon_category_planning
        6 -> R.string.icon_category_various
        7 -> R.string.icon_category_water
        else -> throw NoWhenBranchMatchedException()
    }

class AnnotationIconsBottomSheet(
    private val context: Context,
    private val annotationIconsProvider: AnnotationIconsProvider,
    ownerActivity: LifecycleCoroutineScope,
    private val onCategorySelected: (String) -> Unit,
    onDismiss: ClearDialogDismissListener
) {
    val bottomSheetDialog: BottomSheetDialog
    private val binding: AnnotationIconsSheetBinding
    /**
     * The binding is inflated first so that its root can become the dialog's content view, and the
     * dismiss listener given to the constructor is attached here.
     */
    init {
        binding = AnnotationIconsSheetBinding.inflate(LayoutInflater.from(context))
        bottomSheetDialog = BottomSheetDialog(context).apply {
            setContentView(binding.root)
            setOnDismissListener(onDismiss)
        }
    }

    /**
     * Initializes UI elements and fetches group data.
     */
    internal suspend fun populateIconGroups() {
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.annotation_icons_size)
        // Only the icon lookup runs on the provider's dispatcher; the views below are created
        // after withContext returns, back on the caller's own context.
        val iconsByCategories = withContext(annotationIconsProvider.dispatcher) {
            annotationIconsProvider.getIconsByCategories()
        }
        // Each category entry yields one inflated group with a localized title, appended to
        // groupsContainer in the order the provider returns them.
        iconsByCategories.forEach { (group, icons) ->
            val groupBinding = AnnotationIconsGroupBinding.inflate(
                LayoutInflater.from(context)
            )
            groupBinding.title.text = context.getString(group.label)
            binding.groupsContainer.addView(groupBinding.root)
            binding.toolbar.setNavigationOnClickListener {
                bottomSheetDialog.dismiss()
            }

            val itemIds = icons.map { iconWithBitmap ->
                val onIconClicked: (String) -> Unit = { id -> onCategorySelected(id) }
                // Every icon gets a square of iconSize pixels, is centered without scaling and
                // gets a generated id so that the group's flow helper can reference it.
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER
                    layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                    id = View.generateViewId()
                }

                imageView.load(iconWithBitmap.bitmap)
                imageView.setOnClickListener(IconClickListener(onIconClicked, iconWithBitmap))
                groupBinding.root.addView(imageView)
                imageView.id
            }
            // The group's flow helper receives the ids collected above and lays out the views that
            // carry them.
            groupBinding.flow.referencedIds = itemIds.toIntArray()
        }

    }
}
