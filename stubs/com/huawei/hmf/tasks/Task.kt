// Stand-in for Huawei's HMF Task (the result of an HMS call, part of HMS Core, not served here).
// The stand-ins complete their tasks at once, so listeners run when they are added.
package com.huawei.hmf.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> private constructor(private val result: T?, private val error: Exception?) {
    val isSuccessful: Boolean get() = error == null

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (error != null) listener.onFailure(error)
        return this
    }

    companion object {
        @JvmStatic
        fun <T> succeeded(result: T): Task<T> = Task(result, null)

        @JvmStatic
        fun <T> failed(error: Exception): Task<T> = Task(null, error)
    }
}
