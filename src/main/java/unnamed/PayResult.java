package unnamed;

/** WeChat's answer to a payment: its error code (0 paid) and text. */
public class PayResult {
    private int errCode;
    private String errStr;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }
}
