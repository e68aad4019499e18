/*
 * Holds an error code, a description and a list of AppCategory entries; each setter stores the
 * reference it is given and each getter returns it unchanged, with no checks.
 */
package unnamed;

import java.util.List;

public class AppCategoryResult {
    private String errcode;
    private String description;
    private List<AppCategory> result;
    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }
    public String getErrcode() {
        return errcode;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setResult(List<AppCategory> result) {
        this.result = result;
    }

    public List<AppCategory> getResult() {
        return result;
    }
}
