/*
 * Shows one photo full screen and lets the user delete it when the view model allows. The view
 * model is created through Koin from the parcelable params stored under "photo_attachment" in the
 * arguments. The image is loaded from the source's URI with a placeholder, and the back arrow
 * navigates with ReturnCommand. Whether the delete dialog is open is saved in the instance state
 * so that it reopens after recreation. Confirming the dialog hands the deletion to the view model.
 */
package app.fullscreenphoto

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import com.fendefen.infield.R
import databinding.FragmentFullScreenPhotoBinding
import app.ui.BaseFragment
import app.ui.ImageSource
import navigation.NavigationCommand
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FullScreenPhotoFragment : BaseFragment(R.layout.fragment_full_screen_photo) {

    // The photo parameters come from the fragment arguments.
    private val viewModel: FullScreenPhotoViewModel by viewModel {
        val args = requireArguments()
        val photoAttachment = if (Build.VERSION.SDK_INT >= 33) {
            // API 33 and later use the typed overload; older versions use the deprecated untyped
            // call.
            args.getParcelable("photo_attachment", FullScreenPhotoParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("photo_attachment")
        }
        parametersOf(photoAttachment)
    }

    /**
     * Tracks whether the delete dialog is open. showDeleteDialog sets it to true, and either
     * button or a dismissal clears it.
     */
    private var deleteDialogShowing: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_is_showing_delete_dialog", deleteDialogShowing)
    }
     
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentFullScreenPhotoBinding.bind(view)
        val photoView = binding.photoView
        val toolbar = binding.toolbar

        val placeholderDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_photo)
        val imageAttachment: ImageSource = viewModel.fullScreenPhotoParams.imageAttachment

            photoView.load(imageAttachment.uri) {
            placeholder(placeholderDrawable)
        }

        toolbar.setNavigationOnClickListener {
            navigationController.navigate(NavigationCommand.ReturnCommand)
        }

            // The delete item shows only when canDelete is true, so the menu cannot reach the
            // dialog otherwise.
            toolbar.menu.findItem(R.id.action_delete).isVisible = viewModel.canDelete
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_delete -> showDeleteDialog()
                    else -> {
                        // ignore
                    }
                }
                // Every item click is reported as handled, including items other than delete.
                true
            }

        // On first creation the bundle is null, so the flag starts false.
        deleteDialogShowing = savedInstanceState?.getBoolean("key_is_showing_delete_dialog") ?: false

        if (deleteDialogShowing) {
                // Reopening the dialog sets the flag back to true, so it survives the next save as
                // well.
                showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.dialog_delete_annotation_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                deleteDialogShowing = false
                viewModel.onConfirmDeleteClick()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                deleteDialogShowing = false
            }
            .setOnDismissListener {
                deleteDialogShowing = false
            }
            .show()
        // The flag is set after show(), and the dismiss listener clears it again when the dialog
        // closes.
        deleteDialogShowing = true
    }
}
