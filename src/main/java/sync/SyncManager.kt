package sync

/** The sync manager that app/di modules inject. */
class SyncManager
