package app.ui.chart

/** A chart's data: its series, each a list of points. */
class ChartData(val data: ChartSeriesData)

class ChartSeriesData(val series: List<ChartSeries>)

class ChartSeries(val entries: List<ChartEntry>)

class ChartEntry(val x: Float, val y: Float)
