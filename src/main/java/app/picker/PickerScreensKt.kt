@file:JvmName("PickerScreensKt")

package app.picker

import C.u0_2
import C.w0_2
import C0.B1_2
import M.G1_2
import M.L1
import M.P0_2
import M.S0_2
import M.X2_2
import M.Y2_2
import M.Z2_2
import M.g1_2
import M.u2_2
import M.x1_2
import T.O0_2
import T.k1_2
import T.l1_2
import app.picker.DeletePropertyAction
import androidx.compose.foundation.layout.HorizontalAlignElement
import inputs.ValueChangeHandler
import menus.DismissHandler
import model.PropertyType
import navigation.BackNavigation
import toggles.ExpandedChangeHandler
import uitext.UiTextResolver

/**
 * Form for a new property: the name field and the type dropdown in one row,
 * with the add button aligned to the end below them.
 */
fun SearchBarRow(
    zeroArgCallback: c8.a_2<P7.q_2>,
    addPropertyFormState: AddPropertyFormState,
    unaryCallback: c8.l_2<in String, P7.q_2>,
    unaryCallback2: c8.l_2<in PropertyType, P7.q_2>,
    modifier: g0.f_2?,
    frameSink: T.j,
    changed: Int,
    defaults: Int,
) {
    // Each parameter owns a 3-bit slot in dirty, and value v in slot k is stored as v shl 3k. The
    // slots are zeroArgCallback 0, addPropertyFormState 1, unaryCallback 2, unaryCallback2 3 and
    // modifier 4. A slot that is already non-zero in changed is kept as passed. Otherwise it
    // becomes 4 when the check on the argument is true and 2 when it is false.
    val frameBufferStartGroup = frameSink.p(-1193324728)
    var dirty: Int
    // A set bit in defaults marks the argument as defaulted, and its slot is forced to 6. The skip
    // test below reads 6 the same as 2.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (frameBufferStartGroup.l(zeroArgCallback)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.G(addPropertyFormState)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(unaryCallback)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(unaryCallback2)) 2048 else 1024)
    }
    // Bit 0x10 of defaults means modifier takes the empty modifier. currentModifier keeps the
    // passed value unless the body below runs.
    val defaultModifier = defaults and 0x10
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.G(modifier)) 16384 else 8192)
    }
    // The mask keeps bit 0 and the 2- and 8-bits of every slot value. It equals 9362 =
    // 2+16+128+1024+8192 only when all five slots read 2 there. So a defaulted slot (6) passes,
    // and a slot holding 4 alone fails.
    if ((dirty and 0xb6db) == 9362 && frameBufferStartGroup.s()) {
        frameBufferStartGroup.u()
    } else {
        val emptyModifier = g0.f_2.a_2.q
        if (defaultModifier != 0) {
            currentModifier = emptyModifier
        }
        // One spacing value, 8f, is used both between the column's children and between the row's
        // children.
        val spacing = 8f
        val columnArrangement = C.c_2.g(spacing)
        frameBufferStartGroup.e(-483455358)
        val columnMeasurePolicy = C.m_2.a(columnArrangement, g0.a_2.a_3.i, frameBufferStartGroup)
        frameBufferStartGroup.e(-1323940314)
        val columnKey = frameBufferStartGroup.P
        val columnLocals = frameBufferStartGroup.P()
        val nodeFactory = B0.e_2.a_2.b_5
        val columnContent = z0.u_2.a(currentModifier)
        val applier = frameBufferStartGroup.a
        if (applier !is T.d_2) {
            // Reports the invalid applier.
            u0.d_2.o()
            throw NullPointerException()
        }
        frameBufferStartGroup.r()
        if (frameBufferStartGroup.O) {
            frameBufferStartGroup.f(nodeFactory)
        } else {
            frameBufferStartGroup.z()
        }
        val setMeasurePolicy = B0.e_2.a_2.e
        l1_2.a(frameBufferStartGroup, setMeasurePolicy, columnMeasurePolicy)
        val setLocals = B0.e_2.a_2.d_4
        l1_2.a(frameBufferStartGroup, setLocals, columnLocals)
        val setCompositeKey = B0.e_2.a_2.f
        if (frameBufferStartGroup.O || frameBufferStartGroup.g() != columnKey) {
            T.q_2.c(columnKey, frameBufferStartGroup, columnKey, setCompositeKey)
        }
        G7.a_2.c(0, columnContent, O0_2<Any?>(frameBufferStartGroup), frameBufferStartGroup, 2058660585)
        val rowArrangement = C.c_2.g(spacing)
        val fillWidth = androidx.compose.foundation.layout.g_2.a
        frameBufferStartGroup.e(693286680)
        val rowMeasurePolicy = u0_2.a(rowArrangement, g0.a_2.a_3.f, frameBufferStartGroup)
        frameBufferStartGroup.e(-1323940314)
        val rowKey = frameBufferStartGroup.P
        val rowLocals = frameBufferStartGroup.P()
        val rowContent = z0.u_2.a(fillWidth)
        if (applier !is T.d_2) {
            u0.d_2.o()
            throw NullPointerException()
        }
        frameBufferStartGroup.r()
        if (frameBufferStartGroup.O) {
            frameBufferStartGroup.f(nodeFactory)
        } else {
            frameBufferStartGroup.z()
        }
        l1_2.a(frameBufferStartGroup, setMeasurePolicy, rowMeasurePolicy)
        l1_2.a(frameBufferStartGroup, setLocals, rowLocals)
        if (frameBufferStartGroup.O || frameBufferStartGroup.g() != rowKey) {
            T.q_2.c(rowKey, frameBufferStartGroup, rowKey, setCompositeKey)
        }
        G7.a_2.c(0, rowContent, O0_2<Any?>(frameBufferStartGroup), frameBufferStartGroup, 2058660585)
        val rowScope = w0_2.a
        // The flags are moved into the child's slot layout. unaryCallback goes from slot 2 to slot
        // 1 (shr 3, mask 0x380 to 0x70), and zeroArgCallback from slot 0 to slot 2 (shl 6, mask
        // 0x380). The child's slot 0 is left 0, so it checks propertyText itself.
        LabeledTextField(
            addPropertyFormState.propertyText, unaryCallback, zeroArgCallback, rowScope.a(emptyModifier, 0.5f, true),
            frameBufferStartGroup, ((dirty shr 3) and 0x70) or ((dirty shl 6) and 0x380), 0
        )
        val typeModifier = rowScope.a(emptyModifier, 0.5f, true)
        // unaryCallback2 moves from slot 3 to the child's slot 1: (dirty shr 6) and 0x70.
        ExposedDropdownField(
            addPropertyFormState.propertyType, unaryCallback2, typeModifier, frameBufferStartGroup,
            (dirty shr 6) and 0x70, 0
        )
        H7.a_2.b(frameBufferStartGroup, false, true, false, false)
        // The add button stays disabled while the name has a validation error.
        val addEnabled = addPropertyFormState.propertyText.errorMessage == null
        val endAlignment = g0.a_2.a_3.j
        // zeroArgCallback is both this button's click action and the name field's done action, so
        // both submit the same way. Its slot 0 passes through as dirty and 0xe.
        M.F_2.a(
            zeroArgCallback, HorizontalAlignElement(endAlignment).u(fillWidth), addEnabled, null, null, null, null,
            null, null, PickerComposables.addButtonContent, frameBufferStartGroup, (dirty and 0xe) or 0x30000000, 504
        )
        H7.a_2.b(frameBufferStartGroup, false, true, false, false)
    }
    // The resolved currentModifier is stored together with the original changed and defaults, so
    // bit 0x10 still selects the empty modifier.
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = SearchBarRowRecompose(
            zeroArgCallback, addPropertyFormState, unaryCallback, unaryCallback2, currentModifier, changed, defaults
        )
    }
}

