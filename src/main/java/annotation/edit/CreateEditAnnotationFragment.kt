/*
 * Hosts the form for creating an annotation from a geometry or editing an existing one by id, both
 * passed in the Params argument. onCreate reads the project, mission and params from the
 * arguments. onViewCreated binds the form, wiring handler objects that write user edits into the
 * controller's state and observers that push that state back into the views. The icon bottom sheet
 * and the cancel dialog are tracked in fields so that onSaveInstanceState can record them and
 * onViewCreated can reopen them after recreation. The path of a photo being taken also survives
 * recreation until the camera result arrives.
 */
package annotation.edit

import creation.AnnotationCreationState

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import annotation.RemoteAttachmentStatusListener
import app.map.LayerMapSupplier
import app.map.UiUpdateHandler
import app.ui.BaseFragment
import app.ui.PictureResultCallback
import app.ui.activityresult.TakePictureContract
import com.fendefen.infield.R
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import databinding.AnnotationFormBinding
import annotation.icon.AnnotationIconsProvider
import kotlinx.coroutines.launch
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import app.fullscreenphoto.PhotoFileStore
import app.theme.AppTheme

/**
 * Bundle keys for state that must survive recreation; the bottom sheet key is left out when no
 * sheet was shown.
 */
private const val KEY_SAVED_TAKEN_PHOTO_PATH = "KEY_SAVED_TAKEN_PHOTO_PATH"
private const val KEY_SAVED_IS_SHOWING_CANCEL_DIALOG = "KEY_SAVED_IS_SHOWING_CANCEL_DIALOG"
private const val KEY_SAVED_BOTTOM_SHEET_STATE = "KEY_SAVED_BOTTOM_SHEET_STATE"

class CreateEditAnnotationFragment : BaseFragment(R.layout.annotation_form) {
    /**
     * Launch argument: GeometryParams carries a new annotation's geometry as JSON, and
     * AnnotationParams names an annotation to edit. Because the type is sealed, the title when can
     * cover both cases without an else.
     */
    sealed class Params : Parcelable {
        @Parcelize
        class GeometryParams(val geometryJson: String, val uri: String?) : Params() {
            /**
             * Not parcelled. It is rebuilt lazily through SwitchableAction on first access, so
             * only geometryJson and uri pass through the Bundle.
             */
            @IgnoredOnParcel
            val geometry: Geometry by lazy { SwitchableAction(0, this)() as Geometry }
        }

        @Parcelize
        class AnnotationParams(val annotationId: String) : Params()
    }

    /**
     * Path of the file handed to the camera, or null. It is saved in the Bundle so the result
     * callback can still find it after recreation.
     */
    var takenPhotoPath: String? = null
    lateinit var projectId: String
    lateinit var missionId: String
    lateinit var params: Params
    /**
     * The icon sheet now shown, or null. It is cleared in onDestroyView, and whether it is set
     * decides if its state is saved.
     */
    var bottomSheet: AnnotationIconsBottomSheet? = null
    /**
     * True while the cancel dialog is up. It stops onBackRequested from opening a second dialog
     * and is saved for recreation.
     */
    var isShowingCancelDialog = false
    /**
     * Registered in a field initializer, so during construction, before the fragment starts. The
     * callback appends the returned file to the attachments as a LocalAttachment built from its
     * file URI.
     */
    val pickImageLauncher =
        registerForActivityResult(TakePictureContract(), PictureResultCallback(this::takenPhotoPath) { file ->
            val state = viewModel.controller.state
            state.attachmentsLiveData.value = state.attachmentsLiveData.value.orEmpty() + Attachment.LocalAttachment(Uri.fromFile(file))
        })

