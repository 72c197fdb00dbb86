/*
 * Draws a details panel as composable functions. renderScaffold builds a column from a title row
 * and renderBody. renderBody keeps the selected DetailsTab in a holder and draws the tab strip
 * under that row. For Content it then shows the placeholder or the image, and for Loading a single
 * aligned element. A tab click runs a kind-0 ClickAction, which passes its tab to the callback
 * that writes holder.value; renderBody reads that value to choose what to show. All six functions
 * fold each parameter into a changed bitmask, take the buffer.u branch instead of their body when
 * the mask and buffer.s allow, and store a lambda in scope.d that calls themselves again.
 */
package app.screens

import C.A0_2
import C.u0_2
import C2.P_2
import M.B2_2
import M.G1_2
import M.Q_2
import M.X2_2
import M.Y2_2
import M.Z2_2
import M.g1_2
import M.u2_2
import M.v2_2
import T.O0_2
import T.i0_2
import T.l1_2
import T.q_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.attachments.ImageViewKt
import app.views.PlaceholderViewKt
import com.google.android.gms.internal.measurement.Z1_2
import flight.map.ComposeHelpers

/**
 * Shows state.image.source through ImageView inside a box. The modifier chain runs from fill
 * through g_2.e to a click handler, and boxScope applies the alignment last.
 */
