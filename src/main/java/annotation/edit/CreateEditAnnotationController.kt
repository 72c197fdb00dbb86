/*
 * Turns screen actions into use-case calls on a coroutine scope. The first load fills the shared
 * view model through loadUseCase. A save click writes the changes and then navigates back.
 */
package annotation.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.EventDispatcher
import navigation.NavigationCommand

class CreateEditAnnotationController(
  val state: AnnotationEditViewModel,
  val saveUseCase: SaveAnnotationUseCase,
  val coroutineScope: CoroutineScope,
  val navigationDispatcher: EventDispatcher,
  val loadUseCase: LoadAnnotationUseCase,
) {

  fun onFirstLoad() {
    coroutineScope.launch {
      loadUseCase.loadAnnotationInto(state)
    }
  }

  fun onSaveCreateAnnotationClicked() {
    coroutineScope.launch {
      saveUseCase.saveAnnotationChanges(state)
      // Runs only after saveAnnotationChanges returns in the same coroutine. If the save throws,
      // the screen does not navigate back.
      navigationDispatcher.dispatch(NavigationCommand.ReturnCommand)
    }
  }
}
