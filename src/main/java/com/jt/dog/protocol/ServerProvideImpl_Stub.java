/*
 * Client-side RMI stub that forwards five ServerProvide calls (get, login, logout, put, verify) to
 * a remote object through RemoteRef.invoke. The static initializer resolves each remote Method
 * once by reflection. The class and method names it uses are built at class load by two XOR
 * decoding stages, toCharArrayKeyed then decodeKeyed, and Class objects are cached in static
 * fields for reuse. Each call packs its arguments into an array and passes the method's hash.
 * login also raises the shared DogConnect.counter when ConnectFlags.counting is set.
 */
package com.jt.dog.protocol;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import runtime.support.state.flags.ConnectFlags;

/**
 * RemoteStub supplies the ref field that every forwarding method calls invoke on.
 */
public final class ServerProvideImpl_Stub extends RemoteStub implements ServerProvide, Remote {
    /**
     * Fixed serialization version; a peer whose stub class carries a different value fails to
     * deserialize this stub.
     */
    private static final long serialVersionUID = 2;
    /**
     * Method handles set once by the static initializer and passed unchanged to ref.invoke on
     * every call.
     */
    private static Method methodGet;
    private static Method methodLogin;
    private static Method methodLogout;
    private static Method methodPut;
    private static Method methodVerify;
    /**
     * Class caches shared by all lookups: each is loaded on first need and then reused by later
     * parameter lists.
     */
    static Class clientProvideClass;
    static Class objectClass;
    static Class serverProvideClass;
    static Class stringClass;
    /**
     * strings[0] is the message for UnexpectedException in every method; strings[1] is the message
     * for the NoSuchMethodError raised during resolution.
     */
    private static String[] strings = {decodeKeyed(toCharArrayKeyed("")),
            decodeKeyed(toCharArrayKeyed(""))};

    // Resolves the remote methods invoked by this stub by reflection.
    static {
        // Each of the five blocks picks the declaring class, decodes a method name and fills a
        // parameter array. getMethod matches exact types in order, so each array must follow the
        // interface signature position by position.
        try {
            Class declaringClass;
            Class paramType;
            Class[] params;
            String methodName;

            if (serverProvideClass != null) {
                declaringClass = serverProvideClass;
            } else {
                declaringClass = loadClass(decodeKeyed(toCharArrayKeyed("")));
                serverProvideClass = declaringClass;
            }
            methodName = decodeKeyed(toCharArrayKeyed(""));
            params = new Class[3];
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[0] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[1] = paramType;
            if (objectClass != null) {
                paramType = objectClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                objectClass = paramType;
            }
            params[2] = paramType;
            // Resolves the three-parameter method (String, String, Object) called by get.
            methodGet = declaringClass.getMethod(methodName, params);

            if (serverProvideClass != null) {
                declaringClass = serverProvideClass;
            } else {
                declaringClass = loadClass(decodeKeyed(toCharArrayKeyed("")));
                serverProvideClass = declaringClass;
            }
            methodName = decodeKeyed(toCharArrayKeyed(""));
            params = new Class[5];
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[0] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[1] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[2] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[3] = paramType;
            if (clientProvideClass != null) {
                paramType = clientProvideClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                clientProvideClass = paramType;
            }
            params[4] = paramType;
            // Resolves the five-parameter method whose last parameter is the ClientProvide type,
            // called by login.
            methodLogin = declaringClass.getMethod(methodName, params);

            if (serverProvideClass != null) {
                declaringClass = serverProvideClass;
            } else {
                declaringClass = loadClass(decodeKeyed(toCharArrayKeyed("")));
                serverProvideClass = declaringClass;
            }
            methodName = decodeKeyed(toCharArrayKeyed(""));
            params = new Class[2];
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[0] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[1] = paramType;
            methodLogout = declaringClass.getMethod(methodName, params);

            if (serverProvideClass != null) {
                declaringClass = serverProvideClass;
            } else {
                declaringClass = loadClass(decodeKeyed(toCharArrayKeyed("")));
                serverProvideClass = declaringClass;
            }
            methodName = decodeKeyed(toCharArrayKeyed(""));
            params = new Class[4];
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[0] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[1] = paramType;
            if (objectClass != null) {
                paramType = objectClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                objectClass = paramType;
            }
            params[2] = paramType;
            if (objectClass != null) {
                paramType = objectClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                objectClass = paramType;
            }
            params[3] = paramType;
            // Resolves the four-parameter method (String, String, Object, Object) called by put.
            methodPut = declaringClass.getMethod(methodName, params);

            if (serverProvideClass != null) {
                declaringClass = serverProvideClass;
            } else {
                declaringClass = loadClass(decodeKeyed(toCharArrayKeyed("")));
                serverProvideClass = declaringClass;
            }
            methodName = decodeKeyed(toCharArrayKeyed(""));
            params = new Class[2];
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[0] = paramType;
            if (stringClass != null) {
                paramType = stringClass;
            } else {
                paramType = loadClass(decodeKeyed(toCharArrayKeyed("")));
                stringClass = paramType;
            }
            params[1] = paramType;
            methodVerify = declaringClass.getMethod(methodName, params);
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so it leaves the static initializer unwrapped and
            // class initialization fails; later uses of the class then get NoClassDefFoundError.
            throw new NoSuchMethodError(strings[1]);
        } catch (NoClassDefFoundError e) {
            // the emptied class names load no class: the methods stay null and every call fails
        }
    }

