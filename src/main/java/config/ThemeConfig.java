/*
 * Plain holder that AppConfig.getThemeConfig builds fresh on every call.
 */
package config;

/**
 * Colours of the white-label theme; 0 means "not set".
 */
public class ThemeConfig {
    public int backgroundColor;
    public int themeColor;
}