/** Header row with the column titles of the property list. */
fun SummaryRow(changed: Int, frameSink: T.j) {
    val frameBufferStartGroup = frameSink.p(-1953627730)
    // With no data parameters, only changed decides, and any non-zero value runs the body.
    if (changed == 0 && frameBufferStartGroup.s()) {
        frameBufferStartGroup.u()
    } else {
        val spacing = 8f
        val arrangement = C.c_2.g(spacing)
        val emptyModifier = g0.f_2.a_2.q
        val rowModifier = androidx.compose.foundation.layout.f_2.f(emptyModifier, 0.0f, spacing, 1)
        frameBufferStartGroup.e(693286680)
        val measurePolicy = u0_2.a(arrangement, g0.a_2.a_3.f, frameBufferStartGroup)
        frameBufferStartGroup.e(-1323940314)
        val compositeKey = frameBufferStartGroup.P
        val locals = frameBufferStartGroup.P()
        val nodeFactory = B0.e_2.a_2.b_5
        val rowContent = z0.u_2.a(rowModifier)
        if (frameBufferStartGroup.a !is T.d_2) {
            u0.d_2.o()
            throw NullPointerException()
        }
        frameBufferStartGroup.r()
        if (frameBufferStartGroup.O) {
            frameBufferStartGroup.f(nodeFactory)
        } else {
            frameBufferStartGroup.z()
        }
        l1_2.a(frameBufferStartGroup, B0.e_2.a_2.e, measurePolicy)
        l1_2.a(frameBufferStartGroup, B0.e_2.a_2.d_4, locals)
        val setCompositeKey = B0.e_2.a_2.f
        if (frameBufferStartGroup.O || frameBufferStartGroup.g() != compositeKey) {
            T.q_2.c(compositeKey, frameBufferStartGroup, compositeKey, setCompositeKey)
        }
        G7.a_2.c(0, rowContent, O0_2<Any?>(frameBufferStartGroup), frameBufferStartGroup, 2058660585)
        val rowScope = w0_2.a
        // The fractions 0.6, 0.25 and 0.15 given to rowScope.a sum to 1.0 and equal those in
        // ItemCard, so each title lines up with its column.
        val nameTitle = C.p0_2.t(2131820734, frameBufferStartGroup)
        val bold = O0.m_2.v
        X2_2.b(
            nameTitle, rowScope.a(emptyModifier, 0.6f, true), 0L, 0L, null, bold, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, frameBufferStartGroup, 196608, 0, 131036
        )
        X2_2.b(
            C.p0_2.t(2131820735, frameBufferStartGroup), rowScope.a(emptyModifier, 0.25f, true), 0L, 0L, null,
            bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, frameBufferStartGroup, 196608, 0, 131036
        )
        X2_2.b(
            C.p0_2.t(2131820733, frameBufferStartGroup), rowScope.a(emptyModifier, 0.15f, true), 0L, 0L, null,
            bold, null, 0L, null, U0.h_2(3), 0L, 0, false, 0, 0, null, null, frameBufferStartGroup, 196608, 0, 130524
        )
        H7.a_2.b(frameBufferStartGroup, false, true, false, false)
    }
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = SummaryRowRecompose(changed)
    }
}

