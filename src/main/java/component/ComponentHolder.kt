package component

/**
 * Holds a component for the dispatcher role that carries it.
 */
class ComponentHolder
