/*
 * Holds a phone number and a message beside the action type passed to Action. toString quotes both
 * strings and leaves the type out.
 */
package app.action;

import app.core.Action;
import app.model.ActionType;

public class SmsAction extends Action {


    public final String phoneNumber;
    public final String message;
    public SmsAction(final ActionType actionType, final String phoneNumber,
                     final String message) {
        super(actionType);
        this.phoneNumber = phoneNumber;
        this.message=message;
    }

    @Override
    public String toString() {
        return "SmsAction{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