fun renderImage(state: UiState.Content, sink: T.j, changed: Int) {
    val buffer = sink.p(2100052416)
    // When the caller left bits 0xE clear, the state's field is filled from buffer.G: 4 if it is
    // true, 2 if not. For example, changed 0 becomes flags 4 or 2, while changed 4 passes through
    // unchanged.
    val flags = if ((changed and 0xE) == 0) {
        changed or (if (buffer.G(state)) 4 else 2)
    } else {
        changed
    }
    // Mask 0xB keeps the lowest bit and bits 1 and 3 of the state field. Only flags whose state
    // field reads 2 with the lowest bit clear can take the buffer.u branch, and then only if
    // buffer.s is true.
    if ((flags and 0xB) == 2 && buffer.s()) {
        buffer.u()
    } else {
        buffer.e(733328855)
        val fill = g0.f_2.a_2.q
        val boxMeasure = C.g_2.c(g0.a_2.a_3.a, false, buffer)
        buffer.e(-1323940314)
        val groupKey = buffer.P
        val compositionLocal = buffer.P()
        val factory = B0.e_2.a_2.b_5
        val applier = z0.u_2.a(fill)
        if (buffer.a !is T.d_2) {
            u0.d_2.o()
        }
        buffer.r()
        // buffer.O picks between buffer.f(factory) and buffer.z. The same branch and the two
        // l1_2.a writes after it recur in renderLabelRow and renderBody, and in renderScaffold
        // through content.m().
        if (buffer.O) {
            buffer.f(factory)
        } else {
            buffer.z()
        }
        l1_2.a(buffer, B0.e_2.a_2.e, boxMeasure)
        l1_2.a(buffer, B0.e_2.a_2.d_4, compositionLocal)
        val setter = B0.e_2.a_2.f
        // q_2.c runs only when buffer.O is set or buffer.g no longer returns the groupKey read
        // before buffer.r.
        if (buffer.O || buffer.g() != groupKey) {
            q_2.c(groupKey, buffer, groupKey, setter)
        }
        G7.a_2.c(0, applier, O0_2(buffer), buffer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.c_2.a
        val source = state.image.source
        val sized = androidx.compose.foundation.layout.g_2.e(fill, 0.0f, 300, 1)
        buffer.e(-1174523190)
        // changedFlag is 1 exactly when the state field equals 4. With flags 4 the handler is
        // rebuilt; with flags 2 the stored one is kept unless buffer.g returns T.j.a_2.a.
        val changedFlag = if ((flags and 0xE) == 4) 1 else 0
        var onClick = buffer.g()
        if (changedFlag != 0 || onClick == T.j.a_2.a) {
            // A new ContentClickAction goes to buffer.A only when it is rebuilt. Otherwise the
            // object that buffer.g returned is used again.
            onClick = ContentClickAction(0, state)
            buffer.A(onClick)
        }
        buffer.T(false)
        // onClick is cast to () -> Unit here, so the stored object must be a zero-argument
        // function or this throws ClassCastException.
        ImageViewKt.ImageView(
            source,
            boxScope.a(androidx.compose.foundation.e_2.c(sized, onClick as () -> Unit), g0.a_2.a_3.b),
            null,
            buffer,
            0,
            4,
        )
        H7.a_2.b(buffer, false, true, false, false)
    }
    val scope = buffer.X()
    if (scope != null) {
        // The lambda ignores its Int argument and passes changed or 1. Changed 0, for example,
        // calls again with 1, so every repeat call has the lowest bit set.
        scope.d = { b: T.j, i: Int -> renderImage(state, b, changed or 1) }
    }
}

/**
 * Shows state.placeholder through PlaceholderView with the FillElement g_2.b. Unlike renderImage,
 * it opens no box and attaches no click handler.
 */
fun renderPlaceholder(state: UiState.Content, sink: T.j, changed: Int) {
    val buffer = sink.p(744346257)
    val flags = if ((changed and 0xE) == 0) {
        changed or (if (buffer.G(state)) 4 else 2)
    } else {
        changed
    }
    if ((flags and 0xB) == 2 && buffer.s()) {
        buffer.u()
    } else {
        val fillModifier: FillElement = androidx.compose.foundation.layout.g_2.b
        PlaceholderViewKt.PlaceholderView(state.placeholder, fillModifier, null, null, buffer, 56, 12)
    }
    val scope = buffer.X()
    if (scope != null) {
        scope.d = { b: T.j, i: Int -> renderPlaceholder(state, b, changed or 1) }
    }
}

/**
 * Lays out a row: first the text, which carries a weight, then g1_2.a with onClick and
 * PanelSingletons.iconContent. The row's modifier comes from f_2.g using a dimension value that
 * Z1_2.d reads for buffer.
 */
fun renderLabelRow(text: String, onClick: () -> Unit, sink: T.j, changed: Int) {
    val buffer = sink.p(-1892053213)
    var flags: Int = if ((changed and 0xE) == 0) {
        changed or (if (buffer.G(text)) 4 else 2)
    } else {
        changed
    }
    // onClick uses the 0x70 field: 32 when buffer.l is true, 16 when not, filled only when the
    // caller left that field clear.
    val flags2 = if ((changed and 0x70) == 0) {
        flags or (if (buffer.l(onClick)) 32 else 16)
    } else {
        flags
    }
    // Mask 0x5B takes bit 0, bits 1 and 3 of the text field and bits 4 and 6 of the onClick field.
    // Changed 0 with both checks false gives flags2 2 or 16, which is 18, so that call may take
    // the buffer.u branch.
    if ((flags2 and 0x5B) == 18 && buffer.s()) {
        buffer.u()
    } else {
        val modifier = androidx.compose.foundation.layout.f_2.g(
            g0.f_2.a_2.q,
            Z1_2.d(2131100476, buffer),
            0.0f,
            0.0f,
            0.0f,
            14,
        )
        val verticalAlignment = g0.a_2.a_3.g
        buffer.e(693286680)
        val measure = u0_2.a(C.c_2.a, verticalAlignment, buffer)
        buffer.e(-1323940314)
        val groupKey = buffer.P
        val compositionLocal = buffer.P()
        val factory = B0.e_2.a_2.b_5
        val applier = z0.u_2.a(modifier)
        if (buffer.a !is T.d_2) {
            u0.d_2.o()
        }
        buffer.r()
        if (buffer.O) {
            buffer.f(factory)
        } else {
            buffer.z()
        }
        l1_2.a(buffer, B0.e_2.a_2.e, measure)
        l1_2.a(buffer, B0.e_2.a_2.d_4, compositionLocal)
        val setter = B0.e_2.a_2.f
        if (buffer.O || buffer.g() != groupKey) {
            q_2.c(groupKey, buffer, groupKey, setter)
        }
        G7.a_2.c(0, applier, O0_2(buffer), buffer, 2058660585)
        // The weight is the constant 1.0f, so this guard does not throw here. A non-positive
        // weight would raise IllegalArgumentException with the message built above.
        if (!(1.0f > 0.0)) {
            val message = StringBuilder("invalid weight ").append(1.0f).append("; must be greater than zero").toString()
            throw IllegalArgumentException(message.toString())
        }
        // LayoutWeightElement gives the text weight 1 with fill true. flags2 and 0xE passes on
        // only the text's own bits.
        X2_2.b(
            text,
            LayoutWeightElement(i8.f_2.j(1.0f, Float.MAX_VALUE), true),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (buffer.B(Z2_2.b) as Y2_2).f,
            buffer,
            flags2 and 0xE,
            0,
            65532,
        )
        // Shifting right by 3 moves the onClick field into the 0xE slot. For example, flags2 with
        // 32 gives 4, and flags2 18 gives 2, then 0x6000 is added: 0x6004 or 0x6002.
        g1_2.a(onClick, null, false, null, PanelSingletons.iconContent, buffer, ((flags2 shr 3) and 0xE) or 0x6000, 14)
        H7.a_2.b(buffer, false, true, false, false)
    }
    val scope = buffer.X()
    if (scope != null) {
        // The lambda captures both text and onClick, so the repeat call uses the same pair with
        // the lowest bit of changed set.
        scope.d = { b: T.j, i: Int -> renderLabelRow(text, onClick, b, changed or 1) }
    }
}

/**
 * Passes tab.index as the first argument of B2_2.a. Its content lambda emits one v2_2.a for each
 * entry of DetailsTab.all and marks as selected only the entry equal to tab.
 */
fun renderTabs(tab: DetailsTab, onSelect: (DetailsTab) -> Unit, sink: T.j, changed: Int) {
    val buffer = sink.p(1601326723)
    val flags = if ((changed and 0xE) == 0) {
        changed or (if (buffer.G(tab)) 4 else 2)
    } else {
        changed
    }
    val flags2 = if ((changed and 0x70) == 0) {
        flags or (if (buffer.l(onSelect)) 32 else 16)
    } else {
        flags
    }
    // Uses the same 0x5B/18 rule as renderLabelRow, here over the tab and onSelect fields.
    if ((flags2 and 0x5B) == 18 && buffer.s()) {
        buffer.u()
    } else {
        B2_2.a(
            tab.index,
            null,
            (buffer.B(Q_2.a_5) as M.P_2).a(),
            0L,
            null,
            null,
            b0.b_2.b(buffer, 969184235, { content: T.j, flags3: Int ->
                if ((flags3 and 0xB) == 2 && content.s()) {
                    content.u()
                } else {
                    for (element in DetailsTab.all) {
                        val selected = element == tab
                        content.e(-926570203)
                        val callback = onSelect
                        // Kotlin's or on Booleans evaluates both sides, so content.G runs for both
                        // callback and element on every pass, even when the first is already true.
                        val changedCallback = content.G(callback) or content.G(element)
                        var onClick = content.g()
                        if (changedCallback || onClick == T.j.a_2.a) {
                            // With kind 0, invoking the action passes this element to onSelect. A
                            // click on an entry selects that entry, whichever tab is current.
                            onClick = ClickAction(callback, 0, element)
                            content.A(onClick)
                        }
                        val clickCallback = onClick as () -> Unit
                        content.E()
                        v2_2.a(
                            selected,
                            clickCallback,
                            null,
                            false,
                            b0.b_2.b(content, -1801556184, TabLabel(element)),
                            null,
                            null,
                            0L,
                            0L,
                            content,
                            24576,
                            492,
                        )
                    }
                }
                Unit
            }),
            buffer,
            1572864,
            58,
        )
    }
    val scope = buffer.X()
    if (scope != null) {
        scope.d = { b: T.j, i: Int -> renderTabs(tab, onSelect, b, changed or 1) }
    }
}

/**
 * Places the tab strip first in a column-measured layout, then the content, which depends on both
 * state and the tab held in holder.
 */
fun renderBody(state: UiState, sink: T.j, changed: Int) {
    val buffer = sink.p(-937947216)
    val flags = if ((changed and 0xE) == 0) {
        changed or (if (buffer.G(state)) 4 else 2)
    } else {
        changed
    }
    if ((flags and 0xB) == 2 && buffer.s()) {
        buffer.u()
    } else {
        buffer.e(-483455358)
        val fill = g0.f_2.a_2.q
        val columnMeasure = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, buffer)
        buffer.e(-1323940314)
        val groupKey = buffer.P
        val compositionLocal = buffer.P()
        val factory = B0.e_2.a_2.b_5
        val applier = z0.u_2.a(fill)
        if (buffer.a !is T.d_2) {
            u0.d_2.o()
        }
        buffer.r()
        if (buffer.O) {
            buffer.f(factory)
        } else {
            buffer.z()
        }
        l1_2.a(buffer, B0.e_2.a_2.e, columnMeasure)
        l1_2.a(buffer, B0.e_2.a_2.d_4, compositionLocal)
        val setter = B0.e_2.a_2.f
        if (buffer.O || buffer.g() != groupKey) {
            q_2.c(groupKey, buffer, groupKey, setter)
        }
        G7.a_2.c(0, applier, O0_2(buffer), buffer, 2058660585)
        // holder stores the selection as a DetailsTab. Only the callback below writes it, so a tab
        // click changes the value that renderTabs and the when read.
        val holder = A0_2.i(arrayOf<Any>(), null, ViewModelStores(), buffer, 6) as i0_2
        val value = holder.value as DetailsTab
        buffer.e(-711787065)
        val changedHolder = buffer.G(holder)
        var callback = buffer.g()
        // The setter is rebuilt when buffer.G(holder) is true or buffer.g returns T.j.a_2.a.
        // Otherwise the stored lambda is passed on.
        if (changedHolder || callback == T.j.a_2.a) {
            callback = { tab: DetailsTab -> holder.value = tab }
            buffer.A(callback)
        }
        buffer.T(false)
        // The strip gets value, read above, while the when re-reads holder.value. Both come from
        // the same holder in this pass.
        renderTabs(value, callback as (DetailsTab) -> Unit, buffer, 0)
        if (state is UiState.Content) {
            buffer.e(-590469657)
            // Tab 0 shows the placeholder view, tab 1 the image.
            when ((holder.value as DetailsTab).ordinal) {
                0 -> {
                    buffer.e(-711781681)
                    renderPlaceholder(state, buffer, 0)
                }
                1 -> {
                    buffer.e(-711779412)
                    renderImage(state, buffer, 0)
                }
                else -> {
                    // An ordinal of 2 or more lands here. It calls buffer.T(false) and throws
                    // NoWhenBranchMatchedException, so any DetailsTab entry past the first two
                    // fails once selected.
                    buffer.e(-711783645)
                    buffer.T(false)
                    throw NoWhenBranchMatchedException()
                }
            }
            buffer.T(false)
        } else {
            // Only Content and Loading are handled. Any other UiState calls buffer.T(false) and
            // throws NoWhenBranchMatchedException.
            if (state !is UiState.Loading) {
                buffer.e(-711785671)
                buffer.T(false)
                throw NoWhenBranchMatchedException()
            }
            buffer.e(-590222556)
            val alignment = g0.a_2.a_3.j
            // While loading, only G1_2.a appears under the tab strip, placed by
            // HorizontalAlignElement with alignment g0.a_2.a_3.j and given f_2.d with a dimension
            // that Z1_2.d reads.
            G1_2.a(
                androidx.compose.foundation.layout.f_2.d(
                    HorizontalAlignElement(alignment),
                    Z1_2.d(2131099750, buffer),
                ),
                0L,
                0.0f,
                0L,
                0,
                buffer,
                0,
                30,
            )
        }
        buffer.T(false)
        H7.a_2.b(buffer, false, true, false, false)
    }
    val scope = buffer.X()
    if (scope != null) {
        scope.d = { buffer2: T.j, i: Int -> renderBody(state, buffer2, changed or 1) }
    }
}

