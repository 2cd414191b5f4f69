// Stand-in for the host IDE's remote Node.js interpreter.
package com.intellij.javascript.nodejs.interpreter.remote

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter

class NodeJsRemoteInterpreter(path: String) : NodeJsInterpreter(path)
