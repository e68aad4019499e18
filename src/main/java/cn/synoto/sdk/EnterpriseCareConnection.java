package cn.synoto.sdk;

/** A CareConnection of SynotoManager (written for this project from its caller): the customer-service session, CareConnection2. */
public class EnterpriseCareConnection extends CareConnection2 {
}
