/*
 * Declares UserPreferences, which holds no state or behaviour.
 */
package app.data

class UserPreferences
