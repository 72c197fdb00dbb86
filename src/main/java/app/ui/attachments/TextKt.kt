package app.ui.attachments

import M.X2_2

fun Text(
    text: String,
    modifier: g0.f_2?,
    overflow: Int,
    maxLines: Int,
    composer: T.j,
    changed: Int,
    defaultFlags: Int
) {
    val group = composer.p(-256766391)
    var dirty: Int
    // Default flag 1 only marks text as fixed (6); the passed text is still the one shown.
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
    val overflowDefaulted = defaultFlags and 4
    var actualOverflow = overflow
    if (overflowDefaulted != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (group.i(overflow)) 256 else 128)
    }
    val maxLinesDefaulted = defaultFlags and 8
    var actualMaxLines = maxLines
    if (maxLinesDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (group.i(maxLines)) 2048 else 1024)
    }
    // 1170 is 0b010_010_010_010: skip only when all four fields hold 2 and bit 12 is clear.
    if (dirty and 0x16db == 1170 && group.s()) {
        group.u()
    } else {
        // Apply defaults for the parameters the caller left out.
        if (modifierDefaulted != 0) actualModifier = g0.f_2.a_2.q
        // Both overflow and maxLines default to 2.
        if (overflowDefaulted != 0) actualOverflow = 2
        if (maxLinesDefaulted != 0) actualMaxLines = 2
        // Text and modifier fields pass through unchanged. The overflow field moves down three
        // bits (0x380 shr 3 = 0x70), and maxLines keeps 0x1c00.
        X2_2.b(
            text, actualModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, actualOverflow, false, actualMaxLines,
            0, null, null, group,
            (dirty and 0xe) or (dirty and 0x70),
            (dirty shr 3 and 0x70) or (dirty and 0x1c00), 120828
        )
    }
    val scope = group.X()
    if (scope != null) {
        // Stores resolved values with the same defaultFlags, so a re-run resolves defaults the
        // same way.
        scope.d = TextUpdateLambda(text, actualModifier, actualOverflow, actualMaxLines, changed, defaultFlags)
    }
}
