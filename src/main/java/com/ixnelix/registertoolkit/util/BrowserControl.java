package com.ixnelix.registertoolkit.util;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web page in the system's browser, where the desktop offers one.
 */
public class BrowserControl
{
    public static void openUrl(String url)
    {
        if (url == null || url.length() == 0)
        {
            return;
        }
        try
        {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                Desktop.getDesktop().browse(new URI(url));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
