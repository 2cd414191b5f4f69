// Stand-in for the host IDE's logger, handed on to java.util.logging.
package com.intellij.openapi.diagnostic

object Logger { fun getInstance(type: Class<*>) = java.util.logging.Logger.getLogger(type.name) }
