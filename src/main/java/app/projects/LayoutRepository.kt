package app.projects

import projects.ProjectApi

/** The server's project service, as the map screen reads its project through it. */
class LayoutRepository(val client: ProjectApi)
