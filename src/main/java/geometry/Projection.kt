package geometry

/** The projection of app/di/MainViewModelDefinition's chart renderer. */
class Projection
