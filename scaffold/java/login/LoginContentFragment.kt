// SCAFFOLD (never lands on main): skeleton of the real LoginContentFragment (members map-edit calls)
package login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class LoginContentFragment {
    val resultLauncher: ActivityResultLauncher<Intent> get() = TODO()
}
