package chatclient

/** Whether the chat client is connected to the conversation. */
enum class ConnectionState { CONNECTED, DISCONNECT }
