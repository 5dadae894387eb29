package databinding

/** The chat hosts share one layout: a nav host filling the screen. */
typealias ActivityConversationBinding = ActivityScheduledVideoCallBinding
typealias ActivityProfessionalNewChatBinding = ActivityScheduledVideoCallBinding
typealias ActivityVideoCallBinding = ActivityScheduledVideoCallBinding
