package ads.adapter

/**
 * A callback of the ads SDK, the common type of [AdCallback]'s roles.
 */
interface Callback
