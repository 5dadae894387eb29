/*
 * Push priorities; NORMAL is the only value defined here.
 */
package core

enum class PushPriority { NORMAL }
