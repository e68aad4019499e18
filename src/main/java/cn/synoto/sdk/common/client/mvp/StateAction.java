package cn.synoto.sdk.common.client.mvp;

/**
 * One cell of a StateMachine's [state][event] table: what the machine does when the event comes in
 * that state. (Written for this project from its callers: the SDK's services and screens.) A cell
 * overrides execute or perform; the machine calls execute, which hands on to perform.
 */
public interface StateAction {

    default void execute(StateMachine machine, Object param) {
        perform(machine, param);
    }

    default void perform(StateMachine machine, Object param) {
    }
}
