package states

import api.ApiResponse
import models.WeightLog

/** The progress of a save. */
sealed class State

object Loading : State()

class Error(val response: ApiResponse?) : State()

class Success(val data: WeightLog?) : State()
