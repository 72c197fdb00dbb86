package annotation.edit

import annotation.RemoteAttachmentStatusListener
import projects.OpenProjectAction
import toolbar.ToolbarMenuListener
import navigation.NavigationClickListener
import databinding.AnnotationFormBinding

/**
 * Connects the form's views to the fragment's handlers once, at construction. It keeps no state
 * beyond the adapter and the handlers.
 */
internal class AnnotationFormBinder(
    val binding: AnnotationFormBinding,
    remoteAttachmentStatusListener: RemoteAttachmentStatusListener,
    refreshAction: RefreshAction,
    saveCreateHandler: CreateEditAnnotationFragment.SaveCreateHandler,
    openProjectAction: OpenProjectAction,
    attachmentRemovedHandler: CreateEditAnnotationFragment.AttachmentRemovedHandler,
    tagAddedHandler: CreateEditAnnotationFragment.TagAddedHandler,
    tagRemovedHandler: CreateEditAnnotationFragment.TagRemovedHandler,
    nameChangedHandler: CreateEditAnnotationFragment.NameChangedHandler,
    descriptionChangedHandler: CreateEditAnnotationFragment.DescriptionChangedHandler,
    changeIconHandler: CreateEditAnnotationFragment.ChangeIconHandler,
    pinToProjectHandler: CreateEditAnnotationFragment.PinToProjectHandler
) {
    /**
     * attachmentRemovedHandler is never null, so every attachment holder shows its remove button.
     */
    private val adapter = AttachmentsAdapter(
        remoteAttachmentStatusListener,
        onItemClicked = NoOpAnnotationHandler(),
        onRemoveClicked = attachmentRemovedHandler
    )
    /**
     * Listeners that receive this binder, such as DispatchingClickListener, read these three
     * action fields.
     */
    val _onPrimaryAction: () -> Unit = refreshAction
    val _onSecondaryAction: () -> Unit = saveCreateHandler
    val _onTertiaryAction: () -> Unit = openProjectAction
    val iconHandler = PinToProjectCheckedHandler(pinToProjectHandler)
    init {
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        // With discriminator 0, a tap on the navigation icon calls _onPrimaryAction, which is the
        // refresh action.
        binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(0,this))
        binding.attachmentsRecycler.setAdapter(adapter)
        binding.addAttachmentButton.setOnClickListener(NavigationClickListener(1,this))
        binding.tags.onTagAddedListener = tagAddedHandler
        binding.tags.onTagRemovedListener = tagRemovedHandler
        binding.nameEditText.addTextChangedListener(NameChangedWatcher(nameChangedHandler))
        binding.descriptionEditText.addTextChangedListener(DescriptionChangedWatcher(descriptionChangedHandler))
        binding.changeIconButton.setOnClickListener(ChangeIconClickListener(changeIconHandler))
        binding.pinToProjectSwitch.setOnCheckedChangeListener(CheckedChangeListener(iconHandler))
    }
}
