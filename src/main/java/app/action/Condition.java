/*
 * Pairs a JSON attribute object with the actions tied to it. Both are kept by reference in final
 * fields, and ConditionalAction holds a list of these.
 */
package app.action;

import java.util.List;

import org.json.JSONObject;

import app.core.Action;

public class Condition {

    public final JSONObject conditionAttribute;
    public final List<Action>actionList;

    public Condition(final JSONObject conditionAttribute, final List<Action> actionList) {
        this.conditionAttribute = conditionAttribute;
        this.actionList = actionList;
    }

    @Override
    public String toString() {
        return "Condition{" +
                "conditionAttribute=" + conditionAttribute +
                ", actionList=" + actionList +
                '}';
    }
}
