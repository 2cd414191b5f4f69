// Stand-in for the host IDE's promises, handed on to CompletableFuture.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture

typealias AsyncPromise<T> = Promise<T>

class Promise<T>(val future: CompletableFuture<T> = CompletableFuture()) {
  fun <R> then(done: (T) -> R) = Promise(future.thenApply(done))
  // Returns a future, not the promise that IntelliJ's onSuccess returns for chaining.
  fun onSuccess(handler: (T) -> Unit) = future.thenAccept(handler)
  fun onError(handler: (Throwable) -> Unit) = future.exceptionally { handler(it); null }
  fun setResult(result: T) = future.complete(result)
  fun setError(error: Throwable) = future.completeExceptionally(error)
}

fun <T> resolvedPromise(result: T) = Promise(CompletableFuture.completedFuture(result))
