/*
 * Which list of chats a chat screen shows; only the inbox exists.
 */
package chatlist

enum class ChatListType { INBOX }
