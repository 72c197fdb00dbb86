/*
 * Keeps two queues, layout and measure, that pair nodes with StatusCache keys.
 * scheduleSnapshotObservation hands owner.t one block that walks the subtree of each queued node
 * whose C_3 is set, looking for a_2 nodes keyed by the same StatusCache. Matches from both queues
 * go into one HashSet, and each a_2 found gets A1() once, after both queues are read. The pending
 * flag keeps further calls from handing over a second block until the first one starts.
 */
package compose.node.observer

import B0.i_2
import B0.j
import androidx.compose.ui.node.a_2
import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.s_2
import modifier.f_2

class OwnerSnapshotObserver(val owner: s_2) {
    // Nodes paired by index with the keys in measureObservers.
    val measureNodes = V.c_2(arrayOfNulls<a_2>(16))
    /**
     * Both arrays are read with one shared index during the drain, so entries must be added in
     * pairs or the cast of a missing key fails.
     */
    val measureObservers = V.c_2(arrayOfNulls<StatusCache<*>>(16))

    // Layout nodes paired by index with the keys in layoutObservers.
    val layoutNodes = V.c_2(arrayOfNulls<e_2>(16))
    val layoutObservers = V.c_2(arrayOfNulls<StatusCache<*>>(16))

    /**
     * True from the time a block is handed to owner.t until that block starts running.
     */
    var pending: Boolean = false

    fun scheduleSnapshotObservation() {
        // A call made while pending is true does nothing, so a burst of calls shares one drain.
        if (!pending) {
            pending = true
            // Drains both queues once and updates every node collected from them.
            owner.t {
                // Cleared first, so a call made while this block runs hands over another block
                // instead of being dropped.
                pending = false
                // Being a set, this gives a node reached from several queue entries, or from both
                // queues, a single A1() call.
                val invalidNodes = hashSetOf<Any>()
                run {
                    val observers = layoutObservers
                    val nodes = layoutNodes
                    val size = nodes.s
                    // The do-while runs its body before testing, so this size check keeps an empty
                    // queue from reading index 0.
                    if (size > 0) {
                        val content = nodes.q
                        var index = 0
                        do {
                            val layoutNode = content[index] as e_2
                            val observer = observers.q[index] as StatusCache<*>
                            // For layout entries, the walk starts from layoutNode.N.e, not from
                            // the queued node itself.
                            val node = layoutNode.N.e
                            // Entries whose C_3 is false are skipped, which keeps them clear of
                            // the check(self.C_3) inside collectMatchingNodes.
                            if (node.C_3) {
                                collectMatchingNodes(node, observer, invalidNodes)
                            }
                        } while (++index < size)
                    }
                    nodes.j()
                    observers.j()
                }

                // Measure entries are processed after layout entries, and both feed the same
                // invalidNodes set.
                run {
                    val observers = measureObservers
                    val nodes = measureNodes
                    val size = nodes.s
                    if (size > 0) {
                        val content = nodes.q
                        var index = 0
                        do {
                            val node = content[index] as a_2
                            val observer = observers.q[index] as StatusCache<*>
                            if (node.C_3) {
                                collectMatchingNodes(node, observer, invalidNodes)
                            }
                        } while (++index < size)
                    }
                    nodes.j()
                    observers.j()
                }

                // Every element can be cast to a_2 because collectMatchingNodes only adds a_2
                // instances.
                invalidNodes.forEach { node -> (node as a_2).A1() }
            }
        }
    }

    companion object {
        // Walks the subtree below root and collects the a_2 nodes whose G holds filterDataSet;
        // it does not descend below a node whose s0() holds that key.
        @JvmStatic
        fun collectMatchingNodes(root: f_2.c_2, filterDataSet: StatusCache<*>, target: HashSet<Any>) {
            // Both the C_3 check and the starting links use self, which is root.q, rather than
            // root.
            val self = root.q
            check(self.C_3) { "visitSubtreeIf called on an unattached node" }
            val stack = V.c_2(arrayOfNulls<f_2.c_2>(16))

            val child = self.v
            if (child == null) {
                i_2.a(stack, self)
            } else {
                stack.d(child)
            }

            // Each round takes one entry n; the chain from n along v is scanned only when n.t has
            // the 0x20 bit, and i_2.a(stack, n) runs at the end unless continue@outer skipped it.
            outer@ while (stack.q()) {
                val n = stack.s(stack.s - 1)
                if (n.t and 0x20 != 0) {
                    var nextInner: f_2.c_2? = n
                    while (nextInner != null) {
                        // Chain links without the 0x20 bit in s are stepped over.
                        if (nextInner.s and 0x20 != 0) {
                            var current: f_2.c_2? = nextInner
                            var nn: V.c_2<f_2.c_2>? = null
                            while (current != null) {
                                if (current is ObserverNode) {
                                    if (current is a_2) {
                                        // A node is added only if it is an a_2, its D is a
                                        // DatasetAttachmentState, and its G holds this exact key.
                                        if (current.D is DatasetAttachmentState && current.G.contains(filterDataSet)) {
                                            target.add(current)
                                        }
                                    }

                                    // When this is true, the walk moves to the next stack entry,
                                    // leaving the rest of the chain and the i_2.a(stack, n) step
                                    // for n undone.
                                    val stopsSubtree = current.s0().o(filterDataSet)
                                    if (stopsSubtree) continue@outer
                                } else if (current.s and 0x20 != 0 && current is j) {
                                    var delegate = current.E
                                    var delegachi = 0
                                    while (delegate != null) {
                                        if (delegate.s and 0x20 != 0) {
                                            // Example: delegates A (flagged), B (not) and C
                                            // (flagged). A makes the count 1 and becomes current.
                                            // C makes it 2, so A is moved into nn, current becomes
                                            // null, and C is added too.
                                            delegachi++
                                            if (delegachi == 1) {
                                                current = delegate
                                            } else {
                                                if (nn == null) {
                                                    // nn is built only when a second flagged delegate
                                                    // appears.
                                                    nn = V.c_2(arrayOfNulls<f_2.c_2>(16))
                                                }
                                                if (current != null) {
                                                    nn.d(current)
                                                    current = null
                                                }
                                                nn.d(delegate)
                                            }
                                        }
                                        delegate = delegate.v
                                    }
                                    // With exactly one flagged delegate, the inner loop goes on
                                    // with that delegate and leaves nn unused.
                                    if (delegachi == 1) {
                                        continue
                                    }
                                }

                                // Every other path, including zero or several flagged delegates or
                                // an ObserverNode that did not stop the walk, takes its next
                                // current from i_2.b(nn), where nn may still be null.
                                current = i_2.b(nn)
                            }
                        }
                        nextInner = nextInner.v
                    }
                }
                // Reached only when no ObserverNode in this entry's chain stopped the walk.
                i_2.a(stack, n)
            }
        }
    }
}
