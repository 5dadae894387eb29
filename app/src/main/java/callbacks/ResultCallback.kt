package callbacks

import models.WeightLog

/** What a weight entry screen does once the weight is saved, or when it is left. */
abstract class ResultCallback {
    abstract fun onSucessClick(currentWeight: WeightLog?)

    abstract fun onCancelClick(): Boolean
}
