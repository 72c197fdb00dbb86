/*
 * Keeps the annotation edit screen's form data in a SavedStateHandle so it survives process
 * recreation. Name, description, icon id, pin flag, tags and attachments are LiveData bound to
 * handle keys. The category and the optional string selections are Compose state saved through
 * AnnotationFormState. The lists of tags and attachments to remove are read from the handle once,
 * at construction. creationState and resultLiveData are plain in-memory LiveData and are not
 * restored.
 */
package annotation.edit

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.fendefen.sdk.annotations.model.AnnotationCategory
import creation.AnnotationCreationState
import tags.AnnotationTarget

class AnnotationEditViewModel(val state: SavedStateHandle) {

  @OptIn(SavedStateHandleSaveableApi::class)
  class AnnotationFormState(savedState: SavedStateHandle) {
    /**
     * The category is stored through categorySaver as its raw string and rebuilt by wrapping it.
     * When nothing is saved, it starts as the "generic" category.
     */
    var categoryState: AnnotationCategory by
        savedState.saveable(stateSaver = categorySaver) {
          mutableStateOf(AnnotationCategory("generic"))
        }

    /**
     * Each optional selection starts as null and is saved under its property name by the saveable
     * delegate.
     */
    var componentDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    var defectDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    var severityDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    var priorityDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    var actionsDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    var statusDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    var customDelegate: String? by savedState.saveable { mutableStateOf<String?>(null) }

    companion object {
      /** The category is stored by its raw value. */
      private val categorySaver =
          Saver<AnnotationCategory, String>(
              save = { it.rawValue },
              restore = { AnnotationCategory(it) },
          )
    }
  }

  /**
   * Returns the list stored under "tagsToDelete", or a fresh empty list if the key is missing.
   */
  private fun readTags(): MutableList<AnnotationTarget> =
      state.get<MutableList<AnnotationTarget>>("tagsToDelete") ?: mutableListOf()

  private fun readAttachments(): MutableList<Attachment.RemoteAttachment> =
      state.get<MutableList<Attachment.RemoteAttachment>>("attachmentsToRemove") ?: mutableListOf()

  val creationState = MutableLiveData<AnnotationCreationState>(AnnotationCreationState.Idle)

  val tagsToDelete: MutableList<AnnotationTarget> = readTags()

  val tagsLiveData: MutableLiveData<List<AnnotationTarget>> = state.getLiveData("tagsLiveData", emptyList())

  val attachmentsToRemove: MutableList<Attachment.RemoteAttachment> = readAttachments()

  val attachmentsLiveData: MutableLiveData<List<Attachment>> = state.getLiveData("attachmentsLiveData", emptyList())

  val nameLiveData: MutableLiveData<String> = state.getLiveData("nameLiveData", "")
  val descriptionLiveData: MutableLiveData<String> = state.getLiveData("descriptionLiveData", "")
  /**
   * When nothing is saved, this fixed icon id is the default.
   */
  public val iconIdLiveData: MutableLiveData<String> = state.getLiveData("iconIdLiveData", "delair::icon::annotate")
  val isPinnedToProjectLiveData: MutableLiveData<Boolean> = state.getLiveData("isPinnedToProjectLiveData", false)

  /**
   * Built from the same handle as the LiveData fields, so its saveable keys share their key space.
   */
  public val formState = AnnotationFormState(state)

  /**
   * It has no initial value, so observers receive nothing until a save result is posted.
   */
  val resultLiveData = MutableLiveData<SaveResult>()
}