/**
 * Gives u2_2.a a modifier from the nestedscroll a_2.a applied to the base modifier and
 * P_2.p(buffer), plus a content lambda that builds a column.
 */
fun renderScaffold(state: UiState, onBack: () -> Unit, sink: T.j, changed: Int) {
    val buffer = sink.p(-1235157106)
    val flags = if ((changed and 0xE) == 0) {
        changed or (if (buffer.G(state)) 4 else 2)
    } else {
        changed
    }
    val flags2 = if ((changed and 0x70) == 0) {
        flags or (if (buffer.l(onBack)) 32 else 16)
    } else {
        flags
    }
    if ((flags2 and 0x5B) == 18 && buffer.s()) {
        buffer.u()
    } else {
        u2_2.a(
            androidx.compose.ui.input.nestedscroll.a_2.a(g0.f_2.a_2.q, P_2.p(buffer)),
            null,
            0L,
            0L,
            null,
            0.0f,
            b0.b_2.b(buffer, 208758730, { content: T.j, flags3: Int ->
                if ((flags3 and 0xB) == 2 && content.s()) {
                    content.u()
                } else {
                    content.e(-483455358)
                    val fill = g0.f_2.a_2.q
                    val columnMeasure = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, content)
                    content.e(-1323940314)
                    // This repeats renderBody's group steps through content.C, content.x,
                    // content.t and content.m instead of field reads, and finishes with H7.b_2.f
                    // and H7.c_2.e.
                    val groupKey = content.C()
                    val compositionLocal = content.x()
                    val factory = B0.e_2.a_2.b_5
                    val applier = z0.u_2.a(fill)
                    if (content.t() !is T.d_2) {
                        u0.d_2.o()
                    }
                    content.r()
                    if (content.m()) {
                        content.f(factory)
                    } else {
                        content.z()
                    }
                    l1_2.a(content, B0.e_2.a_2.e, columnMeasure)
                    l1_2.a(content, B0.e_2.a_2.d_4, compositionLocal)
                    val setter = B0.e_2.a_2.f
                    if (content.m() || content.g() != groupKey) {
                        H7.b_2.f(groupKey, content, groupKey, setter)
                    }
                    H7.c_2.e(0, applier, O0_2(content), content, 2058660585)
                    // The row is emitted before renderBody, so it sits above the tabs. The title
                    // goes through ComposeHelpers.resolveText with content, and onBack goes
                    // straight to the row's g1_2.a.
                    renderLabelRow(ComposeHelpers.resolveText(state.title, content), onBack, content, 0)
                    renderBody(state, content, 0)
                    content.E()
                    content.F()
                    content.E()
                    content.E()
                }
                Unit
            }),
            buffer,
            1572864,
            62,
        )
    }
    val scope = buffer.X()
    if (scope != null) {
        // Captures state and onBack, so the repeat call uses both with the lowest bit of changed
        // set.
        scope.d = { b: T.j, i: Int -> renderScaffold(state, onBack, b, changed or 1) }
    }
}
