/*
 * Builds the Node.js command-line flags that start a debugger paused on the first line, choosing
 * them by interpreter version. The version arrives as a promise: a null or Electron interpreter is
 * taken as 8.0.0 and a remote one as 7.0.0. Any other interpreter's cached or fetched version is
 * handed back on the UI thread. DEBUG_PORT_ARG matches any of these flags to extract the port.
 */
package com.jetbrains.nodejs.execution

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.text.SemVer
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise

private val LOG = Logger.getInstance(NodeCommandLineState::class.java)

private val NODE_8_VERSION = SemVer("8.0.0", 8, 0, 0)

val DEBUG_PORT_ARG = ("(?:" + listOf("--inspect=", "--inspect-brk=", "--debug=", "--debug-brk=").joinToString(separator = "|") + ")(?:\\S+:)?(\\d+)").toRegex()

internal fun getDebugOptionsByInterpreter(debugPort: Int, interpreter: NodeJsInterpreter?): Promise<List<String>> {
  // Versions up to major 6 get the legacy debug flags. A null version falls through to the
  // inspector flags.
  return getInterpreterVersion(interpreter).then { version -> if (version != null && version.major <= 6) listOf(
    "--debug-brk=$debugPort",
    "--expose_debug_as=v8debug"
  ) else getInspectOptions(version, debugPort, interpreter) }
}

fun createDebugPortString(debugPort: Int, interpreter: NodeJsInterpreter?): String =
  if (interpreter is NodeJsRemoteInterpreter) "0.0.0.0:$debugPort" else debugPort.toString()

internal fun getInspectOptions(version: SemVer?, debugPort: Int, interpreter: NodeJsInterpreter?): List<String> {
  val debugPortString = createDebugPortString(debugPort, interpreter)

  // Versions below 7.6.0, such as the 7.0.0 assumed for remote interpreters, get --inspect plus a
  // separate --debug-brk. A null or newer version gets the single --inspect-brk flag.
  return if (version != null && !version.isGreaterOrEqualThan(7, 6, 0)) listOf(
    "--inspect=$debugPortString",
    "--debug-brk"
  ) else listOf("--inspect-brk=$debugPortString")
}

private fun getInterpreterVersion(interpreter: NodeJsInterpreter?): Promise<SemVer> = when {
  interpreter == null -> resolvedPromise(NODE_8_VERSION)
  interpreter is NodeJsLocalInterpreter && interpreter.isElectron -> resolvedPromise(NODE_8_VERSION)
  interpreter is NodeJsRemoteInterpreter -> resolvedPromise(SemVer("7.0.0", 7, 0, 0))
  else -> {
    val versionPromise = interpreter.provideCachedVersionOrFetch()
    val uiPromise = AsyncPromise<SemVer>()
    // Any exit of this promise happens in UI thread
    versionPromise.onSuccess { version ->
      val app = ApplicationManager.getApplication()
      // When already on the dispatch thread the promise resolves at once. Otherwise invokeLater
      // moves the result to the UI thread.
      if (app.isDispatchThread) uiPromise.setResult(version)
      else app.invokeLater({ uiPromise.setResult(version) }, ModalityState.defaultModalityState())
    }
    versionPromise.onError { error ->
      val app = ApplicationManager.getApplication()
      if (app.isDispatchThread) uiPromise.setError(error)
      else app.invokeLater({ uiPromise.setError(error) }, ModalityState.defaultModalityState())
    }
    uiPromise
  }
}

class NodeCommandLineState
