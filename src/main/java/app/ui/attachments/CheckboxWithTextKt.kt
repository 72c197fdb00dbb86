package app.ui.attachments

import C.u0_2
import C0.O0_2
import M.K_2
import M.X2_2
import T.l1_2

fun CheckboxWithText(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: g0.f_2?,
    composer: T.j,
    changed: Int,
    defaultFlags: Int
) {
    val group = composer.p(-488074294)
    var dirty: Int
    // Flags 1, 2 and 4 only mark text, checked and onCheckedChange as fixed. Only flag 8
    // substitutes a value, the modifier.
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (group.G(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (defaultFlags and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (group.c(checked)) 32 else 16)
    }
    if (defaultFlags and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (group.l(onCheckedChange)) 256 else 128)
    }
    val modifierDefaulted = defaultFlags and 8
    var actualModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (group.G(modifier)) 2048 else 1024)
    }
    // 1170 is 0b010_010_010_010: skip only when all four fields hold 2 and bit 12 is clear.
    if (dirty and 0x16db == 1170 && group.s()) {
        group.u()
    } else {
        if (modifierDefaulted != 0) actualModifier = g0.f_2.a_2.q
        val arrangement = C.c_2.g(8f)
        val verticalAlignment = g0.a_2.a_3.g
        val role = H0.i_2(1)
        // The whole row toggles the checked state.
        val rowModifier = androidx.compose.foundation.layout.f_2.d(
            g0.e_2.a(
                actualModifier,
                O0_2.a_5,
                H.d_2(
                    checked,
                    true,
                    role,
                    onCheckedChange
                )
            ), 16f
        )
        group.e(693286680)
        val measurePolicy = u0_2.a(arrangement, verticalAlignment, group)
        group.e(-1323940314)
        val compositeKeyHash = group.P
        val localMap = group.P()
        val nodeFactory = B0.e_2.a_2.b_5
        val skippableContent = z0.u_2.a(rowModifier)
        if (group.a !is T.d_2) {
            u0.d_2.o()
        }
        group.r()
        if (group.O) group.f(nodeFactory) else group.z()
        l1_2.a(group, B0.e_2.a_2.e, measurePolicy)
        l1_2.a(group, B0.e_2.a_2.d_4, localMap)
        val setCompositeKeyHash = B0.e_2.a_2.f
        // The hash is written when group.O holds or the stored value differs from
        // compositeKeyHash. Otherwise it is left as is.
        if (group.O || group.g() != compositeKeyHash) {
            T.q_2.c(compositeKeyHash, group, compositeKeyHash, setCompositeKeyHash)
        }
        G7.a_2.c(0, skippableContent, T.O0_2(group), group, 2058660585)
        // Only the row modifier holds onCheckedChange; this box is given the checked state alone.
        // Its flags take the checked field: 0x70 shr 3 = 0xe, or'ed with 0x30.
        K_2.a(
            checked,
            null,
            null,
            false,
            null,
            null,
            group,
            (dirty shr 3 and 0xe) or 0x30,
            60
        )
        // Only the text field, bits 1-3, is forwarded.
        X2_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, group, dirty and 0xe, 0, 131070
        )
        H7.a_2.b(group, false, true, false, false)
    }
    val scope = group.X()
    if (scope != null) {
        scope.d = CheckboxUpdateLambda(text, checked, onCheckedChange, actualModifier, changed, defaultFlags)
    }
}
