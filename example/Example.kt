/*
 * Prints the debug address and options for a local or remote interpreter, taking the kind, the
 * path and a port-bearing flag from the arguments.
 */
package com.jetbrains.nodejs.execution

import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter
import kotlin.system.exitProcess

fun main(args: Array<String>) {
  val (kind, path, argument) = args
  val port = DEBUG_PORT_ARG.find(argument)?.groupValues?.get(1)?.toInt() ?: run { println("No port in $argument"); exitProcess(2) }
  // Any other kind gives null, and the options for null are --inspect-brk=port.
  val interpreter = mapOf("local" to NodeJsLocalInterpreter(path), "remote" to NodeJsRemoteInterpreter(path))[kind]
  println("port $port, address ${createDebugPortString(port, interpreter)}")
  // get wraps a failure in ExecutionException, so it.cause holds the underlying error before the
  // exit with status 1.
  println(runCatching { getDebugOptionsByInterpreter(port, interpreter).future.get() }.getOrElse { println("error: ${it.cause}"); exitProcess(1) })
}
