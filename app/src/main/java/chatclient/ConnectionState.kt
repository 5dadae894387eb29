/*
 * Whether the chat client is connected to its conversation or not.
 */
package chatclient

enum class ConnectionState { CONNECTED, DISCONNECT }
