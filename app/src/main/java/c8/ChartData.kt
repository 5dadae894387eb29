package c8

class ChartData
