package unnamed;

import org.codehaus.jackson.annotate.JsonProperty;
import com.ralsadex.tcast.home.model.FunctionGroup;
import java.util.List;

/**
 * The function groups (menus and tabs) of the function configuration.
 */
public class FunctionConfigResult {
    @JsonProperty("errorcode")
    private String errorCode;
    @JsonProperty("data")
    private List<FunctionGroup> functionGroupList;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<FunctionGroup> getFunctionGroupList() {
        return functionGroupList;
    }

    public void setFunctionGroupList(List<FunctionGroup> functionGroupList) {
        this.functionGroupList = functionGroupList;
    }
}
