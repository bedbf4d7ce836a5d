/*
 * Offers one static precondition, callable from Java, that throws a bare NullPointerException for
 * a null value.
 */
package common

/**
 * Checks of values handed in
 */
object Checks {

    /**
     * fail with a NullPointerException when [value] is null
     */
    @JvmStatic
    fun notNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
