package app.ui.attachments

import M.X2_2

fun AlertDialog(
    message: String,
    cancelButtonText: String,
    confirmButtonText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    composer: T.j,
    changed: Int
) {
    val group = composer.p(303845484)
    var dirty: Int
    // Five three-bit fields cover bits 1-15: message, cancelButtonText, confirmButtonText,
    // onCancel and onConfirm.
    if (changed and 0xe == 0) {
        dirty = (if (group.G(message)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (group.G(cancelButtonText)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (group.G(confirmButtonText)) 256 else 128)
    }
    if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (group.l(onCancel)) 2048 else 1024)
    }
    if (changed and 0xe000 == 0) {
        dirty = dirty or (if (group.l(onConfirm)) 16384 else 8192)
    }
    // 9362 is 0b010_010_010_010_010: skip only when all five fields hold 2 and bit 15 is clear.
    if (dirty and 0xb6db == 9362 && group.s()) {
        group.u()
    } else {
        // onCancel goes both here and to the cancel button below, so both paths run the same
        // callback. Its field moves to the first position: 0x1c00 shr 9 = 0xe.
        M.x_2.a(
            onCancel,
            b0.b_2.b(group, 1822889764, fun(content: T.j, flags: Int) {
                if (flags and 0xb == 2 && content.s()) {
                    content.u()
                } else {
                    // The confirm button runs onConfirm. Its label is a ButtonLabel over
                    // confirmButtonText.
                    val label = b0.b_2.b(content, -389861068, ButtonLabel(confirmButtonText))
                    M.F_2.a(onConfirm, null, false, null, null, null, null, null, null, label, content, 805306368, 510)
                }
            }),
            null,
            b0.b_2.b(group, 1282460258, fun(content: T.j, flags: Int) {
                if (flags and 0xb == 2 && content.s()) {
                    content.u()
                } else {
                    // The cancel button label uses TextButtonLabel, which renders the same way as
                    // ButtonLabel.
                    val label = b0.b_2.b(content, 377313797, TextButtonLabel(cancelButtonText))
                    M.F_2.b(onCancel, null, label, content, 510)
                }
            }),
            null,
            b0.b_2.b(group, 742030752, fun(content: T.j, flags: Int) {
                if (flags and 0xb == 2 && content.s()) {
                    content.u()
                } else {
                    X2_2.b(
                        message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        content, 0, 0, 131070
                    )
                }
            }),
            null,
            0L,
            0L,
            null,
            group,
            (dirty shr 9 and 0xe) or 0x30c30,
            980
        )
    }
    val scope = group.X()
    if (scope != null) {
        scope.d = AlertDialogUpdateLambda(
            message,
            cancelButtonText,
            confirmButtonText,
            onCancel,
            onConfirm,
            changed
        )
    }
}
