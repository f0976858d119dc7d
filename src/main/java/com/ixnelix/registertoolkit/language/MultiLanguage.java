/*
 * Keeps the application's language state in static fields shared by every caller. loadLocales
 * reads a properties stream whose numbered entries list language codes. setLocale then reads two
 * more keys from that same stream to find and load the resource bundle for the chosen locale,
 * which getText reads from, so loadLocales must succeed before setLocale. updateComponents walks
 * an AWT container tree and asks each MultiLanguagable component to refresh its texts. A small
 * string map, filled when the class loads, backs translate.
 */
package com.ixnelix.registertoolkit.language;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class MultiLanguage
{
    public final static int SUCCESS = 0;
    public final static int FAILURE = 1;
	
	/**
	 * Static and 0 unless set; the paths described in the comments below are the ones taken when
	 * it is 0.
	 */
	public static int skipFlag;
	/**
	 * Each key string is built at class initialisation by passing a literal through unmask and
	 * then decode.
	 */
	public static final String localeKeyPrefix = decode(unmask(""));
    public static final String baseNameKey = decode(unmask(""));
	public static final String fallbackKey = decode(unmask(""));
    public static final String suffixKey = decode(unmask(""));
    public static final String mapKey = decode(unmask(""));

    private static PropertyResourceBundle languageBundle = null;
    private static Locale[] supportedLocales = null;
    private static Locale currentLocale = null;
    private static ResourceBundle resourceBundle = null;
	/**
	 * Raw map from key to translated string, read only through translate.
	 */
	private static HashMap translations = new HashMap();
	
	/*
	 *	Initializes translation map
	 */
	static {
		// Both puts use mapKey, so the second value replaces the first and the map holds a single
		// entry.
		translations.put(mapKey, decode(unmask("")));
		translations.put(mapKey, decode(unmask("")));
	}
	
	/**
	 * Returns null for any key not in the map, as HashMap.get does.
	 */
	public static String translate(String key) {
		return (String)translations.get(key);
	}
	
    /**
     * Loads the supported locales from the given stream.
     *
     * @param is
     *            a value of type InputStream
     */
    public static boolean loadLocales(InputStream is)
    {
    	int flag = skipFlag;
		try {
			// If the stream cannot be parsed, the method returns false and leaves supportedLocales
			// as it was.
			languageBundle = new PropertyResourceBundle(is);
		} catch (Exception e) {
			return false;
		}

		ArrayList locales = new ArrayList();
		int index = 0;
		// Probes the keys prefix+0, prefix+1, … until getString throws; the first gap ends the
		// list, so entries 0, 1 and 3 give two locales.
		while (true) {
			String language;
			try {
				language = languageBundle.getString(localeKeyPrefix + index++);
				
			} catch (Exception e) {
				supportedLocales = new Locale[locales.size()];
				for (int i = 0; i < supportedLocales.length; i++) {
					supportedLocales[i] = ((Locale) locales.get(i));
					if (flag != 0) {
						break;
					}
				}
				return true;
			}
			// Only the language is set; the country is empty.
			Locale local = new Locale(language, "");
			locales.add(local);
			
		}
    }

    /**
     * setLocale method comment.
     *
     * @param locale
     *            a value of type Locale
     */
    public static int setLocale(Locale locale)
    {
        try
        {
            // The locale is stored before loading, so it stays changed even when the bundle fails
            // to load.
            currentLocale = locale;

            // If loadLocales has not succeeded, languageBundle is null and the exception is
            // caught, giving FAILURE.
            return loadBundle(languageBundle.getString(baseNameKey), languageBundle.getString(suffixKey), locale);
        }
        catch (Exception ignored)
        {
        	ignored.printStackTrace();
        }

        return FAILURE;
    }

    /**
     * Loads the resource bundle named by the given path and name.
     */
    public static int loadBundle(String path, String name, Locale locale)
    {
    	int flag = skipFlag;
    	try
        {
    		// strip a leading and a trailing separator from the path
    		boolean separator = path.substring(0, 1).equals(File.separator);
    		// Removes a leading separator first and then tests the shortened path for a trailing
    		// one, so "/lang/" becomes "lang" when the separator is "/".
    		if (flag == 0) {
    			if (separator) {
    				path = path.substring(1, path.length());
    			}
    			separator = path.substring(path.length() - 1).equals(File.separator);
    		}
    		if (separator) {
				path = path.substring(0, path.length() - 1);
			}
			
			// The base name is the path followed directly by the name, e.g. "res" and "texts" give
			// "restexts".
			resourceBundle = ResourceBundle.getBundle((new StringBuffer()).append(path).append("").append(name).toString(), locale);
		}
        catch (java.util.MissingResourceException ex)
        {
        	 // Only a missing bundle is caught; the previously loaded bundle stays in place.
        	 return FAILURE;
		}
        return SUCCESS;
    }

    /**
     * Returns the text for the given key, or null if no bundle is loaded.
     *
     * @param key
     *            a value of type String
     */
    public static String getText(String key)
    {
    	try {
    		Object result = resourceBundle;
    		if (skipFlag == 0) {
    			// Returns null while no bundle has been loaded by setLocale or loadBundle.
    			if (result == null) {
    				return null;
    			}
    			// A missing key prints a stack trace and yields null.
    			result = resourceBundle.getObject(key);
    		}
    		return (String) result;
		} catch (MissingResourceException e) {
			e.printStackTrace();
		}
    	return null;
    }

    /**
     * Updates the language of all child components, descending into containers.
     */
    public static void updateComponents(Container container)
    {
        int flag = skipFlag;
        int count = container.getComponentCount();
        Component component;

        for (int i = 0; i < count; i++)
        {
            component = container.getComponent(i);
            boolean matches = component instanceof MultiLanguagable;
            if (flag == 0) {
                // A MultiLanguagable component is refreshed but not descended into; its own
                // children are left to its updateLanguage.
                if (matches) {
                    ((MultiLanguagable) component).updateLanguage();
                    continue;
                }
                // Any other component that is a Container is searched recursively.
                matches = component instanceof Container;
            }
            if (matches) updateComponents((Container) component);
            if (flag != 0) break;
        }
    }

    public static Locale getCurrentLocale()
    {
        return currentLocale;
    }

    public static Locale[] getSupportedLocales()
    {
        return supportedLocales;
    }

    /**
     * Changes only a one-character array, XORing that character with 0x64; arrays of any other
     * length are returned as they are.
     */
    private static char[] unmask(String s)
    {
        char[] chars = s.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x64;
        return chars;
    }

    /**
     * XORs each character with one of five constants, chosen by index modulo 5, and interns the
     * result; the character at index 7 uses the index-2 key, 89.
     */
    private static String decode(char[] chars)
    {
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] ^= key;
            i++;
        }
        return new String(chars).intern();
    }

}
