package app.mission

import com.fendefen.sdk.missions.model.Mission
import java.text.DateFormat

/** The mission's name, or its survey date when it has none. */
fun formatTitle(mission: Mission): String =
    mission.name ?: DateFormat.getDateInstance().format(mission.surveyDate)
