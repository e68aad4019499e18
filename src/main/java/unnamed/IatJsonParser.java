/*
 * Turns one JSON dictation result into plain text. It walks the "ws" word list and joins the "w"
 * string of the first "cw" candidate in each entry, so
 * {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives "你好".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 科大讯飞语音文本解析类
 */
public class IatJsonParser
{
    public static String parseText(String json)
    {
        StringBuffer ret = new StringBuffer();
        try
        {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");

            for (int i = 0; i < words.length(); i++)
            {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        }
        catch (Exception e)
        {
            // A missing key or an empty candidate list ends the loop at that entry. The text
            // gathered before it is still returned, and input that cannot be parsed at all yields
            // an empty string.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
