/*
 * Shared base for command protocols: subclasses hold a ProtocolListener and their own
 * protocolVersion, and take replies through CommandCallback. A peer's version string is parsed
 * into a Version, and isCompatible accepts that Version when this side's protocolVersion reaches
 * the peer's minVersion.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseProtocol implements CommandCallback{

    ProtocolListener listener;
    int protocolVersion;

    /**
     * Returns false for a null Version. For example, protocolVersion 0x65 with minVersion 0x60 is
     * compatible, but minVersion 0x70 is not.
     */
    public boolean isCompatible(Version version){
        if(version == null){
            return false;
        }
        return protocolVersion >= version.minVersion;
    }

    /**
     * Accepts strings of the form P<digits>V<digits>S<digits> in either case, and hands each digit
     * group to HexUtils.parseInt. For example, "p12v3s4" becomes "P12V3S4" and yields "12", "3"
     * and "4"; null, empty or non-matching input returns null.
     */
    public static Version parseVersion(String versionStr) {
        if(!TextUtils.isEmpty(versionStr)){
            versionStr = versionStr.toUpperCase();
            Pattern pattern = Pattern.compile("P\\d+V\\d+S\\d+");
            Matcher macher = pattern.matcher(versionStr);
            if(macher.matches()) {
                int pIndex = versionStr.indexOf('P');
                int vIndex = versionStr.indexOf('V');
                int sIndex = versionStr.indexOf('S');
                if(pIndex == 0 && vIndex > 0){
                    Version version = new Version();
                    version.protocol = HexUtils.parseInt(versionStr.substring(pIndex+1, vIndex));
                    version.minVersion = HexUtils.parseInt(versionStr.substring(vIndex+1, sIndex));
                    version.revision = HexUtils.parseInt(versionStr.substring(sIndex+1, versionStr.length()));
                    // The string carries no current version, so it is set to the protocol number.
                    version.currentVersion = version.protocol;
                    return version;
                }
            }
        }
        return null;
    }

    public static class Version{
        public int protocol;
        public int currentVersion;
        public int minVersion;
        public int revision;
    }

}