    /**
     * The view model's controller holds the state that every handler and observer below reads and
     * writes.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: AnnotationViewModel by viewModel(parameters = LayerMapSupplier(2, this) as ParametersDefinition)
    val iconsProvider: AnnotationIconsProvider by inject()
    val photoFileStore: PhotoFileStore by inject()
    val remoteAttachmentStatusListener: RemoteAttachmentStatusListener by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null on a first creation; after recreation it restores the path of a photo still being
        // taken.
        takenPhotoPath = savedInstanceState?.getString(KEY_SAVED_TAKEN_PHOTO_PATH)
        // Both ids are required arguments, and a missing one throws here.
        projectId = requireArguments().getString("project_id")!!
        missionId = requireArguments().getString("mission_id")!!
        val args = requireArguments()
        // From API 33 the typed getParcelable is used; older versions use the untyped call with a
        // safe cast. In either case a missing or wrong-typed argument throws at the !!.
        params = (
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("annotation_params", Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("annotation_params") as? Params
            }
        )!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet shows icons through viewLifecycleOwner's scope, so it is dismissed together
        // with the view.
        bottomSheet?.bottomSheetDialog?.dismiss()
        bottomSheet = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_SAVED_TAKEN_PHOTO_PATH, takenPhotoPath)
        outState.putBoolean(KEY_SAVED_IS_SHOWING_CANCEL_DIALOG, isShowingCancelDialog)
        // Saves the sheet's behavior state, for example half expanded. If no sheet is open, the
        // key is removed so a restore does not reopen one.
        bottomSheet?.let { outState.putInt(KEY_SAVED_BOTTOM_SHEET_STATE, it.bottomSheetDialog.behavior.state) }
            ?: outState.remove(KEY_SAVED_BOTTOM_SHEET_STATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped when saved state exists, so onFirstLoad runs only on a fresh start and not on
        // each recreation.
        if (savedInstanceState == null) {
            viewModel.controller.onFirstLoad()
        }

        val binding = AnnotationFormBinding.bind(view)
        with(binding) {
            // A geometry selects the create text for a point, line or polygon, and any other
            // geometry type throws. An annotation id selects the edit text.
            toolbar.setTitle(
                getString(
                    when (val currentParams = params) {
                        is Params.GeometryParams -> when (currentParams.geometry) {
                            is Point -> R.string.create_point_annotation
                            is LineString -> R.string.create_line_annotation
                            is Polygon -> R.string.create_polygon_annotation
                            else -> throw IllegalArgumentException("Unsupported geometry type")
                        }
                        is Params.AnnotationParams -> R.string.edit_annotation
                    }
                )
            )
            // Pinning to the project is offered only when creating from a geometry, not when
            // editing.
            pinToProjectSwitch.visibility = when (params) {
                is Params.GeometryParams -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Each controller-based handler writes one kind of edit into the shared state, while
        // RefreshAction and ChangeIconHandler receive the fragment itself.
        val formBinder = AnnotationFormBinder(
            binding,
            remoteAttachmentStatusListener,
            RefreshAction(this),
            SaveCreateHandler(viewModel.controller),
            ::takePicture,
            AttachmentRemovedHandler(viewModel.controller),
            TagAddedHandler(viewModel.controller),
            TagRemovedHandler(viewModel.controller),
            NameChangedHandler(viewModel.controller),
            DescriptionChangedHandler(viewModel.controller),
            ChangeIconHandler(this),
            PinToProjectHandler(viewModel.controller)
        )

        val composeView = binding.composeView
        // The composition is disposed with the view tree's lifecycle, so it does not outlive the
        // view while the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme { AnnotationPanel(viewModel.controller.state.formState) }
        }

        val formState = viewModel.controller.state
        formState.attachmentsLiveData.observe(viewLifecycleOwner) { formBinder.adapter.submitList(it) }
        formState.creationState.observe(viewLifecycleOwner, UpdateProgressVisibilityAction(binding, this)::invoke)
        formState.tagsLiveData.observe(viewLifecycleOwner, UiUpdateHandler(3, binding)::invoke)
        formState.nameLiveData.observe(viewLifecycleOwner, SetTextIfChangedAction(formBinder)::invoke)
        // Compares first so that text equal to what is shown is not rewritten, which would reset
        // the cursor during typing.
        formState.descriptionLiveData.observe(viewLifecycleOwner) {
            if (binding.descriptionEditText.text.toString() != it) binding.descriptionEditText.setText(it)
        }
        formState.iconIdLiveData.observe(viewLifecycleOwner, LaunchCreateAnnotationAction(this, formBinder)::invoke)
        // The icon label and image are visible only while the result reports success.
        formState.resultLiveData.observe(viewLifecycleOwner) {
            binding.iconTextView.visibility = if (it.success) View.VISIBLE else View.GONE
            binding.iconImageView.visibility = if (it.success) View.VISIBLE else View.GONE
        }
        formState.isPinnedToProjectLiveData.observe(viewLifecycleOwner) {
            // The listener is detached while the state is set, so the change is not sent back.
            binding.pinToProjectSwitch.setOnCheckedChangeListener(null)
            binding.pinToProjectSwitch.isChecked = it
            binding.pinToProjectSwitch.setOnCheckedChangeListener(CheckedChangeListener(formBinder.iconHandler))
        }

        // Reopen the bottom sheet and the cancel dialog that were visible before recreation
        if (savedInstanceState != null) {
            // -1 means the key is missing, so no sheet was open. Any other value is a behavior
            // state passed straight to showBottomSheet.
            val bottomSheetState = savedInstanceState.getInt(KEY_SAVED_BOTTOM_SHEET_STATE, -1)
            if (bottomSheetState != -1) {
                showBottomSheet(bottomSheetState)
            }
            // Read before showCancelDialog runs, which sets the flag to true again.
            isShowingCancelDialog = savedInstanceState.getBoolean(KEY_SAVED_IS_SHOWING_CANCEL_DIALOG)
            if (isShowingCancelDialog) {
                showCancelDialog()
            }
        }
    }

    /**
     * Calls onBackRequested on every back press and returns true whether or not a dialog opened.
     */
    override fun isBackEnabled(): Boolean {
        onBackRequested()
        return true
    }

