package user

/** The one user session of app/di/ImportDefinition. */
class UserSession
