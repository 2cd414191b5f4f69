/*
 * Checks which debug flags are chosen for each interpreter kind, version and name, standing in for
 * node with temporary shell scripts that echo a version.
 */
package com.jetbrains.nodejs.execution

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter
import java.util.concurrent.*
import kotlin.test.*

class NodeCommandLineStateTest {
  // The script prints v plus the version for the version probe to parse, and createTempFile starts
  // the file name with name, which is where isElectron looks.
  private fun node(version: String, name: String = "node") =
    NodeJsLocalInterpreter(java.io.File.createTempFile(name, "").apply { writeText("#!/bin/sh\necho v$version"); setExecutable(true) }.path)

  // Uses port 1 and waits at most 9 seconds, so a hung probe fails the test instead of blocking
  // it.
  private fun options(interpreter: NodeJsInterpreter?) = getDebugOptionsByInterpreter(1, interpreter).future.get(9, TimeUnit.SECONDS).joinToString(" ")

  @Test
  fun debugOptions() {
    assertEquals("--debug-brk=1 --expose_debug_as=v8debug", options(node("6.1.0")))
    assertEquals("--inspect=1 --debug-brk", options(node("7.5.9")))
    assertEquals("--inspect-brk=1", options(node("6.1.0", "electron")))
    assertEquals("--inspect=0.0.0.0:1 --debug-brk", options(NodeJsRemoteInterpreter("/none")))
    assertEquals("--inspect-brk=1", options(null))
    // Running a nonexistent binary fails the version probe, so get throws ExecutionException.
    assertFailsWith<ExecutionException> { options(NodeJsLocalInterpreter("/none")) }
  }

  @Test
  fun debugPortString() = assertEquals("0.0.0.0:1", createDebugPortString(1, NodeJsRemoteInterpreter("")))

  @Test
  fun debugPortArg() = assertEquals(listOf("9230", "5858", null),
    listOf("--inspect-brk=127.0.0.1:9230", "--debug=5858", "--inspect").map { DEBUG_PORT_ARG.find(it)?.groupValues?.get(1) })
}
