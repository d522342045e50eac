/*
 * Holds the text to share next to the action type passed to Action; toString prints only that
 * text, quoted.
 */
package app.action;

import app.core.Action;
import app.model.ActionType;

public class ShareAction extends Action {

    public final String shareText;

    public ShareAction(final ActionType actionType, final String shareText) {
        super(actionType);
        this.shareText = shareText;
    }

    @Override
    public String toString() {
        return "ShareAction{" +
                "shareText='" + shareText + '\'' +
                '}';
    }
}
