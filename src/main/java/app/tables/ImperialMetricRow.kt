/*
 * Holds one row of the imperial-to-metric table; its imperial and metric numbers may be null.
 */
package app.tables

import app.about.FlaggedItem

class ImperialMetricRow(
    val imperialNumber: String?,
    val imperialAreaIn: String,
    val imperialAreaMm: String,
    val metricSize: String,
    val metricNumber: String?,
    enabled: Boolean
) : FlaggedItem(enabled)
