package app.ui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import app.model.RangeValue;

/**
 * The stored state of a document: the key bindings (a code and a key code
 * each), the bounds of the tools placed on the board (by name) and the range.
 */
class PageData {
    Vector names = new Vector();
    Vector codes = new Vector();
    Hashtable items = new Hashtable();
    RangeValue range = new RangeValue();

    PageData() {
        for (int i = 0; i < PageDocument.codes.length; i++) {
            names.addElement(PageDocument.codes[i]);
            codes.addElement(Integer.valueOf(0));
        }
    }

    void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        names = (Vector) in.readObject();
        codes = (Vector) in.readObject();
        items = (Hashtable) in.readObject();
        range = (RangeValue) in.readObject();
    }

    void write(ObjectOutputStream out) throws IOException {
        out.writeObject(names);
        out.writeObject(codes);
        out.writeObject(items);
        out.writeObject(range);
    }
}
