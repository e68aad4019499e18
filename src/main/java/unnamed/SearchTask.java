package unnamed;

/** A search that BackgroundExecutor runs on one of its threads. */
public interface SearchTask {
    void search();
}
