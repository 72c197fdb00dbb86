@file:JvmName("AlertDialogKt")

package app.ui.attachments

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun AlertDialog(
    message: String,
    cancelButtonText: String,
    confirmButtonText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onCancel goes both here and to the cancel button below, so both paths run the same
    // callback.
    AlertDialog(
        onDismissRequest = onCancel,
        // The confirm button runs onConfirm.
        confirmButton = { Button(onClick = onConfirm) { Text(confirmButtonText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelButtonText) } },
        text = { Text(message) },
    )
}
