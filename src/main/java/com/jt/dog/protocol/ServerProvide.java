package com.jt.dog.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The dongle server: seats for signed-in users, and values kept for them. */
public interface ServerProvide extends Remote {
    Object get(String scope, String key, Object argument) throws RemoteException;

    /** Takes a seat for the user; the server may later tell the client to end. */
    void login(String scope, String user, String secret, String info, ClientProvide client) throws RemoteException;

    void logout(String scope, String user) throws RemoteException;

    void put(String scope, String key, Object argument, Object value) throws RemoteException;

    /** Throws unless the user still holds a seat. */
    void verify(String scope, String user) throws RemoteException;
}
