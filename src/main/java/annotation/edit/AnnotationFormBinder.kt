/*
 * Connects the annotation form's views to the handlers passed in. Toolbar menu and navigation
 * clicks, the add-attachment and change-icon buttons, name and description edits, tag edits and
 * the pin switch each forward to one handler. Attachments are listed through an AttachmentsAdapter
 * whose item clicks go to a NoOpAnnotationHandler and whose remove buttons call the removal
 * handler. Every listener is set once in init, so the binding must already be inflated when the
 * binder is constructed.
 */
package annotation.edit

import annotation.RemoteAttachmentStatusListener
import androidx.core.widget.doAfterTextChanged
import databinding.AnnotationFormBinding

class AnnotationFormBinder(
    val binding: AnnotationFormBinding,
    remoteAttachmentStatusListener: RemoteAttachmentStatusListener,
    refreshAction: RefreshAction,
    saveCreateHandler: SaveCreateHandler,
    openProjectAction: () -> Unit,
    attachmentRemovedHandler: AttachmentRemovedHandler,
    tagAddedHandler: TagAddedHandler,
    tagRemovedHandler: TagRemovedHandler,
    nameChangedHandler: NameChangedHandler,
    descriptionChangedHandler: DescriptionChangedHandler,
    changeIconHandler: ChangeIconHandler,
    pinToProjectHandler: PinToProjectHandler
) {
    val adapter = AttachmentsAdapter(
        remoteAttachmentStatusListener,
        onItemClicked = NoOpAnnotationHandler(),
        onRemoveClicked = attachmentRemovedHandler
    )
    /**
     * These are public so listeners holding a reference to this binder, such as
     * DispatchingClickListener, can invoke them.
     */
    val _onPrimaryAction: () -> Unit = refreshAction
    val _onSecondaryAction: () -> Unit = saveCreateHandler
    val _onTertiaryAction: () -> Unit = openProjectAction
    /**
     * The pin handler is adapted into the (button, checked) function that CheckedChangeListener
     * calls on every switch change.
     */
    val iconHandler = PinToProjectCheckedHandler(pinToProjectHandler)
    init {
        binding.toolbar.setOnMenuItemClickListener { _onSecondaryAction(); true }
        // Discriminator 0 makes DispatchingClickListener call _onPrimaryAction, so navigation
        // clicks run the refresh action.
        binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(0,this))
        binding.attachmentsRecycler.setAdapter(adapter)
        binding.addAttachmentButton.setOnClickListener { _onTertiaryAction() }
        binding.tags.onTagAddedListener = tagAddedHandler
        binding.tags.onTagRemovedListener = tagRemovedHandler
        // doAfterTextChanged also fires for text set in code, and the handlers always receive the
        // whole current text.
        binding.nameEditText.doAfterTextChanged { nameChangedHandler(it.toString()) }
        binding.descriptionEditText.doAfterTextChanged { descriptionChangedHandler(it.toString()) }
        binding.changeIconButton.setOnClickListener(ChangeIconClickListener(changeIconHandler))
        binding.pinToProjectSwitch.setOnCheckedChangeListener(CheckedChangeListener(iconHandler))
    }
}
