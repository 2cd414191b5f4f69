// Stand-in for the host IDE's Node.js interpreter.
package com.intellij.javascript.nodejs.interpreter

import com.intellij.util.text.SemVer
import org.jetbrains.concurrency.Promise
import java.util.concurrent.CompletableFuture.supplyAsync

abstract class NodeJsInterpreter(val path: String) {
  private val version by lazy {
    Promise(supplyAsync {
      val output = ProcessBuilder(path, "--version").start().inputStream.reader().readText().trim()
      val (major, minor, patch) = output.removePrefix("v").split(".").map { it.toInt() }
      SemVer(output, major, minor, patch)
    })
  }
  fun provideCachedVersionOrFetch() = version
}
