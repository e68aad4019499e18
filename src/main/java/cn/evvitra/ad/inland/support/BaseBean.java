package cn.evvitra.ad.inland.support;

/** Written from its callers (MirrorState, PassThirdBean): the base of the Lelink pass-through beans, with the manifest version their JSON carries as "manifestVer". */
public class BaseBean {
    public int manifestVer;
}
