package ir.eldeza.iranaservice.repairman.utils.retrofit

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Makes the default sockets with their send buffer set to sendBufferSize bytes, so an upload
 * hands the network small chunks at a time.
 */
class RestrictedSocketFactory(private val sendBufferSize: Int) : SocketFactory() {

	private val defaultFactory: SocketFactory = getDefault()

	override fun createSocket(): Socket =
		restrict(defaultFactory.createSocket())

	override fun createSocket(host: String?, port: Int): Socket =
		restrict(defaultFactory.createSocket(host, port))

	override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
		restrict(defaultFactory.createSocket(host, port, localHost, localPort))

	override fun createSocket(host: InetAddress?, port: Int): Socket =
		restrict(defaultFactory.createSocket(host, port))

	override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
		restrict(defaultFactory.createSocket(address, port, localAddress, localPort))

	private fun restrict(socket: Socket): Socket =
		socket.apply { sendBufferSize = this@RestrictedSocketFactory.sendBufferSize }
}
