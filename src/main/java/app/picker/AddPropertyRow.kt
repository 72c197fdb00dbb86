/*
 * Draws SearchBarRow, given the form state and three callbacks, inside a layout node that the
 * composer sets up before the row. The layout takes its measure policy from C.m_2.a and its
 * content from z0.u_2.a. An M.m0_2.a element is emitted first, then the row. The e, r, E and F
 * calls on the composer run in a fixed order around that content.
 */
package app.picker

import T.l1_2
import T.O0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import vector.domain.PropertyType
import app.ui.attachments.contentMaxWidth

internal class AddPropertyRow(
    private val onAddClicked: () -> Unit,
    private val addPropertyFormState: AddPropertyFormState,
    private val onPropertyTextChanged: (String) -> Unit,
    private val onPropertyTypeChanged: (PropertyType) -> Unit
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, flags: Int) {
        // With flags 2, flags and 11 is 2, so when composer.s() is true nothing is drawn. With
        // flags 3 the mask gives 3, so the row is always drawn.
        if ((flags and 11) == 2 && composer.s()) {
            composer.u()
            return
        }
        composer.e(-483455358)
        val companion = g0.f_2.a_2.q
        val measurePolicy = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.C()
        val localMap = composer.x()
        val constructor = B0.e_2.a_2.b_5
        val content = z0.u_2.a(companion)
        // composer.t() must be a T.d_2. Any other value runs u0.d_2.o() and then throws
        // NullPointerException.
        if (composer.t() !is T.d_2) {
            u0.d_2.o()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.f(constructor)
        } else {
            composer.z()
        }
        l1_2.a(composer, B0.e_2.a_2.e, measurePolicy)
        l1_2.a(composer, B0.e_2.a_2.d_4, localMap)
        val setCompositeKeyHash = B0.e_2.a_2.f
        // H7.b_2.f runs when composer.m() is true or the stored g() differs from compositeKeyHash.
        // An unchanged hash skips it.
        if (composer.m() || composer.g() != compositeKeyHash) {
            H7.b_2.f(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        H7.c_2.e(0, content, O0_2(composer), composer, 2058660585)
        M.m0_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
        val centerHorizontally = g0.a_2.a_3.j
        val element = HorizontalAlignElement(centerHorizontally)
        val maxWidth = contentMaxWidth
        // HorizontalAlignElement centres the row, and f_2.d adds 8 on top of g_2.l.
        val rowModifier = f_2.d(g_2.l(element), 8f)
        SearchBarRow(
            onAddClicked,
            addPropertyFormState,
            onPropertyTextChanged,
            onPropertyTypeChanged,
            rowModifier,
            composer,
            0,
            0
        )
        composer.E()
        composer.F()
        composer.E()
        composer.E()
    }
}
