package app.ui;

import java.util.Collections;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads a resource bundle; where its (hidden) name was emptied and no bundle
 * is found, an empty bundle stands in, in which every key reads as "".
 */
class EmptyBundle extends ResourceBundle {
    static ResourceBundle load(String name) {
        try {
            return ResourceBundle.getBundle(name);
        } catch (MissingResourceException e) {
            return new EmptyBundle();
        }
    }
    protected Object handleGetObject(String key) { return ""; }
    public Enumeration<String> getKeys() { return Collections.emptyEnumeration(); }
}
