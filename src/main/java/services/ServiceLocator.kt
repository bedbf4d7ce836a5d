package services

import app.ui.ContextActions

/**
 * Hands on the app's shared services.
 */
class ServiceLocator {
    val contextActions = ContextActions.shared

    companion object {
        @JvmField
        val instance = ServiceLocator()
    }
}
