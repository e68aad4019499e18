/*
 * Process-wide configuration that BIInitializator reads from resources; each field is null until
 * that runs.
 */
package bi.com.tcl.bi.bean;

public class BIOptions {

    public static String project_id;
    public static String user_id;
    public static String channel_Name;

}
