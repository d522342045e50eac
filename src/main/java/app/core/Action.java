/*
 * Ties an action to its ActionType, fixed at construction and read through the public final field.
 */
package app.core;

import app.model.ActionType;

/** Base of the app.action.* actions: each carries its action type. */
public class Action {
    public final ActionType actionType;

    public Action(final ActionType actionType) {
        this.actionType = actionType;
    }
}
