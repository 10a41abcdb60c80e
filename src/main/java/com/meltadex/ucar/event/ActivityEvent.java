package com.meltadex.ucar.event;

/**
 * Posted when a club activity is created, updated, deleted or checked in to, so its lists and
 * detail screens reload.
 */
public class ActivityEvent {
    public enum ActionType {
        CREATE_ACT, UPDATE_ACT, DELETE_ACT, CHECKIN_ACT
    }

    public ActionType type;
    /** Id of the activity concerned. */
    public String actId;
}
