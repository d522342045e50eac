/*
 * Records a TrackType, a value, a name and an attribute map beside the action type passed to
 * Action. toString quotes value and name and prints the type and map as they are.
 */
package app.action;

import java.util.Map;

import app.core.Action;
import app.model.ActionType;
import app.types.TrackType;

public class TrackAction extends Action {

    public final TrackType trackType;
    public final String value;
    public final String name;
    /**
     * Stored by reference, so later changes the caller makes to this map show through here.
     */
    public final Map<String,Object>attributes;

    public TrackAction(final ActionType actionType, final TrackType trackType,
                       final String value, final String name,
                       final Map<String, Object> attributes) {
        super(actionType);
        this.trackType = trackType;
        this.value = value;
        this.name = name;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return "TrackAction{" +
                "trackType=" + trackType +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", attributes=" + attributes +
                '}';
    }
}
