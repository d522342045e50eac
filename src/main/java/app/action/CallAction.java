/*
 * Holds a phone number next to the action type passed up to Action; toString prints only the
 * number, not the type.
 */
package app.action;

import app.core.Action;
import app.model.ActionType;

public class CallAction extends Action {

    public final  String phoneNumber;

    public CallAction(final ActionType actionType, final String phoneNumber) {
        super(actionType);
        this.phoneNumber = phoneNumber;
    }



    @Override
    public String toString() {
        return "CallAction{" +
                "phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
