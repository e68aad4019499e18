/*
 * Top-level envelope that EsportsSelectApi parses with Gson: an error code, a message, and the
 * batch data.
 */
package unnamed;

import java.io.Serializable;

/**
 * Esports 数据获取响应类
 */
public class EsportsBatchResponse implements Serializable {

    public String errorcode;
    public String errormsg;
    public EsportsBatchData data;

    private static final long serialVersionUID = 6163073512646036516L;

}
