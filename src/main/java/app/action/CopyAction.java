/*
 * Holds a message and the text to copy next to the action type. toString lays the three values out
 * on separate lines inside braces, without quoting the strings.
 */
package app.action;

import app.core.Action;
import app.model.ActionType;

public class CopyAction extends Action {


    public final String message;
    public final String textToCopy;
    public CopyAction(final ActionType actionType, final String message, final String textToCopy) {
        super(actionType);
        this.message = message;
        this.textToCopy = textToCopy;
    }

    @Override
    public String toString() {

        return "{" +
                "\nmessage:" + message +
                "\n textToCopy:" + textToCopy +
                "\n actionType:" + actionType +
                "\n}";
    }
}
