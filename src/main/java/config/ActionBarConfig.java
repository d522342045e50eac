/*
 * Plain holder built by AppConfig.getActionBarConfig. Title is null when the key is missing.
 */
package config;

/**
 * How the white-label config wants the action bar: a title and a background colour (0 = not set).
 */
public class ActionBarConfig {
    public String title;
    public int backgroundColor;
    public int textColor;
}
