/*
 * Process-wide registry that turns typed events into calls on one shared CallbackListener.
 * registerListener installs an adapter for a numeric type code, and each adapter forwards its
 * events as the type code, a sub-code and a JSON string. Adapters read the callback field at the
 * moment of each event, so setCallback may come before or after registration, and after
 * clearCallback events are dropped.
 */
package cn.evvitra.ad.inland.support;

import org.json.JSONObject;

public class ListenerRegistry {
    public static ListenerRegistry instance = null;

    public CallbackListener callback;
    public LoadListener loadCallback;
    public ResultCallback2 payloadCallback;
    public ValueListener valueCallback;
    public BooleanResultCallback hostCallback;
    public ActionListener actionCallback;

    /**
     * The static synchronized method and the inner block both hold the class lock, so concurrent
     * first calls create a single instance.
     */
    public synchronized static ListenerRegistry getInstance() {
        synchronized (ListenerRegistry.class) {
            if (instance == null) {
                instance = new ListenerRegistry();
            }
        }
        return instance;
    }

    public BooleanResultCallback getHostCallback() {
        return hostCallback;
    }

    public LoadListener getLoadCallback() {
        return loadCallback;
    }

    public ValueListener getValueCallback() {
        return valueCallback;
    }

    public ActionListener getActionCallback() {
        return actionCallback;
    }

    public void registerListener(Object... objects) {
        try {
            // The first argument's text picks the adapter, so both the number 3 and the string "3"
            // select code 3; an empty array, a null first element or non-numeric text throws
            // inside the try and is only logged.
            int type = Integer.parseInt(objects[0].toString());
            // Codes 1 to 5 each replace that code's adapter and drop any earlier one; other codes
            // do nothing.
            switch (type) {
                case 1:
                    loadCallback = new LoadListener() {
                        @Override
                        public void onLoadSuccess(LoadResult loadResult) {
                            if (callback != null) {
                                // Load success is sub-code 1 with the result's own JSON; failure
                                // is sub-code 2, so onLoadFailed(7) sends 1, 2 and {"error":7}.
                                callback.onCallback(1, 1, loadResult.toJson());
                            }
                        }

                        @Override
                        public void onLoadFailed(int loadFailureReason) {
                            if (callback != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("error", loadFailureReason);
                                    callback.onCallback(1, 2, jsonObject.toString());
                                } catch (Exception e) {
                                    // A JSON failure is logged under this tag and the event is not
                                    // delivered.
                                    LogUtil.logException("CommonListenerWrapper", e);
                                }
                            }
                        }
                    };
                    break;
                case 2:
                    payloadCallback = new ResultCallback2() {
                        @Override
                        public void onResult(PayloadResult payloadResult) {
                            if (callback != null) {
                                // Payload results use code 2 and sub-code 1, carrying the
                                // payload's own JSON.
                                callback.onCallback(2, 1, payloadResult.toJson());
                            }
                        }
                    };
                    break;
                case 3:
                    valueCallback = new ValueListener() {
                        @Override
                        public void onValueReported(int count) {
                            // This adapter builds its JSON before checking the callback; reported
                            // values use sub-code 1 and updates use sub-code 2, both as
                            // {"value":n}.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("value", count);
                                if (callback != null) {
                                    callback.onCallback(3, 1, jsonObject.toString());
                                }
                            } catch (Exception e) {
                                LogUtil.logException("CommonListenerWrapper", e);
                            }

                        }

                        @Override
                        public void onValueUpdated(int count) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("value", count);
                                if (callback != null) {
                                    callback.onCallback(3, 2, jsonObject.toString());
                                }
                            } catch (Exception e) {
                                LogUtil.logException("CommonListenerWrapper", e);
                            }
                        }
                    };
                    break;
                case 4:
                    hostCallback = new BooleanResultCallback() {
                        @Override
                        public void onResult(boolean isHost) {
                            if (callback != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // Sends code 4 and sub-code 1 with {"host":true} or
                                    // {"host":false}.
                                    jsonObject.put("host", isHost);
                                    callback.onCallback(4, 1, jsonObject.toString());
                                } catch (Exception e) {
                                    LogUtil.logException("CommonListenerWrapper", e);
                                }
                            }
                        }
                    };
                    break;
                case 5:
                    actionCallback = new ActionListener() {
                        @Override
                        public void onAction(int actionCode) {
                            if (callback != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // Sends code 5 and sub-code 1, with the action code under the
                                    // key action.
                                    jsonObject.put("action", actionCode);
                                    callback.onCallback(5, 1, jsonObject.toString());
                                } catch (Exception e) {
                                    LogUtil.logException("CommonListenerWrapper", e);
                                }
                            }
                        }
                    };
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.logException("CommonListenerWrapper", e);
        }
    }

    public void unregisterListener(Object... objects) {
        try {
            // Parses the type the same way as registerListener; codes 1 to 4 clear their adapter
            // and any other code leaves the state unchanged.
            int type = Integer.parseInt(objects[0].toString());
            switch (type) {
                case 1:
                    loadCallback = null;
                    break;
                case 2:
                    payloadCallback = null;
                    break;
                case 3:
                    valueCallback = null;
                    break;
                case 4:
                    hostCallback = null;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.logException("CommonListenerWrapper", e);
        }
    }

    public void setCallback(CallbackListener c) {
        callback = c;
    }

    /**
     * Reads the callback of the given registry rather than the shared instance; a null argument
     * throws NullPointerException.
     */
    public static CallbackListener getCallback(ListenerRegistry b) {
        return b.callback;
    }

    public void clearCallback() {
        // Adapters stay registered, and their events are dropped until a new callback is set.
        callback = null;
    }
}
