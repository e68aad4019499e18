/*
 * start runs execute only when the running flag is clear and sets it first. Repeat calls do
 * nothing until a subclass calls reset.
 */
package unnamed;

public abstract class OnceTask extends ListContract.ListPresenter
{

    private boolean running = false;
    protected final int stateIdle = 0;
    protected final int stateRunning = 1;
    protected final int stateDone = 2;

    public OnceTask(ListContract.ListView2 view)
    {
        super(view);
    }

    public void start()
    {
        if (!running)
        {
            running = true;
            execute();
        }
    }

    protected abstract void execute();

    protected void reset()
    {
        running = false;
    }
}