    fun onBackRequested() {
        // No dialog while the creation state is Expanded, which SaveCreateHandler sets on save,
        // nor while one is already showing.
        if (viewModel.controller.state.creationState.value != AnnotationCreationState.Expanded && !isShowingCancelDialog) {
            showCancelDialog()
        }
    }

    /**
     * state is a BottomSheetBehavior state: half expanded when it comes from ChangeIconHandler, or
     * the saved value on restore.
     */
    fun showBottomSheet(state: Int) {
        val sheet = AnnotationIconsBottomSheet(
            requireContext(),
            iconsProvider,
            viewLifecycleOwner.lifecycleScope,
            { iconId: String ->
                viewModel.controller.state.iconIdLiveData.value = iconId
                // Dismisses through the field, which is assigned once construction is done, so the
                // lambda reaches the current sheet.
                bottomSheet?.bottomSheetDialog?.dismiss()
            },
            ClearDialogDismissListener(this)
        )
        val bottomSheetDialog = sheet.bottomSheetDialog
        bottomSheetDialog.show()
        // Set after show(); the caller supplies it, so a restore reopens the sheet at its previous
        // height.
        bottomSheetDialog.behavior.state = state
        // Icons load in the view lifecycle scope, so loading is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { sheet.showIcons() }
        bottomSheet = sheet
    }

    fun showCancelDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.cancel_annotation_message)
        // Discard, cancel and dismissal each get a listener that holds the fragment.
        builder.setPositiveButton(R.string.cancel_annotation_discard, DeleteDownloadsClickListener(this))
        builder.setNegativeButton(android.R.string.cancel, ResetFlagClickListener(this))
        builder.setOnDismissListener(ResetFlagDismissListener(this))
        builder.create().show()
        // Set once the dialog is shown, so that onBackRequested and onSaveInstanceState treat it
        // as open.
        isShowingCancelDialog = true
    }

    /** Takes a picture into the mission's photo folder; the camera writes it through the FileProvider. */
    fun takePicture() {
        val file = photoFileStore.newPhotoFile(projectId, missionId)
        // Stored before launch so the result callback knows which file was written, even after
        // recreation.
        takenPhotoPath = file.path
        // The authority is the package name plus ".fileprovider", and FileProvider requires it to
        // match a declared provider.
        pickImageLauncher.launch(FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file))
    }
}