/** Screen scaffold: top bar, the add form as bottom bar (hidden while loading) and the property list. */
fun ContentScaffold(
    list: List<PropertyRowState>,
    status: PickerUiState.Status,
    zeroArgCallback: c8.a_2<P7.q_2>,
    zeroArgCallback2: c8.a_2<P7.q_2>,
    zeroArgCallback3: c8.a_2<P7.q_2>,
    unaryCallback: c8.l_2<in String, P7.q_2>,
    addPropertyFormState: AddPropertyFormState,
    unaryCallback2: c8.l_2<in String, P7.q_2>,
    unaryCallback3: c8.l_2<in PropertyType, P7.q_2>,
    frameSink: T.j,
    changed: Int,
) {
    val frameBufferStartGroup = frameSink.p(891026695)
    L1.b(
        null, null,
        b0.b_2.b(frameBufferStartGroup, 1343339276, object : c8.p_2<Any?, Any?, Any?> {
            override fun l(o: Any?, o1: Any?): Any? {
                val innerComposer = o as T.j
                // The mask 0xb keeps bit 0 and the 2- and 8-bits of slot 0, and it matches 2 only
                // when that slot reads 2.
                if (((o1 as Number).toInt() and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.u()
                } else {
                    // Only Saving sets isSaving; Loading and every other status keep the save
                    // action.
                    val isSaving = status == PickerUiState.Status.Saving
                    AppTopBar(zeroArgCallback, zeroArgCallback2, isSaving, innerComposer, 0)
                }
                return P7.q_2.a
            }
        }),
        b0.b_2.b(frameBufferStartGroup, -1479349427, object : c8.p_2<Any?, Any?, Any?> {
            override fun l(o: Any?, o1: Any?): Any? {
                val innerComposer = o as T.j
                if (((o1 as Number).toInt() and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.u()
                } else if (status != PickerUiState.Status.Loading) {
                    u2_2.a(
                        null, null, 0L, 0L, null, 0.0f,
                        b0.b_2.b(
                            innerComposer, -28591260,
                            BottomBarContent(zeroArgCallback3, addPropertyFormState, unaryCallback2, unaryCallback3)
                        ),
                        innerComposer, 1572864, 63
                    )
                }
                return P7.q_2.a
            }
        }),
        null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
        b0.b_2.b(frameBufferStartGroup, 55606597, object : c8.q_2<Any?, Any?, Any?, Any?> {
            override fun c(o: Any?, o1: Any?, o2: Any?): Any? {
                val paddingValues = o as C.m0_2
                val innerComposer = o1 as T.j
                val innerChanged = (o2 as Number).toInt()
                // paddingValues owns slot 0 here, and it is checked only when the caller left that
                // slot 0.
                val innerDirty = if ((innerChanged and 0xe) == 0) {
                    innerChanged or (if (innerComposer.G(paddingValues)) 4 else 2)
                } else {
                    innerChanged
                }
                // 18 = 2+16, meaning slots 0 and 1 both read 2 under mask 0x5b.
                if ((innerDirty and 0x5b) == 18 && innerComposer.s()) {
                    innerComposer.u()
                } else {
                    val loading = PickerUiState.Status.Loading
                    val currentStatus = status
                    val isLoading = currentStatus == loading
                    val emptyModifier = g0.f_2.a_2.q
                    if (isLoading) {
                        // Centered progress indicator while the list is loading.
                        innerComposer.e(778565716)
                        val boxModifier = androidx.compose.foundation.layout.f_2.c(emptyModifier, paddingValues)
                            .u(androidx.compose.foundation.layout.g_2.c)
                        innerComposer.e(733328855)
                        val measurePolicy = C.g_2.c(g0.a_2.a_3.a, false, innerComposer)
                        innerComposer.e(-1323940314)
                        val compositeKey = innerComposer.C()
                        val locals = innerComposer.x()
                        val nodeFactory = B0.e_2.a_2.b_5
                        val boxContent = z0.u_2.a(boxModifier)
                        if (innerComposer.t() !is T.d_2) {
                            u0.d_2.o()
                            throw NullPointerException()
                        }
                        innerComposer.r()
                        if (innerComposer.m()) {
                            innerComposer.f(nodeFactory)
                        } else {
                            innerComposer.z()
                        }
                        l1_2.a(innerComposer, B0.e_2.a_2.e, measurePolicy)
                        l1_2.a(innerComposer, B0.e_2.a_2.d_4, locals)
                        val setCompositeKey = B0.e_2.a_2.f
                        if (innerComposer.m() || innerComposer.g() != compositeKey) {
                            H7.b_2.f(compositeKey, innerComposer, compositeKey, setCompositeKey)
                        }
                        H7.c_2.e(0, boxContent, O0_2<Any?>(innerComposer), innerComposer, 2058660585)
                        G1_2.a(
                            androidx.compose.foundation.layout.c_2.a.a(emptyModifier, g0.a_2.a_3.c), 0L, 0.0f, 0L, 0,
                            innerComposer, 0, 30
                        )
                        innerComposer.E()
                        innerComposer.F()
                        innerComposer.E()
                        innerComposer.E()
                    } else {
                        // Every status except Loading shows the list, including Saving.
                        innerComposer.e(778857984)
                        C.j.a(
                            androidx.compose.foundation.layout.f_2.c(emptyModifier, paddingValues), null, false,
                            b0.b_2.b(innerComposer, -816176193, ListContent(currentStatus, list, unaryCallback)),
                            innerComposer, 3072, 6
                        )
                    }
                    innerComposer.E()
                }
                return P7.q_2.a
            }
        }),
        frameBufferStartGroup, 3456, 12582912, 131059
    )
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = ContentScaffoldRecompose(
            list, status, zeroArgCallback, zeroArgCallback2, zeroArgCallback3, unaryCallback, addPropertyFormState,
            unaryCallback2, unaryCallback3, changed
        )
    }
}

/** Lazy list of the property rows with a header item. */
fun ItemList(
    list: List<PropertyRowState>,
    unaryCallback: c8.l_2<in String, P7.q_2>,
    modifier: g0.f_2?,
    contentPadding: C.m0_2?,
    header: c8.p_2<in T.j, in Int, P7.q_2>?,
    frameSink: T.j,
    changed: Int,
    defaults: Int,
) {
    // No skip test is done here, so D.a_2.a is called every time this function runs.
    val frameBufferStartGroup = frameSink.p(-2024746013)
    // Bit 4 of defaults selects the empty modifier, bit 8 zero padding on all four sides, and bit
    // 0x10 PickerComposables.listHeader.
    val modifier2: g0.f_2? = if ((defaults and 4) != 0) {
        g0.f_2.a_2.q
    } else {
        modifier
    }
    val contentPadding2: C.m0_2? = if ((defaults and 8) != 0) {
        val none = 0f
        C.n0_2(none, none, none, none)
    } else {
        contentPadding
    }
    val header2 = if ((defaults and 0x10) != 0) {
        PickerComposables.listHeader
    } else {
        header
    }
    // Only two flags are forwarded. modifier moves from slot 2 to slot 0 (changed shr 6, mask
    // 0xe), and contentPadding from slot 3 to slot 2 (changed shr 3, mask 0x380). list,
    // unaryCallback and header2 reach the list only through ItemListContent.
    D.a_2.a(
        modifier2, null, contentPadding2, false, null, null, null, false,
        ItemListContent(list, unaryCallback, header2), frameBufferStartGroup,
        ((changed shr 6) and 0xe) or ((changed shr 3) and 0x380), 250
    )
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = ItemListRecompose(list, unaryCallback, modifier2, contentPadding2, header2, changed, defaults)
    }
}

