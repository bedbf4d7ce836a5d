/*
 * A bare holder: callers synchronize on lock themselves, and null entries are allowed.
 */
package registry

import listener.Listener

/**
 * The registered listeners, changed only while holding [lock].
 */
class ListenerRegistry {
    val lock = Any()
    val listeners: MutableCollection<Listener?> = ArrayList()
}
