/*
 * Plain record of one download. UpdatePresenter stores the url as name and the file name as path,
 * and reads state 1 as downloading and 3 as downloaded.
 */
package unnamed;

public class UpdateInfoBean {
    private String name;
    private String path;
    private int state;
    private String md5;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
