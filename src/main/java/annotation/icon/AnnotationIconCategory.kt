package annotation.icon

/** The groups of the annotation icon sheet, in the sheet's order. */
enum class AnnotationIconCategory { PRODUCTION, TRAFFIC, ENV, MACHINES, SAFETY, PLANNING, VARIOUS, WATER }
