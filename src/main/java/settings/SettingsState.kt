package settings

/** The state a [SettingsHolder] starts with; the tree creates it there and reads nothing of it. */
class SettingsState
