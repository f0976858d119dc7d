package com.ixnelix.modelweaver.publish;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Publishes into a folder on this machine: the output path names the folder. */
class LocalPublisher extends PagePublisher {

    void checkPath(String path) throws PublishException {
        if (path.indexOf ("://") >= 0) {
            throw new PublishException ("Local publish takes a folder, not an address.");
        }
    }

    boolean exists(String path, String name) {
        return new File (path, name).exists ();
    }

    void write(String path, String name, byte[] data) throws IOException {
        File dir = new File (path);
        if (!dir.isDirectory () && !dir.mkdirs ()) {
            throw new IOException ("can't make the folder " + dir);
        }
        FileOutputStream out = new FileOutputStream (new File (dir, name));
        try {
            out.write (data);
        } finally {
            out.close ();
        }
    }

    String describe() {
        return "Local";
    }
}
