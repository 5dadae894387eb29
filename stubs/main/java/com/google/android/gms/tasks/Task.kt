// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), which Maven Central
// does not serve: a task that is already complete, with a result or a failure.
package com.google.android.gms.tasks

class Task<T> private constructor(private val result: T?, private val exception: Exception?) {

    fun isSuccessful() = exception == null

    fun getResult(): T? = result ?: throw IllegalStateException(exception)

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> success(result: T) = Task(result, null)
    }
}
