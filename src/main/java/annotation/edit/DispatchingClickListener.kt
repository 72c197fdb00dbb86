package annotation.edit

import android.view.View
import app.ui.BaseFragment
import navigation.NavigationCommand

// One listener class for two click targets; the discriminator picks which one the target is.
internal class DispatchingClickListener(
    private val discriminator: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * Any discriminator other than 0 takes the BaseFragment branch. A target of the wrong type
     * throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (discriminator) {
            0 -> (target as AnnotationFormBinder)._onPrimaryAction()
            else -> (target as BaseFragment).navigationController.navigate(NavigationCommand.ReturnCommand)
        }
    }
}
