package mychat

/** What the chat list view model is bound to while the list is in front. */
interface MyChatListener
