/*
 * An empty class: it holds no state and defines no methods.
 */
package app.workout

class SeriesRecordConfig
