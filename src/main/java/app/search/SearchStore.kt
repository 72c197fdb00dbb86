package app.search

/** The search state the projects screen hands to its toolbar (see app.ui.ToolbarBinder). */
class SearchStore
