// SCAFFOLD (never lands on main): skeletons of login's classes ParamsSupplier kind 1 calls
package login

import android.content.Context
import androidx.fragment.app.Fragment

class LoginContentFragment : Fragment()
internal class LoginViewModelFactory(component: Any?, context: Context)
