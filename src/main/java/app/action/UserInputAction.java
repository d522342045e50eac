/*
 * An action tied to a widget id that carries a UserInputType and a nested list of actions, so one
 * action can hold others.
 */
package app.action;

import app.core.Action;
import app.model.ActionType;
import app.types.UserInputType;

import java.util.List;

public class UserInputAction extends Action {



    public final UserInputType userInputType;
    public final int widgetId;
    /**
     * toString prints each nested entry through its own toString, so nested lists show up inside
     * the outer text.
     */
    public final List<Action>actionList;
    public UserInputAction(final ActionType actionType, final UserInputType userInputType,
                           final int widgetId, final List<Action> actionList) {
        super(actionType);
        this.userInputType = userInputType;
        this.widgetId = widgetId;
        this.actionList = actionList;
    }

    @Override
    public String toString() {
        return "UserInputAction{" +
                "userInputType=" + userInputType +
                ", widgetId=" + widgetId +
                ", actionList=" + actionList +
                '}';
    }
}
