package vector.domain

import app.ui.TextResolver
import com.fendefen.infield.R

/**
 * Checks the text typed for a property value; load gives the error to show, or null when the text fits.
 */
class PropertyInputFilter(private val accepts: (String) -> Boolean, private val errorId: Int) {
    class Error(val message: TextResolver)

    fun load(value: String): Error? = if (value.isBlank() || accepts(value.trim())) null else Error(TextResolver.Id(errorId))

    companion object {
        val text = PropertyInputFilter({ true }, 0)
        val decimal = PropertyInputFilter({ it.toDoubleOrNull() != null }, R.string.property_invalid_decimal)
        val integer = PropertyInputFilter({ it.toIntOrNull() != null }, R.string.property_invalid_integer)
    }
}
