package app.args

/** The project the map screen was opened for (from its ProjectParam argument). */
class ArgsRepository(val projectId: String, val projectName: String)
