package com.ralsadex.libaccount.bean;

/** The confirmation of a QR-code login on another device. */
public class QRCodeBody {
    public String qrCodeId;
    public String token;
    public String status;
}
