package dialogs

/** What the name screen gives back: the name typed, or null when it was dismissed. */
class NameResult(@JvmField val name: String?)
