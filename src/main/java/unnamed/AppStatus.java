package unnamed;

/** What the phone plays, as a play-state report names it (SyncStatusMessage). */
public interface AppStatus {
    String getStatus();

    String getName();

    String getInfo();
}
