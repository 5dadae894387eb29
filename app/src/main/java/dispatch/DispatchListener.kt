package dispatch

/** Receives the app-wide night-mode state (stands for AppCompatDelegateImpl.applyApplicationSpecificConfig). */
interface DispatchListener {
    fun applyState(allowRecreation: Boolean, isLocalChange: Boolean)
}
