/*
 * An action holding Condition entries, each a JSON attribute object with its own actions, plus an
 * integer widget id. toString prints conditions, id and type on separate lines.
 */
package app.action;

import java.util.List;

import app.core.Action;
import app.model.ActionType;

public class ConditionalAction extends Action {


    public final List<Condition>conditionList;
    public final int widgetId;
    public ConditionalAction(final ActionType actionType, final List<Condition> conditionList, final int widgetId) {
        super(actionType);
        this.conditionList = conditionList;
        this.widgetId = widgetId;
    }

    @Override
    public String toString() {
        return  "{" +
                "\nconditionList:" + conditionList +
                "\n widgetId:" + widgetId +
                "\n actionType:" + actionType +
                "\n}";
    }
}
