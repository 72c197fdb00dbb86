package main

/** The main screen of app/di/MainViewModelDefinition; only its arguments are used there. */
class MainFragment {
    class Arguments(val projectId: String, val missionId: String)
}
