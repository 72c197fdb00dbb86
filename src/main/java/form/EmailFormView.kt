package form

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

/** email_form: the email step. */
class EmailFormView(
    val root: LinearLayout,
    val emailInput: TextInputEditText,
    val errorText: TextView,
    val nextButton: Button,
    val progress: ProgressBar
)