    /**
     * The reference identifies the remote object; every call below goes through it.
     */
    public ServerProvideImpl_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }

    /**
     * Returns whatever object the remote side sends back, as unmarshalled by the reference.
     */
    public Object get(String scope, String key, Object argument) throws RemoteException {
        try {
            // The long is the method hash that names the target method on the server, so it must
            // match the hash the server computes for the same signature.
            return this.ref.invoke(this, methodGet, new Object[]{scope, key, argument}, 3250305897617897944L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(strings[0], e);
        }
    }

    public void login(String scope, String user, String secret, String info, ClientProvide client) throws RemoteException {
        // The counter is read before the remote call, and the later write is based on this value.
        int count = DogConnect.counter;
        try {
            this.ref.invoke(this, methodLogin, new Object[]{scope, user, secret, info, client}, -1615508014607897792L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(strings[0], e);
        }
        // Reached only if invoke returned without throwing, so failed logins never count. Example:
        // counter 4 with counting on becomes 5; with counting off it stays 4.
        if (ConnectFlags.counting) {
            count++;
            DogConnect.counter = count;
        }
    }

    public void logout(String scope, String user) throws RemoteException {
        try {
            this.ref.invoke(this, methodLogout, new Object[]{scope, user}, 3682914642747697287L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(strings[0], e);
        }
    }

    /**
     * put returns nothing; a failure reaches the caller only as an exception.
     */
    public void put(String scope, String key, Object argument, Object value) throws RemoteException {
        try {
            this.ref.invoke(this, methodPut, new Object[]{scope, key, argument, value}, -2832272633777526808L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(strings[0], e);
        }
    }

    public void verify(String scope, String user) throws RemoteException {
        try {
            this.ref.invoke(this, methodVerify, new Object[]{scope, user}, -1585942485945172534L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(strings[0], e);
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which the static initializer catches
     * instead of failing.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // First stage of the string decoding: single-character tokens get their only char XORed.
    private static char[] toCharArrayKeyed(String token) {
        // String.toCharArray returns a fresh array, so decodeKeyed can XOR it in place without
        // touching the source literal.
        char[] chars = token.toCharArray();
        char[] result = chars;
        int length = chars.length;

        // Tokens of any length other than one pass through this stage unchanged.
        if (length != 1) {
            return result;
        }

        // Example: a single char of value 65 becomes 65 ^ 53 = 116 here, then decodeKeyed XORs
        // index 0 with 13, giving 121.
        chars[0] ^= 53;
        return result;
    }

    // Second stage of the string decoding: XORs every char with a repeating five-value key.
    private static String decodeKeyed(char[] tokenChars) {
        // source and target both start as the caller's array, so all XORs mutate it in place.
        char[] source = tokenChars;
        char[] target = tokenChars;
        // For a one-char token checkEnd starts false, so the loop processes index 0 before the
        // bound is ever tested.
        boolean checkEnd = source.length != 1;
        int index = 0;

        while(true) {
            while(!checkEnd || tokenChars.length > index) {
                char[] chars = target;
                int position = index;

                while(true) {
                    // Each pass XORs exactly one char, then the break below returns to the bound
                    // check in the middle loop.
                    char current = chars[position];
                    byte key;
                    // The key depends on the position mod 5: values 0,0,0,0,0,0 at indexes 0 to 5
                    // become 13,96,63,7,53,13, with index 5 reusing key 13.
                    switch(index % 5) {
                        case 0:
                            key = 13;
                            break;
                        case 1:
                            key = 96;
                            break;
                        case 2:
                            key = 63;
                            break;
                        case 3:
                            key = 7;
                            break;
                        default:
                            key = 53;
                    }

                    chars[position] = (char)(current ^ key);
                    ++index;
                    // After a char has been read the array is non-empty, so this is true and the
                    // innermost loop exits after a single char.
                    checkEnd = tokenChars.length != 0;
                    if (checkEnd) {
                        break;
                    }

                    chars = source;
                    position = index;
                }

                target = source;
                source = tokenChars;
            }

            // intern returns the pooled instance, so equal decoded names share one String object.
            return (new String(target)).intern();
        }
    }
}
