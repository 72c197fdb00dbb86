package ui

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** fetch_server_configuration_view: progress while fetching, error and retry on failure. */
class FetchServerConfigurationView(
    val root: LinearLayout,
    val errorText: TextView,
    val progress: ProgressBar,
    val retryButton: Button
)
