package common

/**
 * A failed ad load, with its error code and message.
 */
class LoadError(private val code: Int, private val message: String) {

    /**
     * the details handed on to the remote side
     */
    fun details(): String = "$message ($code)"
}
