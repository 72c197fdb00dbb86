package offline

import app.missions.search.MissionSearchApi

/** The offline missions of app/di/SessionPreferencesDefinition, read through the missions client. */
class OfflineMissions(val missions: MissionSearchApi)
