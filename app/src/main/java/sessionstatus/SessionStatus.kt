/*
 * Holds a session status with a single value, ERROR, for a failed session.
 */
package sessionstatus

enum class SessionStatus { ERROR }
