/*
 * Holds four content objects, each wrapped once by a_2 with a distinct integer literal and false.
 * Because the wrappers are vals of an object, they are built on first access and then shared by
 * every reader. Each invoke either calls content.u() when its skip test passes or resolves a
 * string resource with p0_2.t and draws it. Three objects hand the string to X2_2.b, while
 * TitleContent hands it to h1_2.b after b_2.a().
 */
package app.details

import C.p0_2
import C.v0_2
import M.X2_2
import M.h1_2
import O.b_2
import T.j
import b0.a_2

object ComposableSingletons {

    /**
     * Only this wrapper is internal; buttonTwo, titleText and dropdownItem are public.
     */
    internal val buttonOne = a_2(
        1594111371, false, FirstButtonContent
    )

    val buttonTwo = a_2(
        -1980451002, false, SecondButtonContent
    )

    val titleText = a_2(
        637440682, false, TitleContent
    )

    val dropdownItem = a_2(
        971507889, false, DropdownMenuItemContent
    )

    /**
     * Has the same shape as SecondButtonContent and DropdownMenuItemContent; the three differ only
     * in the resource id they resolve.
     */
    object FirstButtonContent : (v0_2, j, Int) -> Unit {

        override fun invoke(scope: v0_2, content: j, changed: Int): Unit {
            // Skip the group when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && content.s()) {
                content.u()
            } else {
                // Apart from the resolved label in first position, every argument is the same
                // literal or content in all three X2_2.b calls, so changing one call without the
                // others makes the three items differ.
                X2_2.b(
                    p0_2.t(2131820660, content),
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
                    content,
                    0,
                    0,
                    131070
                )
            }
        }
    }

    object SecondButtonContent : (v0_2, j, Int) -> Unit {

        override fun invoke(scope: v0_2, content: j, changed: Int): Unit {
            // Skip the group when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && content.s()) {
                content.u()
            } else {
                X2_2.b(
                    p0_2.t(2131820901, content),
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
                    content,
                    0,
                    0,
                    131070
                )
            }
        }
    }

    /**
     * Takes no scope parameter. Its skip test masks changed with 0x0b and compares the result to
     * 2, instead of the 0x51 and 16 used by the other three objects.
     */
    object TitleContent : (j, Int) -> Unit {

        override fun invoke(content: j, changed: Int): Unit {
            // Skip the group when nothing changed and the composer allows skipping
            if ((changed and 0x0b) == 2 && content.s()) {
                content.u()
            } else {
                // Here the resolved string is the second argument, after b_2.a(), with content and
                // two integer literals last.
                h1_2.b(
                    b_2.a(),
                    p0_2.t(2131820610, content),
                    null,
                    0L,
                    content,
                    0,
                    12
                )
            }
        }
    }

    object DropdownMenuItemContent : (v0_2, j, Int) -> Unit {

        override fun invoke(scope: v0_2, content: j, changed: Int): Unit {
            // Skip the group when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && content.s()) {
                content.u()
            } else {
                X2_2.b(
                    p0_2.t(2131820736, content),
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
                    content,
                    0,
                    0,
                    131070
                )
            }
        }
    }
}
