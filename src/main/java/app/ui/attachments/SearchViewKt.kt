package app.ui.attachments

import J.W_2
import M.G2_2
import M.P_2
import M.Q_2
import M.X2_2
import M.X_2
import M.g1_2
import M.x1_2
import T.M_2

fun SearchView(
    searchText: String,
    onSearchValueChanged: (String) -> Unit,
    hintText: String?,
    composer: T.j,
    changed: Int
) {
    // Each parameter has a three-bit field in dirty: bits 1-3 searchText, 4-6
    // onSearchValueChanged, 7-9 hintText. A field is filled here only when changed leaves it zero.
    val group = composer.p(-1637080088)
    var dirty: Int
    if (changed and 0xe == 0) {
        dirty = (if (group.G(searchText)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (group.l(onSearchValueChanged)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (group.G(hintText)) 256 else 128)
    }
    // 146 is 0b010_010_010: the body is skipped only when all three fields hold 2 and bit 9 is
    // clear.
    if (dirty and 0x2db == 146 && group.s()) {
        group.u()
    } else {
        group.e(1095179555)
        // The requester is stored in the slot on first run and read back afterwards, so the focus
        // effect and the field modifier share one instance.
        var focusRequesterSlot = group.g()
        val emptySlot = T.j.a_2.a
        if (focusRequesterSlot == emptySlot) {
            focusRequesterSlot = k0.r_2()
            group.A(focusRequesterSlot)
        }
        val focusRequester = focusRequesterSlot as k0.r_2
        group.T(false)

        // Request focus once when the view enters the composition.
        group.e(1095181363)
        var focusEffect = group.g()
        if (focusEffect == emptySlot) {
            // Built once and cached; it captures the same requester stored above.
            val requestFocus: suspend n8.C_2.() -> Unit = { focusRequester.a() }
            focusEffect = requestFocus
            group.A(focusEffect)
        }
        group.T(false)
        M_2.b(group, focusEffect as suspend n8.C_2.() -> Unit, true)

        val fieldModifier = androidx.compose.ui.focus.b_2.a(androidx.compose.foundation.layout.g_2.a, focusRequester)
        val colorLocal = X_2.a_5
        // Text, cursor and the tint mixed into the last colour all read the same local; fixedColor
        // fills two slots.
        val textColor = (group.B(colorLocal) as m0.t_2).a
        val fixedColor = m0.t_2.f
        val themeColor = (group.B(Q_2.a_5) as P_2).f()
        val cursorColor = (group.B(colorLocal) as m0.t_2).a
        val tintColor = (group.B(colorLocal) as m0.t_2).a
        val colors = G2_2.c(
            textColor, themeColor, fixedColor, fixedColor, cursorColor,
            m0.t_2.b(B3.c_2.m(0, group), tintColor), group, 1568662
        )

        val defaultOptions = W_2.e
        val optionC = defaultOptions.c
        val optionA = defaultOptions.a
        val optionB = defaultOptions.b
        // Same as the default options except the third argument, which is set to 3.
        val keyboardOptions = W_2(optionA, optionC, 3, optionB)

        x1_2.a(
            searchText,
            onSearchValueChanged,
            fieldModifier,
            false,
            false,
            null,
            null,
            b0.b_2.b(group, 2010353167, fun(content: T.j, flags: Int) {
                if (flags and 0xb == 2 && content.s()) {
                    content.u()
                } else {
                    // A null hint composes nothing in the placeholder slot.
                    hintText?.let {
                        X2_2.b(
                            it, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            content, 0, 0, 131070
                        )
                    }
                }
            }),
            null,
            // Trailing icon button, shown only while there is text.
            b0.b_2.b(group, 1303756561, fun(content: T.j, flags: Int) {
                if (flags and 0xb == 2 && content.s()) {
                    content.u()
                } else if (searchText.length > 0) {
                    content.e(-2051051871)
                    val callbackChanged = content.G(onSearchValueChanged)
                    var onClick = content.g()
                    // Rebuilt only when the callback changed or nothing is stored yet. Clicking
                    // sends "" through onSearchValueChanged.
                    if (callbackChanged || onClick == T.j.a_2.a) {
                        onClick = { onSearchValueChanged("") }
                        content.A(onClick)
                    }
                    content.E()
                    g1_2.a(
                        onClick as () -> Unit, null, false, null, SearchViewSingletons.iconButtonContent,
                        content, 24576, 14
                    )
                }
            }),
            false,
            null,
            keyboardOptions,
            null,
            true,
            1,
            0,
            null,
            null,
            colors,
            group,
            0x30c00000 or (dirty and 0xe) or (dirty and 0x70),
            221184,
            470392
        )
    }
    val scope = group.X()
    if (scope != null) {
        // Stores a re-run of this call with the same arguments and the original changed value.
        scope.d = SearchViewUpdateLambda(searchText, onSearchValueChanged, hintText, changed)
    }
}
