package app.ui.attachments

import M.X2_2
import com.google.android.gms.internal.measurement.Z1_2

fun PaddedText(
    text: String,
    modifier: g0.f_2?,
    textAlign: U0.h_2?,
    composer: T.j,
    changed: Int,
    defaultFlags: Int
) {
    val group = composer.p(275376271)
    var dirty: Int
    if (defaultFlags and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (group.G(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefaulted = defaultFlags and 2
    var actualModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (group.G(modifier)) 32 else 16)
    }
    var actualTextAlign = textAlign
    if (changed and 0x380 == 0) {
        // The textAlign field is 128 whenever flag 4 is set, so a defaulted alignment never reads
        // as changed.
        dirty = dirty or (if (defaultFlags and 4 == 0 && group.G(textAlign)) 256 else 128)
    }
    if (dirty and 0x2db == 146 && group.s()) {
        group.u()
    } else {
        group.p0()
        // With bit 0 set and group.b0() false, defaults are not re-applied: the passed values
        // stand, and only the textAlign field is cleared.
        if (changed and 1 != 0 && !group.b0()) {
            group.u()
            if (defaultFlags and 4 != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            if (modifierDefaulted != 0) {
                actualModifier = g0.f_2.a_2.q
            }
            if (defaultFlags and 4 != 0) {
                // The default alignment is U0.h_2(3).
                actualTextAlign = U0.h_2(3)
                dirty = dirty and 0x380.inv()
            }
        }
        group.U()
        // actualModifier must be non-null here or the !! throws; only flag 2 on the lower branch
        // fills it in. The textAlign field shifted left by 21 lands in 0x70000000.
        X2_2.b(
            text,
            androidx.compose.foundation.layout.f_2.d(
                actualModifier!!.u(androidx.compose.foundation.layout.g_2.c),
                Z1_2.d(2131099750, group)
            ),
            0L, 0L, null, null, null, 0L, null, actualTextAlign, 0L, 0, false, 0, 0, null, null,
            group, (dirty and 0xe) or (dirty shl 21 and 0x70000000), 0, 130556
        )
    }
    val scope = group.X()
    if (scope != null) {
        scope.d = PaddedTextUpdateLambda(text, actualModifier, actualTextAlign, changed, defaultFlags)
    }
}
