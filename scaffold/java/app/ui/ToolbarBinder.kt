// SCAFFOLD (never lands on main): skeleton of company's ToolbarBinder
package app.ui

class ToolbarBinder(toolbar: Any?, navigationController: Any?, mapSettings: Any?, onMenu: () -> Unit)
