package cn.synoto.sdk;

/** A CareConnection of SynotoManager (written for this project from its caller). */
public class EnterpriseCareConnection extends CareConnection {
}