/** Top bar with a back button and a save action that turns into a progress indicator while saving. */
fun AppTopBar(
    zeroArgCallback: c8.a_2<P7.q_2>,
    zeroArgCallback2: c8.a_2<P7.q_2>,
    isSaving: Boolean,
    frameSink: T.j,
    changed: Int,
) {
    // The slots are zeroArgCallback 0, zeroArgCallback2 1 and isSaving 2.
    val frameBufferStartGroup = frameSink.p(-692674126)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (frameBufferStartGroup.l(zeroArgCallback)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(zeroArgCallback2)) 32 else 16)
    }
    // isSaving's slot is filled inside the test itself. 146 = 2+16+128 under mask 0x2db means all
    // three slots read 2.
    if (((if ((changed and 0x380) == 0) dirty or (if (frameBufferStartGroup.c(isSaving)) 256 else 128) else dirty) and 0x2db) == 146 &&
        frameBufferStartGroup.s()
    ) {
        frameBufferStartGroup.u()
    } else {
        M.B_2.c(
            PickerComposables.topBarTitle, null,
            b0.b_2.b(frameBufferStartGroup, 1769185580, object : c8.p_2<Any?, Any?, Any?> {
                override fun l(o: Any?, o1: Any?): Any? {
                    val innerComposer = o as T.j
                    if (((o1 as Number).toInt() and 0xb) == 2 && innerComposer.s()) {
                        innerComposer.u()
                    } else {
                        BackNavigation.BackButton(zeroArgCallback, innerComposer, 0)
                    }
                    return P7.q_2.a
                }
            }),
            b0.b_2.b(frameBufferStartGroup, -704921501, object : c8.q_2<Any?, Any?, Any?, Any?> {
                override fun c(o: Any?, o1: Any?, o2: Any?): Any? {
                    val innerComposer = o1 as T.j
                    val innerChanged = (o2 as Number).toInt()
                    if ((innerChanged and 0x51) == 16 && innerComposer.s()) {
                        innerComposer.u()
                    } else {
                        // While isSaving is true no save button exists, so onSave cannot be
                        // clicked again until it turns false.
                        if (isSaving) {
                            innerComposer.e(1809880261)
                            G1_2.a(
                                null, (innerComposer.B(M.Q_2.a_5) as M.P_2).c(), 0.0f, 0L, 0, innerComposer, 0, 29
                            )
                        } else {
                            innerComposer.e(1809984297)
                            innerComposer.e(-1188538417)
                            val onSave = zeroArgCallback2
                            // The click wrapper is rebuilt only when G(onSave) is true or the
                            // stored value is the T.j.a_2.a marker. Otherwise the stored
                            // DeletePropertyAction is reused.
                            val saveChanged = innerComposer.G(onSave)
                            var remembered = innerComposer.g()
                            if (saveChanged || remembered === T.j.a_2.a) {
                                remembered = DeletePropertyAction(1, onSave)
                                innerComposer.A(remembered)
                            }
                            val onClick = remembered as c8.a_2<P7.q_2>
                            innerComposer.E()
                            M.F_2.a(
                                onClick, null, false, null, null, null, null, null, null,
                                PickerComposables.saveIcon, innerComposer, 805306368, 510
                            )
                        }
                        innerComposer.E()
                    }
                    return P7.q_2.a
                }
            }),
            0L, 0L, 0.0f, frameBufferStartGroup, 3462, 114
        )
    }
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = AppTopBarRecompose(zeroArgCallback, zeroArgCallback2, isSaving, changed)
    }
}

