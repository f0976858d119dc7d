package com.ixnelix.modelweaver.publish;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Publishes to a server through the JDK's URL handlers: FTP (the output path is
 * an ftp:// address of a folder; files are stored by STOR) or web (an http://
 * address of a folder; files are sent by HTTP PUT).
 */
class UrlPublisher extends PagePublisher {
    private final int type;

    UrlPublisher(int type) {
        this.type = type;
    }

    private String scheme() {
        return this.type == Publisher.TYPE_FTP ? "ftp" : "http";
    }

    String describe() {
        return this.type == Publisher.TYPE_FTP ? "FTP" : "Web";
    }

    void checkPath(String path) throws PublishException {
        if (!path.toLowerCase ().startsWith (scheme ())) {
            throw new PublishException (describe () + " publish takes a " + scheme ()
                    + ":// address as the output path.");
        }
    }

    private URL url(String path, String name) throws IOException {
        String base = path.endsWith ("/") ? path : path + "/";
        return new URL (base + name + (this.type == Publisher.TYPE_FTP ? ";type=i" : ""));
    }

    boolean exists(String path, String name) throws IOException {
        try {
            InputStream in = url (path, name).openStream ();
            in.close ();
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    void write(String path, String name, byte[] data) throws IOException {
        URLConnection c = url (path, name).openConnection ();
        c.setDoOutput (true);
        if (c instanceof HttpURLConnection) {
            ((HttpURLConnection) c).setRequestMethod ("PUT");
            ((HttpURLConnection) c).setFixedLengthStreamingMode (data.length);
        }
        OutputStream out = c.getOutputStream ();
        try {
            out.write (data);
        } finally {
            out.close ();
        }
        if (c instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) c;
            int code = http.getResponseCode ();
            http.disconnect ();
            if (code / 100 != 2) {
                throw new IOException ("the server answered " + code + " to " + name);
            }
        }
    }
}
