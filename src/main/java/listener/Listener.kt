package listener

/**
 * A listener that a [registry.ListenerRegistry] holds.
 */
interface Listener
