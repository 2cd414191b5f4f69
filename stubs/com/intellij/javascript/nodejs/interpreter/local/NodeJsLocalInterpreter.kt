// Stand-in for the host IDE's local Node.js interpreter.
package com.intellij.javascript.nodejs.interpreter.local

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter

class NodeJsLocalInterpreter(path: String) : NodeJsInterpreter(path) {
  val isElectron get() = "electron" in path.substringAfterLast('/')
}
