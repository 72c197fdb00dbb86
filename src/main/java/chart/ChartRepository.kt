package chart

import analysis.AnalysisRepository
import plant.PlantRepository
import sync.SyncManager

/** The charts of one project and mission (app/di/MainViewModelDefinition). */
class ChartRepository(
    val analysisRepository: AnalysisRepository,
    val plantRepository: PlantRepository,
    val syncManager: SyncManager,
    val projectId: String,
    val missionId: String,
)
