package component

/** The component screen of app/di/ScreenDefinition; only its pick mode type is used there. */
class ComponentFragment {
    enum class PickMode
}
