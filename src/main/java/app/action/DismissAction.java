/*
 * An action that carries nothing but the action type it hands to Action.
 */
package app.action;

import app.core.Action;
import app.model.ActionType;

public class DismissAction extends Action {


    public DismissAction(final ActionType actionType) {
        super(actionType);
    }

    @Override
    public String toString() {
        return "DismissAction{" +
                "actionType=" + actionType +
                '}';
    }
}
