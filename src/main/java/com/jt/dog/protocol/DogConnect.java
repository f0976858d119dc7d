package com.jt.dog.protocol;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * The client of the dongle server: finds it in the RMI registry that the
 * settings {@code dongle.host} (default 127.0.0.1) and {@code dongle.port}
 * (default 1099) name, takes a seat and checks it.
 */
public class DogConnect implements ClientProvide {
    /** The name the server is bound under in the registry. */
    public static final String NAME = "ServerProvide";

    public static int counter;

    private static ServerProvide server;
    private static String scope;
    private static String user;

    private final Killer killer;

    private DogConnect(Killer killer) {
        this.killer = killer;
    }

    public void kill() {
        killer.kill();
    }

    public static ServerProvide lookup() throws Exception {
        String host = System.getProperty("dongle.host", "127.0.0.1");
        int port = Integer.getInteger("dongle.port", Registry.REGISTRY_PORT).intValue();
        return (ServerProvide) LocateRegistry.getRegistry(host, port).lookup(NAME);
    }

    /**
     * Takes a seat on the server; {@code killer} runs when the server ends the
     * client. False when the server can't be reached or refuses.
     */
    public static synchronized boolean login(String scope, String user, String secret, Killer killer) {
        DogConnect client = new DogConnect(killer);
        try {
            ServerProvide provider = lookup();
            UnicastRemoteObject.exportObject(client, 0);
            provider.login(scope, user, secret, InetAddress.getLocalHost().getHostName(), client);
            server = provider;
            DogConnect.scope = scope;
            DogConnect.user = user;
            return true;
        } catch (Exception e) {
            System.err.println("dongle server: " + e);
            try {
                UnicastRemoteObject.unexportObject(client, true);
            } catch (RemoteException notExported) {
            }
            return false;
        }
    }

    /** True while the signed-in user still holds a seat. */
    public static synchronized boolean verify() {
        if (server == null)
            return false;
        try {
            server.verify(scope, user);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
