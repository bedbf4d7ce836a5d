// Stands in for the measurement collection server, which can't be reached here.
package collection

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An HTTP server on 127.0.0.1 that keeps each body posted to it and answers 204
 */
class CollectionServer {

    val bodies = CopyOnWriteArrayList<ByteArray>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") {
            bodies.add(it.requestBody.readBytes())
            it.sendResponseHeaders(204, -1)
            it.close()
        }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}/upload"

    fun stop() = server.stop(0)
}
