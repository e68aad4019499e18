package cn.synoto.sdk;

/** The customer-service page's listener of the session's errors (written for this project from its caller, which overrides nothing). */
public interface CareErrorListener {
}
