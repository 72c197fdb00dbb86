/*
 * Handles the cancel dialog's confirm button by clearing the dialog flag, deleting the mission's
 * photo tree and then sending the return command.
 */
package annotation.edit

import android.content.DialogInterface
import navigation.NavigationCommand

class DeleteDownloadsClickListener(
    private val owner: CreateEditAnnotationFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(owner) {
            isShowingCancelDialog = false
            // Deletes the mission's files bottom-up, then leaves the screen
            photoFileStore.photoFile(
                projectId = projectId,
                missionId = missionId,
            ).apply {
                // Bottom-up order deletes files before their folders; the fold's result, true only
                // when every entry is gone, is discarded, so navigation runs either way.
                walkBottomUp()
                    .fold(initial = true) { acc, file ->
                        (file.delete() || !file.exists()) && acc
                    }
            }
            navigationController.navigate(NavigationCommand.ReturnCommand)
        }
    }
}
