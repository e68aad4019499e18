/*
 * Base type for one parameterless action invoked through run.
 */
package app.bridge;

public abstract class UiAction {
    public abstract void run();
}