/** One property row: name, type and a delete button. */
fun ItemCard(
    propertyRowState: PropertyRowState,
    unaryCallback: c8.l_2<in String, P7.q_2>,
    modifier: g0.f_2?,
    frameSink: T.j,
    changed: Int,
    defaults: Int,
) {
    // The slots are propertyRowState 0, unaryCallback 1 and modifier 2, with the same 2, 4 and 6
    // values.
    val frameBufferStartGroup = frameSink.p(-1619457986)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (frameBufferStartGroup.G(propertyRowState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(unaryCallback)) 32 else 16)
    }
    val defaultModifier = defaults and 4
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.G(modifier)) 256 else 128)
    }
    // 146 = 2+16+128, meaning all three slots read 2 under mask 0x2db.
    if ((dirty and 0x2db) == 146 && frameBufferStartGroup.s()) {
        frameBufferStartGroup.u()
    } else {
        val emptyModifier = g0.f_2.a_2.q
        if (defaultModifier != 0) {
            currentModifier = emptyModifier
        }
        val spacing = 8f
        val arrangement = C.c_2.g(spacing)
        val centerVertically = g0.a_2.a_3.g
        val rowModifier = androidx.compose.foundation.layout.f_2.f(currentModifier, 0.0f, spacing, 1)
        frameBufferStartGroup.e(693286680)
        val rowMeasurePolicy = u0_2.a(arrangement, centerVertically, frameBufferStartGroup)
        frameBufferStartGroup.e(-1323940314)
        val rowKey = frameBufferStartGroup.P
        val rowLocals = frameBufferStartGroup.P()
        val nodeFactory = B0.e_2.a_2.b_5
        val rowContent = z0.u_2.a(rowModifier)
        val applier = frameBufferStartGroup.a
        if (applier !is T.d_2) {
            u0.d_2.o()
            throw NullPointerException()
        }
        frameBufferStartGroup.r()
        if (frameBufferStartGroup.O) {
            frameBufferStartGroup.f(nodeFactory)
        } else {
            frameBufferStartGroup.z()
        }
        val setMeasurePolicy = B0.e_2.a_2.e
        l1_2.a(frameBufferStartGroup, setMeasurePolicy, rowMeasurePolicy)
        val setLocals = B0.e_2.a_2.d_4
        l1_2.a(frameBufferStartGroup, setLocals, rowLocals)
        val setCompositeKey = B0.e_2.a_2.f
        if (frameBufferStartGroup.O || frameBufferStartGroup.g() != rowKey) {
            T.q_2.c(rowKey, frameBufferStartGroup, rowKey, setCompositeKey)
        }
        G7.a_2.c(0, rowContent, O0_2<Any?>(frameBufferStartGroup), frameBufferStartGroup, 2058660585)
        val rowScope = w0_2.a
        // Name, type label and delete box use the same fractions as SummaryRow's titles, 0.6, 0.25
        // and 0.15.
        X2_2.b(
            propertyRowState.name, rowScope.a(emptyModifier, 0.6f, true), 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, frameBufferStartGroup, 0, 0, 131068
        )
        X2_2.b(
            propertyRowState.type.label, rowScope.a(emptyModifier, 0.25f, true), 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, frameBufferStartGroup, 0, 0, 131068
        )
        val center = g0.a_2.a_3.c
        val boxModifier = rowScope.a(emptyModifier, 0.15f, true)
        frameBufferStartGroup.e(733328855)
        val boxMeasurePolicy = C.g_2.c(center, false, frameBufferStartGroup)
        frameBufferStartGroup.e(-1323940314)
        val boxKey = frameBufferStartGroup.P
        val boxLocals = frameBufferStartGroup.P()
        val boxContent = z0.u_2.a(boxModifier)
        if (applier !is T.d_2) {
            u0.d_2.o()
            throw NullPointerException()
        }
        frameBufferStartGroup.r()
        if (frameBufferStartGroup.O) {
            frameBufferStartGroup.f(nodeFactory)
        } else {
            frameBufferStartGroup.z()
        }
        l1_2.a(frameBufferStartGroup, setMeasurePolicy, boxMeasurePolicy)
        l1_2.a(frameBufferStartGroup, setLocals, boxLocals)
        if (frameBufferStartGroup.O || frameBufferStartGroup.g() != boxKey) {
            T.q_2.c(boxKey, frameBufferStartGroup, boxKey, setCompositeKey)
        }
        G7.a_2.c(0, boxContent, O0_2<Any?>(frameBufferStartGroup), frameBufferStartGroup, 2058660585)
        frameBufferStartGroup.e(-856760482)
        // The action is rebuilt when slot 0 reads exactly 4 or slot 1 reads exactly 32, meaning
        // propertyRowState or unaryCallback was flagged. A defaulted 6 or an unchanged 2 keeps the
        // stored DeleteRowAction bound to its row.
        val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
        var remembered = frameBufferStartGroup.g()
        if (invalid || remembered === T.j.a_2.a) {
            remembered = DeleteRowAction(unaryCallback, propertyRowState)
            frameBufferStartGroup.A(remembered)
        }
        val onDelete = remembered as c8.a_2<P7.q_2>
        frameBufferStartGroup.T(false)
        g1_2.a(onDelete, null, false, null, PickerComposables.deleteIcon, frameBufferStartGroup, 24576, 14)
        H7.a_2.b(frameBufferStartGroup, false, true, false, false)
        H7.a_2.b(frameBufferStartGroup, false, true, false, false)
    }
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = ItemCardRecompose(propertyRowState, unaryCallback, currentModifier, changed, defaults)
    }
}

