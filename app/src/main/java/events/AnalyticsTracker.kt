package events

/** The home's analytics events (none are sent yet). */
class AnalyticsTracker
