/*
 * Lists the action kinds an app action can carry, as plain constants.
 */
package app.model;

/** Kinds of the app.action.* actions. */
public enum ActionType {
    DISMISS, SHARE, COPY_TEXT, CALL, SMS, TRACK_DATA, USER_INPUT, CONDITION_ACTION
}
