package com.ixnelix.registertoolkit.language;

public interface MultiLanguagable
{
    /**
     * Refreshes the component's texts for the current locale.
     */
    void updateLanguage();
}
