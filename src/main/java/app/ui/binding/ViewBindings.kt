package app.ui.binding

/** Handed to PropertiesFormatter as its mapper; no member of it is called. */
class ViewBindings
