/*
 * Two constants that separate tracked events from user attributes.
 */
package app.types;

/** What app.action.TrackAction tracks: an event or a user attribute. */
public enum TrackType {
    EVENT, USER_ATTRIBUTE
}
