package cn.evvitra.ad.inland.support;

/**
 * Fields start as empty strings and zero, so reading them before assignment never yields null.
 */
public class SettingsHolder {

    public String title = "";//标题
    public int count = 0;//数量
    public int offset = 0;//偏移量

    public String description = "";//描述信息
    public String text = "";//文本内容

}
