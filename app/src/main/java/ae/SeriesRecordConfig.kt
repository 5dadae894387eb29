package ae

class SeriesRecordConfig
