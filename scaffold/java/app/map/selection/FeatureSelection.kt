// SCAFFOLD (never lands on main): skeleton (no area yet)
package app.map.selection

class FeatureSelection {
    fun clear() {}
}