/** Name text field with its validation message below it; the keyboard's done action triggers [zeroArgCallback]. */
fun LabeledTextField(
    textInputState: TextInputState,
    unaryCallback: c8.l_2<in String, P7.q_2>,
    zeroArgCallback: c8.a_2<P7.q_2>,
    modifier: g0.f_2?,
    frameSink: T.j,
    changed: Int,
    defaults: Int,
) {
    // The slots are textInputState 0, unaryCallback 1, zeroArgCallback 2 and modifier 3.
    val frameBufferStartGroup = frameSink.p(216881320)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (frameBufferStartGroup.G(textInputState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(unaryCallback)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(zeroArgCallback)) 256 else 128)
    }
    val defaultModifier = defaults and 8
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.G(modifier)) 2048 else 1024)
    }
    // 1170 = 2+16+128+1024 under mask 0x16db, one 2 per slot.
    if ((dirty and 0x16db) == 1170 && frameBufferStartGroup.s()) {
        frameBufferStartGroup.u()
    } else {
        val emptyModifier = g0.f_2.a_2.q
        if (defaultModifier != 0) {
            currentModifier = emptyModifier
        }
        frameBufferStartGroup.e(-483455358)
        val measurePolicy = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, frameBufferStartGroup)
        frameBufferStartGroup.e(-1323940314)
        val compositeKey = frameBufferStartGroup.P
        val locals = frameBufferStartGroup.P()
        val nodeFactory = B0.e_2.a_2.b_5
        val columnContent = z0.u_2.a(currentModifier)
        if (frameBufferStartGroup.a !is T.d_2) {
            u0.d_2.o()
            throw NullPointerException()
        }
        frameBufferStartGroup.r()
        if (frameBufferStartGroup.O) {
            frameBufferStartGroup.f(nodeFactory)
        } else {
            frameBufferStartGroup.z()
        }
        l1_2.a(frameBufferStartGroup, B0.e_2.a_2.e, measurePolicy)
        l1_2.a(frameBufferStartGroup, B0.e_2.a_2.d_4, locals)
        val setCompositeKey = B0.e_2.a_2.f
        if (frameBufferStartGroup.O || frameBufferStartGroup.g() != compositeKey) {
            T.q_2.c(compositeKey, frameBufferStartGroup, compositeKey, setCompositeKey)
        }
        G7.a_2.c(0, columnContent, O0_2<Any?>(frameBufferStartGroup), frameBufferStartGroup, 2058660585)
        // keyboardController may be null, and it is handed to KeyboardDoneAction unchanged.
        val keyboardController = frameBufferStartGroup.B(C0.w0_2.m_3) as B1_2?
        val text = textInputState.text
        val errorMessage = textInputState.errorMessage
        // The field's error flag and the message below it both follow errorMessage, so they always
        // appear and disappear together.
        val isError = errorMessage != null
        val keyboardOptions = J.W_2(0, 7, 23)
        frameBufferStartGroup.e(894338943)
        // The done action is rebuilt when slot 2 reads 256, which is value 4 for zeroArgCallback,
        // or when G flags keyboardController.
        val invalid = ((dirty and 0x380) == 256) or frameBufferStartGroup.G(keyboardController)
        var remembered = frameBufferStartGroup.g()
        if (invalid || remembered === T.j.a_2.a) {
            remembered = KeyboardDoneAction(zeroArgCallback, keyboardController)
            frameBufferStartGroup.A(remembered)
        }
        val onDone = remembered as c8.l_2<Any?, P7.q_2>
        frameBufferStartGroup.T(false)
        val keyboardActions = J.V_2(62, onDone)
        // (dirty and 0x70) passes unaryCallback's slot 1 unchanged, matching its place as the
        // second argument.
        x1_2.a(
            text, unaryCallback, androidx.compose.foundation.layout.g_2.a, false, false, null,
            PickerComposables.nameLabel, null, null, null, isError, null, keyboardOptions, keyboardActions, true, 0, 0,
            null, null, null, frameBufferStartGroup, (dirty and 0x70) or 0x180180, 24960, 1018808
        )
        frameBufferStartGroup.e(894345356)
        // With errorMessage null nothing is added, and the column holds only the text field.
        if (errorMessage != null) {
            val errorText = UiTextResolver.resolve(errorMessage, frameBufferStartGroup)
            val errorColor = (frameBufferStartGroup.B(M.Q_2.a_5) as M.P_2).b()
            val errorStyle = (frameBufferStartGroup.B(Z2_2.b) as Y2_2).l
            X2_2.b(
                errorText, androidx.compose.foundation.layout.f_2.g(emptyModifier, 16f, 0.0f, 0.0f, 0.0f, 14),
                errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                frameBufferStartGroup, 48, 0, 65528
            )
        }
        H7.a_2.b(frameBufferStartGroup, false, false, true, false)
        frameBufferStartGroup.T(false)
    }
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = LabeledTextFieldRecompose(
            textInputState, unaryCallback, zeroArgCallback, currentModifier, changed, defaults
        )
    }
}

