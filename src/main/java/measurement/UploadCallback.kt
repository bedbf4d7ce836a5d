package measurement

/**
 * Gets the result of each finished upload, on the service's worker thread
 */
interface UploadCallback {

    /**
     * [code] is the HTTP status (0 when none came), [error] the failure if any, [body] and
     * [headers] the response.
     */
    fun onUploadResult(source: String?, code: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
