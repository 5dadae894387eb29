package app.config

/** The exercise feature's configuration. */
class AppConfig
