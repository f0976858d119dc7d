package com.jt.dog.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The client's callback that the dongle server holds while the client holds a seat. */
public interface ClientProvide extends Remote {
    /** The server ends the client. */
    void kill() throws RemoteException;
}
