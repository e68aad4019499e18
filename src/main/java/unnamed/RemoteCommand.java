/*
 * Builds outgoing command strings and parses replies for the remote protocol, reporting results
 * through the ProtocolListener passed in. Fields are joined with ">>". setParams stores the code,
 * extras and mode that buildCommand later joins. onReceive splits a reply into command code,
 * function, result and data, then dispatches to the version, value or values handlers.
 * onSendFailure maps a failed command's function field to an error code.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * 远程命令
 */
public class RemoteCommand extends BaseProtocol {

    public static final String DELIM = ">>";
    private static final int FUNC_INIT = 2;
    private static final int FUNC_START = 1;
    private static final int FUNC_STATUS = 255;
    private int mode = 1;

    /**
     * Appends each code as a decimal number followed by ">>", then cuts the trailing delimiter, so
     * joinCodes(228, 2, 1) gives "228>>2>>1". With no codes it returns null rather than an empty
     * string.
     */
    public static String joinCodes(int... codes){
        StringBuilder sb = new StringBuilder();
        String joined;
        if(codes.length == 0){
            joined =  null;
        }else {
            for (int code : codes) {
                sb.append(code).append(DELIM);
            }
            joined = sb.substring(0, sb.length() - DELIM.length());
        }
        return joined;

    }

    /** Cmdcmd 指令码*/
    private int code;
    /** Aux1 附加参数1*/
    private int extra;
    /** Aux2 附加参数2*/
    private int extra2;



    /**
     * Instantiates a new Remote command.
     *
     * @param listener the listener
     */
    public RemoteCommand( ProtocolListener listener) {
        this.listener = listener;
        // This side's protocol level, which isCompatible compares with a peer's minVersion.
        protocolVersion = 0x65;//101
    }


    /**
     *
     * @param code 指令码
     * @param extra 附加参数1
     * @param extra2 附加参数2
     */
    public void setParams(int code, int extra, int extra2, int mode) {
        // Values persist until the next setParams call, so repeated buildCommand calls reuse them.
        this.code = code;
        this.extra = extra;
        this.extra2 = extra2;
        this.mode = mode;
    }

    @Override
    public void onReceive(String response) {
        if(!TextUtils.isEmpty(response)){
            String[] items = response.split(DELIM);
            // A usable reply has at least four fields: command code, function, result and one or
            // more data items. Shorter replies are only logged.
            if(items.length >= 4){
                int cmdcmd = HexUtils.parseInt(items[0]);
                // An unparsable function field becomes -1, which matches none of FUNC_INIT,
                // FUNC_START or FUNC_STATUS, so the handlers then report nothing.
                int func = HexUtils.parseIntOrDefault(items[1],-1);
                String result = items[2];
                // datas holds every field from the fourth on, so it has at least one element and
                // datas[0] exists. For example, a five-field reply gives two data items.
                String[] datas = new String[items.length -3];
                System.arraycopy(items, 3, datas, 0, datas.length);
                // Command codes not listed here are ignored.
                switch (cmdcmd){
                    case 0x10:
                        reportVersion(datas[0]);
                        break;
                    case 0xe1:
                        handleStatus(func, result);
                        break;
                    case 0xe2:
                        handleValues(func, result, datas);
                        break;
                    case 0xe3:
                        handleValues(func, result, datas);
                        break;
                    case 0xe4:
                        handleValue(func, result, datas[0]);
                        break;
                    case 0xe5:
                        handleValues(func, result, datas);
                        break;
                }

            }else {
                Log.w("TVBackSDK", "receive cmd:"+ response + " format initError");
            }
        }

    }

    @Override
    public void onSendFailure(String command) {
        if(!TextUtils.isEmpty(command)){
            String[] items = command.split(DELIM);
            // Needs at least the code and function fields. Function 1 (start) reports error 3 and
            // function 2 (init) reports error 2, the same codes the reply handlers use for those
            // functions; other functions produce no callback.
            if(items.length > 1){
                HexUtils.parseInt(items[0]);
                int func = HexUtils.parseIntOrDefault(items[1],-1);
                switch (func){
                    case 0x01:
                        listener.onError(3, "cmd send fail");
                        break;
                    case 0x02:
                        listener.onError(2, "cmd send fail");
                        break;
                }
            }
        }

    }

    private void reportVersion(String versionStr) {
        listener.onVersion(parseVersion(versionStr));
    }

    private void handleStatus(int func, String result) {

    }

    /**
     * Handle value.
     *
     * @param result the result
     * @param value  the value
     */
    private void handleValue(int func, String result, String value) {
        // An init "ok" reports status 0. A start "ok" passes the value on, with "0" turned into
        // null. A status reply signals server readiness whatever the result. The init and start
        // branches call listener unchecked, so it must be set.
        if(FUNC_INIT == func){
            if("ok".equals(result)){
                listener.onStatus(0);
            }else {
                listener.onError(2, "server is not initialized");
            }
        }else if(FUNC_START == func){
            if("ok".equals(result)){
                if("0".equals(value)){
                    listener.onValue(null);
                }else {
                    listener.onValue(value);
                }
            }else {
                listener.onError(3, "server is not start");
            }
        }else if(FUNC_STATUS == func){
            //service ok;
            if(listener != null){
                listener.onServerReady();
            }
        }
    }

    /**
     * Handle values.
     *
     * @param func
     * @param result the result
     * @param values the values
     */
    private void handleValues(int func, String result, String[] values) {
        // An init "ok" needs exactly two values and reports the second as the status, or 0 if it
        // is unparsable. A start "ok" needs exactly one value. Any other count is an error, with
        // code 2 for init and 3 for start.
        if(FUNC_INIT == func){
            if("ok".equals(result) ){
                if(values != null && values.length ==2){
                    int status = HexUtils.parseIntOrDefault(values[1],0);
                    listener.onStatus(status);
                }else {
                    listener.onError(2, "server init value error");
                }
            }else {
                listener.onError(2, "server is not initialized");
            }
        }else if(FUNC_START == func){
            if("ok".equals(result)){
                if(values != null && values.length == 1){
                    listener.onValue(values[0]);
                }else {
                    listener.onError(3, "server start value error");
                }
            } else {
                listener.onError(3, "server is not start");
            }
        }else if(FUNC_STATUS == func){
            //service ok
            if(listener != null){
                listener.onServerReady();
            }
        }


    }

    /**
     * Build command string.
     *
     * @return the string
     */
    public String buildCommand(){
        // The second field is always 2 and the third is mode; the trailing fields depend on the
        // code. Code 0xe2 with mode 1 and extra 5 gives "226>>2>>1>>5". Code 0xe4 sends no extras,
        // and codes other than 0xe2, 0xe4 and 0xe5 send both.
        if(0xe4 == code){
            return joinCodes(code, 2, mode);
        }else if(0xe2 == code){
            return joinCodes(code, 2, mode, extra);
        }else if(0xe5 == code){
            return joinCodes(code, 2, mode, extra2);
        }else {
            return joinCodes(code, 2, mode, extra, extra2);
        }
    }

}
