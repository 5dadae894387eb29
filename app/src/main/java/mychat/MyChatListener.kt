/*
 * Declares an empty interface; implementing it requires no methods.
 */
package mychat

interface MyChatListener
