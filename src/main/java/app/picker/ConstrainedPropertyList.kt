/*
 * Draws a property list under an optional validation message, with side padding derived from the
 * width that scope.a() reports. invoke first settles its flags and may stop early. It then
 * computes the padding and builds the layout node through the composer. It adds message text only
 * for a Message state. Last, it hands the list, the delete callback and the padding to ItemList,
 * leaving that call's modifier and content null.
 */
package app.picker

import M.X2_2
import T.l1_2
import T.O0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import app.ui.attachments.contentMaxWidth

internal class ConstrainedPropertyList(
    private val validationState: PropertiesScreenState.ValidationState,
    private val properties: List<PropertyItem>,
    private val onDeleteClicked: (String) -> Unit
) : (C.k_2, T.j, Int) -> Unit {

    override fun invoke(scope: C.k_2, composer: T.j, flags: Int) {
        // When the bits under mask 14 are empty, composer.G(scope) fills them: 4 if it returns
        // true, 2 otherwise. For example, flags 0 with G false becomes 2.
        val changed = if (flags and 14 == 0) {
            flags or if (composer.G(scope)) 4 else 2
        } else {
            flags
        }
        // Drawing is skipped only when changed and 91 equal 18 and composer.s() is true. The value
        // 2 from above masks to 2, not 18, so it draws.
        if (changed and 91 == 18 && composer.s()) {
            composer.u()
            return
        }
        // When scope.a() is 100 above contentMaxWidth, dpChunk is 50, and paddedH becomes 58 once
        // 8 is added.
        val dpChunk = (scope.a() - contentMaxWidth) / 2

        // Side space that centres the list, never below zero, plus 8 of padding
        val innerH = i8.f_2.h(dpChunk, 0f)
        val paddedH = innerH + 8f

        composer.e(-483455358)
        val companion = g0.f_2.a_2.q
        val measurePolicy = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.C()
        val localMap = composer.x()
        val constructor = B0.e_2.a_2.b_5
        val content = z0.u_2.a(companion)
        // The composer's t() must be a T.d_2; otherwise u0.d_2.o() runs and a NullPointerException
        // is thrown.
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
        // H7.b_2.f is called only when composer.m() is true or g() no longer equals
        // compositeKeyHash.
        if (composer.m() || composer.g() != compositeKeyHash) {
            H7.b_2.f(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        H7.c_2.e(0, content, O0_2(composer), composer, 2058660585)
        // Any state other than Message adds no text, but this e call and the E after the block
        // still run, so the sequence of composer calls is the same either way.
        composer.e(1811869141)
        val state = validationState
        if (state is PropertiesScreenState.ValidationState.Message) {
            val message = B3.c_2.g(state.messageRes, composer)
            val resolved = (composer.B(M.Q_2.a_5) as M.P_2).b()
            val horizontalAlignModifier =
                g_2.l(companion).u(HorizontalAlignElement(g0.a_2.a_3.j))
            X2_2.b(
                message,
                f_2.d(horizontalAlignModifier, 8f),
                resolved,
                0L,
                null,
                null,
                null,
                0L,
                null,
                U0.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                130552
            )
        }
        composer.E()
        // paddedH fills the first and third slots of C.n0_2, and the other two get 0.
        val contentPadding = C.n0_2(paddedH, 0f, paddedH, 0f)
        ItemList(properties, onDeleteClicked, null, contentPadding, null, composer, 8, 20)
        composer.E()
        composer.F()
        composer.E()
        composer.E()
    }
}
