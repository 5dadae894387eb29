/*
 * The three states of a program: still loading, not active, or active.
 */
package app.status

enum class ProgramStatus { LOADING, PROGRAM_NOT_ACTIVE, ACTIVE }
