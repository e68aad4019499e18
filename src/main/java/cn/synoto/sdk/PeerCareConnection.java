package cn.synoto.sdk;

/** A CareConnection of SynotoManager (written for this project from its caller). */
public class PeerCareConnection extends CareConnection {
}
