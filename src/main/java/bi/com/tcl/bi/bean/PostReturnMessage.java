package bi.com.tcl.bi.bean;

/** The BI server's answer: returnCode "200" is success. */
public class PostReturnMessage {
    private String returnCode;
    private String returnMessage;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public boolean isSuccess() {
        return "200".equals(returnCode);
    }
}
