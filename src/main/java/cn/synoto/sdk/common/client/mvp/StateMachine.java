package cn.synoto.sdk.common.client.mvp;

import android.util.Log;
import android.util.SparseArray;

/**
 * A table-driven state machine (written for this project from its callers): transitions[state][event]
 * is the action run when the event is dispatched in that state. It keeps the current state and a
 * few data slots. The callers name the same operations in three forms (setState/moveTo/enterState,
 * dispatch/sendEvent, put/putData, get/getData, getState/getCurrentState); all are kept.
 */
public class StateMachine {

    private final StateAction[][] transitions;
    private final String name;
    private final SparseArray<Object> data = new SparseArray<Object>();
    private int state = -1;

    public StateMachine(StateAction[][] transitions, String name) {
        this.transitions = transitions;
        this.name = name;
    }

    /** An action that only logs its label (the table's "not now" cells). */
    public static class BaseAction implements StateAction {
        protected final String label;
        protected final int level;

        public BaseAction(String label) {
            this(label, Log.DEBUG);
        }

        public BaseAction(String label, int level) {
            this.label = label;
            this.level = level;
        }

        @Override
        public void execute(StateMachine machine, Object param) {
            Log.println(level, machine.name, label);
        }
    }

    /** An action that logs its message; cells that do more override perform. */
    public static class MessageAction implements StateAction {
        protected final String message;

        public MessageAction(String message) {
            this.message = message;
        }

        @Override
        public void execute(StateMachine machine, Object param) {
            Log.d(machine.name, message);
            perform(machine, param);
        }
    }

    protected String getStateName(int state) {
        return stateName(state);
    }

    protected String getEventName(int event, Object param) {
        return eventName(event, param);
    }

    protected String stateName(int state) {
        return "S" + state;
    }

    protected String eventName(int event, Object param) {
        return "E" + event;
    }

    public int getState() {
        return state;
    }

    public int getCurrentState() {
        return state;
    }

    public void setState(int newState) {
        Log.d(name, getStateName(state) + " -> " + getStateName(newState));
        state = newState;
    }

    public void moveTo(int newState) {
        setState(newState);
    }

    public void moveTo(int newState, boolean clearData) {
        if (clearData) {
            data.clear();
        }
        setState(newState);
    }

    public void enterState(int newState) {
        setState(newState);
    }

    /** Enters the state and keeps the value in slot 0. */
    public void enterStateWithData(int newState, Object value) {
        data.put(0, value);
        setState(newState);
    }

    public void put(int key, Object value) {
        data.put(key, value);
    }

    public void putData(int key, Object value) {
        data.put(key, value);
    }

    public Object get(int key) {
        return data.get(key);
    }

    public Object getData(int key) {
        return data.get(key);
    }

    /** Runs the action of [current state][event]; an event outside the table is logged and dropped. */
    public void dispatch(int event, Object param) {
        Log.d(name, getStateName(state) + " <- " + getEventName(event, param));
        if (state < 0 || state >= transitions.length || event < 0 || event >= transitions[state].length
                || transitions[state][event] == null) {
            Log.w(name, "no action for " + getEventName(event, param) + " in " + getStateName(state));
            return;
        }
        transitions[state][event].execute(this, param);
    }

    public void sendEvent(int event, Object param) {
        dispatch(event, param);
    }
}
