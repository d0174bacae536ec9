package com.belrelia.sdk.usecases.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Called as `useCase(request)` it runs on the caller's thread and returns the Result; called as
 * `useCase(request, callback)` it runs off the main thread and hands the Result to the callback on
 * the main thread. A use case that can fail declares a nullable Response, which is null on failure.
 */
abstract class UseCase<Request, Response> {

    class Result<T>(val data: T, val error: Throwable? = null) {
        val success: Boolean
            get() = error == null
    }

    fun interface OnResult<T> {
        fun onResult(result: Result<T>)
    }

    abstract operator fun invoke(request: Request): Result<Response>

    operator fun invoke(request: Request, callback: OnResult<Response>?) {
        scope.launch {
            val result = invoke(request)
            if (callback != null) withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    protected fun <T> attempt(block: () -> T): Result<T?> = try {
        Result(block())
    } catch (e: Exception) {
        Result(null, e)
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
