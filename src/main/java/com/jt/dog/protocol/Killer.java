package com.jt.dog.protocol;

/** Ends the program when the dongle server says so. */
public interface Killer {
    void kill();
}
