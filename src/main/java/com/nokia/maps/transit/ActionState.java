/*
 * Turns a journey ActionStep into a state holding an action type and a timestamp, and turns that
 * state into a public Action through a mapper held in a static field shared by all instances.
 * setMapper must run before toAction gets a non-null argument. Equality and hashing both use the
 * type and the timestamp.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Action;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;
import transit.journey.json.action.ActionStep;

/**
 * Represents the current user action related to a {@link com.here.android.mpa.urbanmobility.Action}
 *
 */
public final class ActionState {

    /**
     * Current state of the {@link com.here.android.mpa.urbanmobility.Action}.
     */
    private Action.Type state;

    /*
     * Current timestamp of the action
     */
    private long timestamp;


    static {
        ClassPreloader.preload(Action.class);
    }

    public ActionState(ActionStep action) {

        switch (action.kind) {
            case WAIT:
                this.state = Action.Type.WAIT;
                break;
            case SETUP:
                this.state = Action.Type.SETUP;
                break;
            case PARKING:
                this.state = Action.Type.PARKING;
                break;
            // Kinds other than WAIT, SETUP and PARKING leave state null, and equals and hashCode
            // both accept a null state.
            default:
                break;
        }
        this.timestamp = action.timestamp;
    }


    public static void setMapper(Creator<Action, ActionState> mapper) {
        ActionState.mapper = mapper;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || ActionState.class != o.getClass()) {
            return false;
        }

        ActionState other = (ActionState) o;
        return (state == null ? other.state == null : state.equals(other.state))
                && timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        int result = state != null ? state.hashCode() : 0;
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, the same
        // value Long.hashCode gives.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    static public Action toAction(ActionState action) {
        // A null argument gives null without touching the mapper; a non-null one throws
        // NullPointerException if setMapper has not run yet.
        return action != null ? mapper.create(action) : null;
    }

    static private Creator<Action, ActionState> mapper;
}
