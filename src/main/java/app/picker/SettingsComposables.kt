package app.picker

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.ui.attachments.CheckboxWithText
import common.MaxContentWidth
import inputs.CheckedChangeLambda
import inputs.ValueChangeLambda
import lazylist.LazyContentLambda
import navigation.BackButton
import resources.asString
import restart.RestartLambda
import uitext.UiText

object SettingsComposables {

    /**
     * Shows the settings editor: while status is Loading only a centred indicator appears;
     * otherwise the property list, with the message above it for Error.
     */
    fun SettingsScreen(
        list: List<ListItem>,
        status: SettingsEditor.EditorStatus,
        onBackClicked: () -> Unit,
        onSaveClicked: () -> Unit,
        sink: T.j,
        changed: Int
    ) {
        val buffer: T.k_2 = sink.p(-877289465)
        M.L1.b(
            null,
            null,
            b0.b_2.b(
                buffer,
                861267298,
                { composer: T.j, changedValue: Int ->
                    if ((changedValue and 11) != 2 || !composer.s()) {
                        // The top bar shows its progress indicator while saving.
                        SettingsComposables.SettingsTopBar(onBackClicked, onSaveClicked, status == SettingsEditor.EditorStatus.Saving, composer, 0)
                    } else {
                        composer.u()
                    }
                },
            ),
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            b0.b_2.b(
                buffer,
                -1242419191,
                { paddingValues: C.m0_2, composer: T.j, changedValue: Int ->
                    val changedFlags =
                        if ((changedValue and 14) != 0) changedValue
                        else (if (composer.G(paddingValues)) 4 else 2) or changedValue
                    // Mask 91 covers bit 0 and two fields; 18 is 2 in both, so only that
                    // combination may skip.
                    if ((changedFlags and 91) xor 18 != 0 || !composer.s()) {
                        val emptyModifier = g0.f_2.a_2.q
                        // The property list is not composed while loading, so no item can be
                        // edited until status changes.
                        if (status == SettingsEditor.EditorStatus.Loading) {
                            composer.e(-62653521)
                            val materialize = androidx.compose.foundation.layout.f_2.c(emptyModifier, paddingValues)
                                .u(androidx.compose.foundation.layout.g_2.c)
                            composer.e(733328855)
                            val measurePolicy = C.g_2.c(g0.a_2.a_3.a, false, composer)
                            composer.e(-1323940314)
                            val groupHash = composer.C()
                            val locals = composer.x()
                            val setterNode = B0.e_2.a_2.b_5
                            val node = z0.u_2.a(materialize)
                            if (composer.t() !is T.d_2) {
                                u0.d_2.o()
                            }
                            composer.r()
                            if (composer.m()) composer.f(setterNode)
                            else composer.z()
                            T.l1_2.a(composer, B0.e_2.a_2.e, measurePolicy)
                            T.l1_2.a(composer, B0.e_2.a_2.d_4, locals)
                            val setCompositeKey = B0.e_2.a_2.f
                            if (composer.m() || composer.g() != groupHash) {
                                H7.b_2.f(groupHash, composer, groupHash, setCompositeKey)
                            }
                            H7.c_2.e(0, node, T.O0_2(composer), composer, 2058660585)
                            // The same indicator the top bar uses while saving, centred in the
                            // padded area.
                            val wrapContentSize = androidx.compose.foundation.layout.c_2.a.a(emptyModifier, g0.a_2.a_3.c)
                            M.G1_2.a(wrapContentSize, 0L, 0.0f, 0L, 0, composer, 0, 30)
                            // Keep these closing calls matched to the e(...) and r() calls opened
                            // above in this branch.
                            composer.E()
                            composer.F()
                            composer.E()
                            composer.E()
                            composer.E()
                        } else {
                            composer.e(-62375730)
                            val materialize2 = androidx.compose.foundation.layout.f_2.c(emptyModifier, paddingValues)
                            composer.e(-483455358)
                            val measurePolicy2 = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, composer)
                            composer.e(-1323940314)
                            val groupHash2 = composer.C()
                            val locals2 = composer.x()
                            val setterNode2 = B0.e_2.a_2.b_5
                            val node2 = z0.u_2.a(materialize2)
                            if (composer.t() !is T.d_2) {
                                u0.d_2.o()
                            }
                            composer.r()
                            if (composer.m()) composer.f(setterNode2)
                            else composer.z()
                            T.l1_2.a(composer, B0.e_2.a_2.e, measurePolicy2)
                            T.l1_2.a(composer, B0.e_2.a_2.d_4, locals2)
                            val setCompositeKey2 = B0.e_2.a_2.f
                            if (composer.m() || composer.g() != groupHash2) {
                                H7.b_2.f(groupHash2, composer, groupHash2, setCompositeKey2)
                            }
                            H7.c_2.e(0, node2, T.O0_2(composer), composer, 2058660585)
                            composer.e(-1497009039)
                            // An Error status keeps the list visible and only adds its message
                            // above it, padded by 8.
                            if (status is SettingsEditor.EditorStatus.Error) {
                                val text = asString(status.message, composer)
                                val colorSchemeLocal = M.Q_2.a_5
                                val textColor = (composer.B(colorSchemeLocal) as M.P_2).b()
                                val contentWidth = MaxContentWidth
                                val textModifier =
                                    androidx.compose.foundation.layout.g_2.l(emptyModifier)
                                        .u(HorizontalAlignElement(g0.a_2.a_3.j))
                                M.X2_2.b(text,
                                    androidx.compose.foundation.layout.f_2.d(textModifier, 8f),
                                    textColor,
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
                                    130552)
                            }
                            // Closes group -1497009039 whether or not the error text was drawn, so
                            // both paths stay balanced.
                            composer.E()
                            // Bit 2 of the last argument makes PropertyList use its default
                            // modifier, so this null never reaches its !!.
                            SettingsComposables.PropertyList(list, null, composer, 8, 2)
                            composer.E()
                            composer.F()
                            composer.E()
                            composer.E()
                            composer.E()
                        }
                    } else {
                        composer.u()
                    }
                },
            ),
            buffer,
            384,
            12582912,
            131067)
        // A replay is stored only when X() returns a scope; it calls this function again with the
        // same arguments.
        val scope = buffer.X()
        if (scope != null) {
            scope.d = SettingsScreenLambda(list, status, onBackClicked, onSaveClicked, changed)
        }
    }

    /**
     * Top bar with a back button and either a save button or, while loading, an indicator.
     */
    fun SettingsTopBar(
        onBackClicked: () -> Unit,
        onSaveClicked: () -> Unit,
        loading: Boolean,
        sink: T.j,
        changed: Int,
    ) {
        val buffer: T.k_2 = sink.p(-1578907352)
        val intValue =
            if ((changed and 14) == 0) {
                // A field left 0 by the caller is filled here: 4 when buffer.l returns true for
                // the argument, 2 otherwise; fields sit at bits 1-3, 4-6 and 7-9.
                changed or if (buffer.l(onBackClicked)) 4 else 2
            } else {
                changed
            }
        val intValue2 =
            if ((changed and 112) == 0) {
                intValue or if (buffer.l(onSaveClicked)) 32 else 16
            } else {
                intValue
            }
        // Mask 731 reads bit 0 and values 2 and 8 of each field, so a field reading 6 also counts
        // as unchanged.
        val intValue3 =
            if ((changed and 896) == 0) {
                intValue2 or if (buffer.c(loading)) 256 else 128
            } else {
                intValue2
            }
        // Skip when none of the arguments changed.
        if ((intValue3 and 731) xor 146 == 0 && buffer.s()) {
            // Example: three fields of 2 give 2|16|128 = 146, still 146 after the mask, so xor is
            // 0; loading reading 4 gives 274, masked to 18, which runs the body.
            buffer.u()
        } else {
            val icon =
                b0.b_2.b(
                    buffer,
                    1353684386,
                    { composer: T.j, changedValue: Int ->
                        if ((changedValue and 11) != 2 || !composer.s()) {
                            BackButton(onBackClicked, composer, 0)
                        } else {
                            composer.u()
                        }
                    },
                )
            val actions =
                b0.b_2.b(
                    buffer,
                    -694294439,
                    { rowScope: C.v0_2, composer: T.j, changedValue: Int ->
                        if ((changedValue and 81) xor 16 == 0 && composer.s()) {
                            composer.u()
                        } else if (loading) {
                            composer.e(1561603114)
                            M.G1_2.a(
                                null,
                                (composer.B(M.Q_2.a_5) as M.P_2).c(),
                                0.0f,
                                0L,
                                0,
                                composer,
                                0,
                                29)
                            composer.E()
                        } else {
                            composer.e(1561707150)
                            composer.e(-2027831350)
                            // The click handler is reused across recompositions and replaced only
                            // when onSaveClicked differs or composer.g() returns T.j.a_2.a.
                            var saveClicked: () -> Unit = onSaveClicked
                            val invalid = composer.G(onSaveClicked)
                            var rememberedValue: Any? = composer.g()
                            if (invalid || rememberedValue == T.j.a_2.a) {
                                rememberedValue =
                                    ClickLambda(0, onSaveClicked)
                                composer.A(rememberedValue)
                            }
                            saveClicked = rememberedValue as () -> Unit
                            composer.E()
                            M.F_2.a(
                                saveClicked,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ComposableSingletons.buttonLabelContent,
                                composer,
                                805306368,
                                510)
                            composer.E()
                        }
                    },
                )
            M.B_2.c(
                ComposableSingletons.iconContent,
                null,
                icon,
                actions,
                0L,
                0L,
                0.0f,
                buffer,
                3462,
                114)
        }
        val scope = buffer.X()
        if (scope != null) {
            scope.d = SettingsTopBarLambda(onBackClicked, onSaveClicked, loading, changed)
        }
    }

    /**
     * Draws one property: a checkbox for CheckboxListItem, a labelled text field for
     * TextFieldListItem; any other ListItem type throws.
     */
    fun PropertyItem(item: ListItem, sink: T.j, changed: Int) {
        val buffer: T.k_2 = sink.p(-1575478677)
        var currentChanged = changed
        if ((changed and 14) == 0) {
            currentChanged = changed or if (buffer.G(item)) 4 else 2
        }
        if ((currentChanged and 11) xor 2 != 0 || !buffer.s()) {
            if (item is CheckboxListItem) {
                buffer.e(1233957636)
                val key = item.key
                val checked = item.checkedState.value as Boolean
                buffer.e(1148188315)
                // A field value of 4 means item differs from the last call, so a new handler bound
                // to the new item is stored.
                val invalid = (currentChanged and 14) == 4
                var rememberedValue: Any? = buffer.g()
                if (invalid || rememberedValue == T.j.a_2.a) {
                    rememberedValue =
                        CheckedChangeLambda(4, item)
                    buffer.A(rememberedValue)
                }
                buffer.T(false)
                CheckboxWithText(key,
                    checked,
                    rememberedValue as (Boolean) -> Unit,
                    androidx.compose.foundation.layout.g_2.a,
                    buffer,
                    3072,
                    0)
                buffer.T(false)
            } else if (item is TextFieldListItem) {
                buffer.e(1234257561)
                var value: String = item.currentValue.value as String
                value = item.currentValue.value as String
                // The rule runs on every composition of the current text; a null result means no
                // supporting error text.
                val apply = item.rule.load(value)
                val errorMessage: UiText? =
                    if (apply != null) apply.message else null
                val default = J.W_2.e
                // Keyboard type code for the property's value type.
                val keyboardType: Int =
                    when (item.type.ordinal) {
                        // Ordinals 0 and 3 share code 1; an ordinal past 3 throws
                        // NoWhenBranchMatchedException.
                        0 -> 1
                        1 -> 9
                        2 -> 3
                        3 -> 1
                        else -> throw NoWhenBranchMatchedException()
                    }
                val keyboardOptions = J.W_2(keyboardType, 6, 19)
                buffer.e(1148196443)
                val invalid2 = (currentChanged and 14) == 4
                var rememberedValue2: Any? = buffer.g()
                if (invalid2 || rememberedValue2 == T.j.a_2.a) {
                    rememberedValue2 =
                        ValueChangeLambda(2, item)
                    buffer.A(rememberedValue2)
                }
                buffer.T(false)
                // 24960 marks the modifier and content fields as 6 (128|256 and 8192|16384); the
                // other fields are left 0 and computed inside.
                SettingsComposables.LabeledTextField(value,
                    rememberedValue2 as (String) -> Unit,
                    androidx.compose.foundation.layout.g_2.a,
                    errorMessage,
                    b0.b_2.b(
                        buffer,
                        773643541,
                        { composer: T.j, changedValue: Int ->
                            if ((changedValue and 11) != 2 || !composer.s()) {
                                M.X2_2.b(item.key,
                                    null,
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
                                    null,
                                    composer,
                                    0,
                                    0,
                                    131070)
                            } else {
                                composer.u()
                            }
                        },
                    ),
                    keyboardOptions,
                    buffer,
                    24960,
                    0)
                buffer.T(false)
            } else {
                // Unsupported item types close the group just opened before throwing, so e(...)
                // and T(false) stay paired.
                buffer.e(1148182480)
                buffer.T(false)
                throw NoWhenBranchMatchedException()
            }
        } else {
            buffer.u()
        }
        val scope = buffer.X()
        if (scope != null) {
            // The replay receives the original changed, not currentChanged, so the item comparison
            // runs again.
            scope.d = RestartLambda(changed, 1, item)
        }
    }

    /**
     * Lazy list of property items centred at MaxContentWidth; bit 2 of changed2 selects the
     * default modifier.
     */
    fun PropertyList(properties: List<ListItem>, modifier: g0.f_2?, sink: T.j, changed: Int, changed2: Int) {
        val buffer: T.k_2 = sink.p(1043177150)
        var currentModifier: g0.f_2? = modifier
        // A null modifier is allowed only with bit 2 of changed2 set; otherwise the !! below
        // throws.
        if ((changed2 and 2) != 0) {
            currentModifier = g0.f_2.a_2.q
        }
        C.j.a(
            currentModifier!!,
            null,
            false,
            b0.b_2.b(
                buffer,
                -1340970584,
                { box: C.k_2, composer: T.j, changedValue: Int ->
                    val changedFlags =
                        if ((changedValue and 14) != 0) changedValue
                        else (if (composer.G(box)) 4 else 2) or changedValue
                    if ((changedFlags and 91) xor 18 == 0 && composer.s()) {
                        composer.u()
                    } else {
                        // Centre the list at the maximum content width, keeping at least 8 on each side.
                        val paddingHorizontal =
                            i8.f_2.h((box.a() - MaxContentWidth) / 2, 8.0f)
                        // With a width of 700 and MaxContentWidth 600, each side gets 50; a width
                        // of 580 gives -10, raised to 8. Top and bottom always get 8.
                        val contentPadding = C.n0_2(paddingHorizontal,
                            8.0f,
                            paddingHorizontal,
                            8.0f)
                        val arrangement =
                            C.c_2.g(8.0f)
                        val horizontalAlignment = g0.a_2.a_3.j
                        D.a_2.a(null,
                            null,
                            contentPadding,
                            false,
                            arrangement,
                            horizontalAlignment,
                            null,
                            false,
                            LazyContentLambda(1, properties),
                            composer,
                            221184,
                            203)
                    }
                },
            ),
            buffer,
            changed shr 3 and 14 or 3072,
            6)
        val scope = buffer.X()
        if (scope != null) {
            scope.d = PropertyListLambda(properties, currentModifier, changed, changed2)
        }
    }

    /**
     * Column with a text field and, when supportingText is non-null, that text below it; changed2
     * bits 1, 2, 4, 8, 16 and 32 mark value, onValueChange, modifier, supportingText, content and
     * keyboardOptions as defaulted.
     */
    fun LabeledTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: g0.f_2,
        supportingText: UiText?,
        content: ((T.j, Int) -> Unit)?,
        keyboardOptions: J.W_2,
        sink: T.j,
        changed: Int,
        changed2: Int,
    ) {
        val buffer: T.k_2 = sink.p(-2124764402)
        val intValue =
            if ((changed2 and 1) != 0) changed or 6
            else if ((changed and 14) == 0) changed or if (buffer.G(value)) 4 else 2 else changed
        val intValue2 =
            if ((changed2 and 2) != 0) intValue or 48
            else if ((changed and 112) == 0) intValue or if (buffer.l(onValueChange)) 32 else 16
            else intValue
        var currentModifier: g0.f_2 = modifier
        var currentSupportingText: UiText? = supportingText
        var currentContent: ((T.j, Int) -> Unit)? = content
        var currentKeyboardOptions: J.W_2 = keyboardOptions
        val intValue3 =
            if ((changed2 and 4) != 0) {
                intValue2 or 384
            } else if ((changed and 896) == 0) {
                intValue2 or if (buffer.G(modifier)) 256 else 128
            } else {
                intValue2
            }
        val intValue4 =
            if ((changed2 and 8) != 0) {
                intValue3 or 3072
            } else if ((changed and 7168) == 0) {
                intValue3 or if (buffer.G(supportingText)) 2048 else 1024
            } else {
                intValue3
            }
        val intValue5 =
            if ((changed2 and 16) != 0) {
                intValue4 or 24576
            } else if ((changed and 57344) == 0) {
                intValue4 or if (buffer.l(content)) 16384 else 8192
            } else {
                intValue4
            }
        val intValue6 =
            if ((changed2 and 32) != 0) intValue5 or 196608
            else if ((changed and 458752) == 0) intValue5 or if (buffer.G(keyboardOptions)) 131072 else 65536
            else intValue5
        // 0x5b6db reads bit 0 and values 2 and 8 of six fields; 74898 is 2 in each, so the body is
        // skipped only when every field reads 2 or 6.
        if ((0x5b6db and intValue6) xor 74898 != 0 || !buffer.s()) {
            val emptyModifier = g0.f_2.a_2.q
            // Bits of changed2 mark arguments that take their default value.
            if ((changed2 and 4) != 0) currentModifier = emptyModifier
            if ((changed2 and 8) != 0) currentSupportingText = null
            if ((changed2 and 16) != 0) currentContent = null
            if ((changed2 and 32) != 0) {
                currentKeyboardOptions = J.W_2.e
            }
            buffer.e(-483455358)
            val measurePolicy = C.m_2.a(C.c_2.c, g0.a_2.a_3.i, buffer)
            buffer.e(-1323940314)
            val groupHash = buffer.P
            val locals = buffer.P()
            val setterNode = B0.e_2.a_2.b_5
            val node = z0.u_2.a(currentModifier)
            if (buffer.a !is T.d_2) {
                u0.d_2.o()
            }
            buffer.r()
            if (buffer.O) buffer.f(setterNode)
            else buffer.z()
            T.l1_2.a(buffer, B0.e_2.a_2.e, measurePolicy)
            T.l1_2.a(buffer, B0.e_2.a_2.d_4, locals)
            val setCompositeKey = B0.e_2.a_2.f
            if (buffer.O || buffer.g() != groupHash) {
                T.q_2.c(groupHash, buffer, groupHash, setCompositeKey)
            }
            G7.a_2.c(
                0,
                node,
                T.O0_2(buffer),
                buffer,
                2058660585)
            // Value, onValueChange and modifier keep their fields at bits 1-9; content moves from
            // bits 13-15 to 19-21, and keyboardOptions from 16-18 to 7-9 of the second word.
            M.x1_2.a(value,
                onValueChange,
                currentModifier,
                false,
                false,
                null,
                currentContent,
                null,
                null,
                null,
                currentSupportingText != null,
                null,
                currentKeyboardOptions,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                buffer,
                (intValue6 and 0xe) or
                    (intValue6 and 0x70) or
                    (intValue6 and 0x380) or
                    (0x380000 and (intValue6 shl 6)),
                ((intValue6 shr 9) and 0x380) or 0x6000,
                1027000)
            buffer.e(894167920)
            // Supporting text is drawn only when present, below the field, indented by 16.
            if (currentSupportingText != null) {
                val textValue = asString(currentSupportingText, buffer)
                val colorSchemeLocal = M.Q_2.a_5
                val textColor =
                    (buffer.B(colorSchemeLocal) as M.P_2).b()
                val typographyLocal = M.Z2_2.b
                val textStyle =
                    (buffer.B(typographyLocal) as M.Y2_2).l
                val textModifier =
                    androidx.compose.foundation.layout.f_2.g(emptyModifier, 16f, 0.0f, 0.0f, 0.0f, 14)
                M.X2_2.b(textValue,
                    textModifier,
                    textColor,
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
                    textStyle,
                    buffer,
                    48,
                    0,
                    65528)
            }
            H7.a_2.b(buffer, false, false, true, false)
            buffer.T(false)
        } else {
            buffer.u()
        }
        val scope = buffer.X()
        if (scope != null) {
            // The replay keeps the original changed2, so defaults are applied again on the next
            // run.
            scope.d = LabeledTextFieldLambda(value,
                onValueChange,
                currentModifier,
                currentSupportingText,
                currentContent,
                currentKeyboardOptions,
                changed,
                changed2)
        }
    }
}
