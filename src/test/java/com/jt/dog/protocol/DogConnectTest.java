package com.jt.dog.protocol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The dongle client against the refusing stand-in server on this machine. */
public class DogConnectTest {
	private static Registry registry;

	@BeforeClass
	public static void startServer() throws Exception {
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("dongle.port", String.valueOf(free.getLocalPort()));
		}
		System.setProperty("dongle.host", "127.0.0.1");
		registry = ServerProvideImpl.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		UnicastRemoteObject.unexportObject(registry, true);
	}

	@Test(timeout = 20000)
	public void theStubReachesTheServerAndTheSeatIsRefused() throws Exception {
		assertTrue(DogConnect.lookup() instanceof ServerProvideImpl_Stub);
		Killer killer = new Killer() {
			public void kill() {
				throw new AssertionError("killed");
			}
		};
		assertFalse(DogConnect.login("2", "user", "secret", killer));
		assertFalse(DogConnect.verify());
	}
}
