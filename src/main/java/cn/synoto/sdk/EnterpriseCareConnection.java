package cn.synoto.sdk;

/** A CareConnection of SynotoManager (written for this project from its caller): the customer-service session, CustomerServiceConnection. */
public class EnterpriseCareConnection extends CustomerServiceConnection {
}