/** Read-only dropdown for choosing the property type. */
fun ExposedDropdownField(
    propertyType: PropertyType,
    unaryCallback: c8.l_2<in PropertyType, P7.q_2>,
    modifier: g0.f_2?,
    frameSink: T.j,
    changed: Int,
    defaults: Int,
) {
    // The slots are propertyType 0, unaryCallback 1 and modifier 2.
    val frameBufferStartGroup = frameSink.p(2130477090)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (frameBufferStartGroup.G(propertyType)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.l(unaryCallback)) 32 else 16)
    }
    val defaultModifier = defaults and 4
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (frameBufferStartGroup.G(modifier)) 256 else 128)
    }
    // 146 = 2+16+128, meaning all three slots read 2 under mask 0x2db.
    if ((dirty and 0x2db) == 146 && frameBufferStartGroup.s()) {
        frameBufferStartGroup.u()
    } else {
        if (defaultModifier != 0) {
            currentModifier = g0.f_2.a_2.q
        }
        frameBufferStartGroup.e(1185710920)
        // expandedState is created once, starting false, and is never replaced. The toggle and
        // dismiss handlers below capture this same instance, so they are only built once too.
        var rememberedState = frameBufferStartGroup.g()
        val empty = T.j.a_2.a
        if (rememberedState === empty) {
            rememberedState = I5.p_2.i(false, k1_2.a)
            frameBufferStartGroup.A(rememberedState)
        }
        val expandedState = rememberedState as T.i0_2<Boolean>
        frameBufferStartGroup.T(false)
        val expanded: Boolean = expandedState.value
        frameBufferStartGroup.e(1185714711)
        var rememberedToggle = frameBufferStartGroup.g()
        if (rememberedToggle === empty) {
            rememberedToggle = ExpandedChangeHandler(5, expandedState)
            frameBufferStartGroup.A(rememberedToggle)
        }
        val onExpandedChange = rememberedToggle as c8.l_2<Boolean, P7.q_2>
        frameBufferStartGroup.T(false)
        S0_2.a(
            expanded, onExpandedChange, currentModifier,
            b0.b_2.b(frameBufferStartGroup, -1297452872, object : c8.q_2<Any?, Any?, Any?, Any?> {
                override fun c(o: Any?, o1: Any?, o2: Any?): Any? {
                    val menuBoxScope = o as P0_2
                    val innerComposer = o1 as T.j
                    val label = propertyType.label
                    val fillWidth = androidx.compose.foundation.layout.g_2.a
                    x1_2.a(
                        label, ValueChangeHandler(1), fillWidth, false, true, null, PickerComposables.typeLabel,
                        null, null, b0.b_2.b(innerComposer, 1589261679, DropdownTrailingIcon(expandedState)), false,
                        null, null, null, true, 0, 0, null, null, null, innerComposer, 806904240, 24576, 1031592
                    )
                    val menuExpanded: Boolean = expandedState.value
                    innerComposer.e(990671961)
                    var remembered = innerComposer.g()
                    if (remembered === T.j.a_2.a) {
                        remembered = DismissHandler(1, expandedState)
                        innerComposer.A(remembered)
                    }
                    val onDismiss = remembered as c8.a_2<P7.q_2>
                    innerComposer.E()
                    menuBoxScope.b(
                        menuExpanded, onDismiss, null, null,
                        b0.b_2.b(innerComposer, -929276087, DropdownMenuContent(unaryCallback, expandedState)),
                        innerComposer, 286768, 12
                    )
                    return P7.q_2.a
                }
            }),
            frameBufferStartGroup, (dirty and 0x380) or 0xc30, 0
        )
    }
    val scope = frameBufferStartGroup.X()
    if (scope != null) {
        scope.d = ExposedDropdownFieldRecompose(propertyType, unaryCallback, currentModifier, changed, defaults)
    }
}
