/*
 * A Gson bean for a response whose JSON keys are capitalised: a Data string, a Message, a
 * StatusCode kept as a string, and a Success flag.
 */
package com.ralsadex.bmbase.frame;

import com.google.gson.annotations.SerializedName;

public class RealInvoiceData {
    /**
     * Data is kept as a plain string, so any nested JSON in it has to be parsed by the caller.
     */
    @SerializedName("Data")
    private String Data;
    @SerializedName("Message")
    private String Message;
    @SerializedName("StatusCode")
    private String StatusCode;
    /**
     * Defaults to false when the key is absent. A response without "Success" therefore reads as a
     * failure.
     */
    @SerializedName("Success")
    private boolean Success;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
