package analysis

import analyses.AnalysisService

/** The analyses of app/di/RepositoryDefinition, read through the analyses client. */
class AnalysisRepository(val analyses: AnalysisService)
