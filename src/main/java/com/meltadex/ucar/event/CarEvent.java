package com.meltadex.ucar.event;

import com.meltadex.ucar.model.club.CarInfor;

/**
 * A car was chosen, added or bought, or a flow that started from a car ends (screens close).
 */
public class CarEvent {
    public enum EventType {
        BUY_CAR, ADD_INS_COMPARE, MAIN_ACTIVITY, CloseType, ADD_CAR_INFO, GOODS_DETAIL, SUCCESS,
        REFRESHACTOVER, ADD_CAR_INS
    }

    /** Short name used by some senders for the same values. */
    public static final class Type {
        public static final EventType BUY_CAR = EventType.BUY_CAR;
        public static final EventType ADD_INS_COMPARE = EventType.ADD_INS_COMPARE;

        private Type() {
        }
    }

    public EventType type;
    public CarInfor car;
}
