package tabroutes

/** Routes of the screens' own tabs. */
object TabItemKeys {
    const val main = "main"
}
