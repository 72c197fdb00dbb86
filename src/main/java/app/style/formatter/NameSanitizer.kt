package app.style.formatter

/** Handed to StyleFormatter; no member of it is called. */
class NameSanitizer
