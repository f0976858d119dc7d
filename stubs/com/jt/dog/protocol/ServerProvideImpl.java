package com.jt.dog.protocol;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

/**
 * STAND-IN for the dongle server (a machine with the hardware key), which
 * these machines lack. It answers like a server without a dongle: every
 * sign-in, check and value is refused. Its stub is the program's own
 * {@link ServerProvideImpl_Stub}. Start:
 * {@code java -cp target/classes com.jt.dog.protocol.ServerProvideImpl}
 * (settings {@code dongle.host}, default 127.0.0.1, and {@code dongle.port},
 * default 1099; it listens on that address only).
 */
public class ServerProvideImpl extends UnicastRemoteObject implements ServerProvide {
	private static final long serialVersionUID = 1L;

	static final String REFUSED = "no dongle";

	private ServerProvideImpl(InetAddress address, int port) throws RemoteException {
		super(port, null, new Listener(address));
	}

	public Object get(String scope, String key, Object argument) throws RemoteException {
		throw new RemoteException(REFUSED);
	}

	public void login(String scope, String user, String secret, String info, ClientProvide client)
			throws RemoteException {
		throw new RemoteException(REFUSED);
	}

	public void logout(String scope, String user) {
	}

	public void put(String scope, String key, Object argument, Object value) throws RemoteException {
		throw new RemoteException(REFUSED);
	}

	public void verify(String scope, String user) throws RemoteException {
		throw new RemoteException(REFUSED);
	}

	/** Binds a refusing server under {@link DogConnect#NAME} in a new registry on the settings' address. */
	public static Registry start() throws Exception {
		String host = System.getProperty("dongle.host", "127.0.0.1");
		int port = Integer.getInteger("dongle.port", Registry.REGISTRY_PORT).intValue();
		System.setProperty("java.rmi.server.hostname", host);
		InetAddress address = InetAddress.getByName(host);
		Registry registry = LocateRegistry.createRegistry(port, null, new Listener(address));
		registry.rebind(DogConnect.NAME, new ServerProvideImpl(address, port));
		return registry;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("dongle server stand-in: refusing on " + System.getProperty("java.rmi.server.hostname"));
		Thread.currentThread().join();
	}

	/** Listens on one address. */
	static class Listener implements RMIServerSocketFactory {
		private final InetAddress address;

		Listener(InetAddress address) {
			this.address = address;
		}

		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 50, address);
		}

		public boolean equals(Object o) {
			return o instanceof Listener && ((Listener) o).address.equals(address);
		}

		public int hashCode() {
			return address.hashCode();
		}
	}
}
