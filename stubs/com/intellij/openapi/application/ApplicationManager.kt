// Stand-in for the host IDE's application; its UI thread is AWT's.
package com.intellij.openapi.application

import java.awt.EventQueue

object ModalityState { fun defaultModalityState() = this }

object ApplicationManager {
  val isDispatchThread get() = EventQueue.isDispatchThread()
  fun getApplication() = this
  /**
   * Ignores state, while IntelliJ waits for a matching modality.
   */
  fun invokeLater(runnable: Runnable, state: ModalityState) = EventQueue.invokeLater(runnable)
}
