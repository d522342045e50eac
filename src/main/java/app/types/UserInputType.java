/*
 * Holds a single input kind.
 */
package app.types;

/** The input asked for by app.action.UserInputAction. */
public enum UserInputType {
    RATING
}
