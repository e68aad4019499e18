package unnamed;

/**
 * The reply of the upgrade check: errcode "200" and the result.
 */
public class ApiResponse {
    private String errcode;
    private ApiResult result;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public ApiResult getResult() {
        return result;
    }

    public void setResult(ApiResult result) {
        this.result = result;
    }
}
