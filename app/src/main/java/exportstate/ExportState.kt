package exportstate

/** An export in progress: [result] is the exported file once done. */
data class ExportState(val result: String? = null)
