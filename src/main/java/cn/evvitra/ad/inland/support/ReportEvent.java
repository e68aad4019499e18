/*
 * An immutable value holding eighteen non-null strings. It gives the equality, hashing, copying
 * and text form of a Kotlin data class, plus two export forms. The constructor and copy both
 * reject null arguments, and copy$default fills selected arguments from an existing instance
 * before calling copy. joinFields passes every field except eventTime to
 * ReportEventKt.appendWithPipe, while toJson writes all eighteen under snake_case keys. equals,
 * hashCode and toString all walk the fields in declaration order.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReportEvent {
    /**
     * All eighteen fields are public, final and checked non-null at construction, so code can read
     * them directly; getEventTime is the only accessor.
     */
    @NotNull
    public final String elementPosition;
    @NotNull
    public final String positionName;
    @NotNull
    public final String pageCode;
    @NotNull
    public final String pageName;
    @NotNull
    public final String floorId;
    @NotNull
    public final String floorName;
    @NotNull
    public final String elementType;
    @NotNull
    public final String elementName;
    @NotNull
    public final String contentId;
    @NotNull
    public final String contentTitle;
    @NotNull
    public final String albumId;
    @NotNull
    public final String albumName;
    @NotNull
    public final String extAttr1;
    @NotNull
    public final String extAttr2;
    @NotNull
    public final String actionType;
    @NotNull
    public final String actionValue;
    @NotNull
    public final String eventName;
    @NotNull
    public final String eventTime;

    /**
     * Checks every parameter before any field is assigned, so a null argument throws and no
     * instance is created.
     */
    public ReportEvent(@NotNull String elementPosition, @NotNull String positionName, @NotNull String pageCode, @NotNull String pageName, @NotNull String floorId, @NotNull String floorName, @NotNull String elementType, @NotNull String elementName, @NotNull String contentId, @NotNull String contentTitle, @NotNull String albumId, @NotNull String albumName, @NotNull String extAttr1, @NotNull String extAttr2, @NotNull String actionType, @NotNull String actionValue, @NotNull String eventName, @NotNull String eventTime) {
        // checkNotNullParameter throws on null and names the parameter in the message; Java
        // callers get no compile-time null check, so a null from them fails here.
        Intrinsics.checkNotNullParameter(elementPosition, "elementPosition");
        Intrinsics.checkNotNullParameter(positionName, "positionName");
        Intrinsics.checkNotNullParameter(pageCode, "pageCode");
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        Intrinsics.checkNotNullParameter(floorId, "floorId");
        Intrinsics.checkNotNullParameter(floorName, "floorName");
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(contentTitle, "contentTitle");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        Intrinsics.checkNotNullParameter(extAttr1, "extAttr1");
        Intrinsics.checkNotNullParameter(extAttr2, "extAttr2");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(actionValue, "actionValue");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        this.elementPosition = elementPosition;
        this.positionName = positionName;
        this.pageCode = pageCode;
        this.pageName = pageName;
        this.floorId = floorId;
        this.floorName = floorName;
        this.elementType = elementType;
        this.elementName = elementName;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.albumId = albumId;
        this.albumName = albumName;
        this.extAttr1 = extAttr1;
        this.extAttr2 = extAttr2;
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.eventName = eventName;
        this.eventTime = eventTime;
    }

    /**
     * Builds a new instance from the given arguments alone, without reading this object's fields;
     * its own checks run before the constructor repeats them, so a null is reported from copy.
     */
    @NotNull
    public final ReportEvent copy(@NotNull String elementPosition, @NotNull String positionName, @NotNull String pageCode, @NotNull String pageName, @NotNull String floorId, @NotNull String floorName, @NotNull String elementType, @NotNull String elementName, @NotNull String contentId, @NotNull String contentTitle, @NotNull String albumId, @NotNull String albumName, @NotNull String extAttr1, @NotNull String extAttr2, @NotNull String actionType, @NotNull String actionValue, @NotNull String eventName, @NotNull String eventTime) {
        Intrinsics.checkNotNullParameter(elementPosition, "elementPosition");
        Intrinsics.checkNotNullParameter(positionName, "positionName");
        Intrinsics.checkNotNullParameter(pageCode, "pageCode");
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        Intrinsics.checkNotNullParameter(floorId, "floorId");
        Intrinsics.checkNotNullParameter(floorName, "floorName");
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(contentTitle, "contentTitle");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        Intrinsics.checkNotNullParameter(extAttr1, "extAttr1");
        Intrinsics.checkNotNullParameter(extAttr2, "extAttr2");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(actionValue, "actionValue");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        return new ReportEvent(elementPosition, positionName, pageCode, pageName, floorId, floorName, elementType, elementName, contentId, contentTitle, albumId, albumName, extAttr1, extAttr2, actionType, actionValue, eventName, eventTime);
    }

    /**
     * Bit n of mask means the caller omitted parameter n+1, and that parameter falls back to this
     * instance's field. For example, mask = 1 | 131072 keeps elementPosition and eventTime from
     * reportEvent and takes the other sixteen values from the arguments. The result still passes
     * through copy, so null arguments in unmasked positions are rejected there.
     */
    public static ReportEvent copy$default(ReportEvent reportEvent, String elementPosition, String positionName, String pageCode, String pageName, String floorId, String floorName, String elementType, String elementName, String contentId, String contentTitle, String albumId, String albumName, String extAttr1, String extAttr2, String actionType, String actionValue, String eventName, String eventTime, int mask, Object unused) {
        // Each test reads one bit of mask, lowest bit first, in parameter order; the trailing
        // Object parameter is never read.
        if ((mask & 1) != 0) {
            elementPosition = reportEvent.elementPosition;
        }
        if ((mask & 2) != 0) {
            positionName = reportEvent.positionName;
        }
        if ((mask & 4) != 0) {
            pageCode = reportEvent.pageCode;
        }
        if ((mask & 8) != 0) {
            pageName = reportEvent.pageName;
        }
        if ((mask & 16) != 0) {
            floorId = reportEvent.floorId;
        }
        if ((mask & 32) != 0) {
            floorName = reportEvent.floorName;
        }
        if ((mask & 64) != 0) {
            elementType = reportEvent.elementType;
        }
        if ((mask & 128) != 0) {
            elementName = reportEvent.elementName;
        }
        if ((mask & 256) != 0) {
            contentId = reportEvent.contentId;
        }
        if ((mask & 512) != 0) {
            contentTitle = reportEvent.contentTitle;
        }
        if ((mask & 1024) != 0) {
            albumId = reportEvent.albumId;
        }
        if ((mask & 2048) != 0) {
            albumName = reportEvent.albumName;
        }
        if ((mask & 4096) != 0) {
            extAttr1 = reportEvent.extAttr1;
        }
        if ((mask & 8192) != 0) {
            extAttr2 = reportEvent.extAttr2;
        }
        if ((mask & 16384) != 0) {
            actionType = reportEvent.actionType;
        }
        if ((mask & 32768) != 0) {
            actionValue = reportEvent.actionValue;
        }
        // The reversed operand order changes nothing; bit 16 selects eventName.
        if ((65536 & mask) != 0) {
            eventName = reportEvent.eventName;
        }
        if ((mask & 131072) != 0) {
            eventTime = reportEvent.eventTime;
        }
        // copy is called on reportEvent but reads only its arguments, so masked fields reach the
        // result only through the assignments above.
        return reportEvent.copy(elementPosition, positionName, pageCode, pageName, floorId, floorName, elementType, elementName, contentId, contentTitle, albumId, albumName, extAttr1, extAttr2, actionType, actionValue, eventName, eventTime);
    }

    /**
     * Lists every field as name=value in declaration order inside ReportEvent(...), with values
     * printed as they are and no quoting.
     */
    public String toString() {
        return "ReportEvent(elementPosition=" + this.elementPosition + ", positionName=" + this.positionName + ", pageCode=" + this.pageCode + ", pageName=" + this.pageName + ", floorId=" + this.floorId + ", floorName=" + this.floorName + ", elementType=" + this.elementType + ", elementName=" + this.elementName + ", contentId=" + this.contentId + ", contentTitle=" + this.contentTitle + ", albumId=" + this.albumId + ", albumName=" + this.albumName + ", extAttr1=" + this.extAttr1 + ", extAttr2=" + this.extAttr2 + ", actionType=" + this.actionType + ", actionValue=" + this.actionValue + ", eventName=" + this.eventName + ", eventTime=" + this.eventTime + ")";
    }

    /**
     * Multiplies by 31 between field hashes in declaration order, and int overflow wraps silently.
     * elementPosition's hash ends up scaled by 31 to the seventeenth power, while eventTime's is
     * added unscaled. It uses the same fields as equals, so equal events hash the same.
     */
    public int hashCode() {
        return (((((((((((((((((((((((((((((((((this.elementPosition.hashCode() * 31) + this.positionName.hashCode()) * 31) + this.pageCode.hashCode()) * 31) + this.pageName.hashCode()) * 31) + this.floorId.hashCode()) * 31) + this.floorName.hashCode()) * 31) + this.elementType.hashCode()) * 31) + this.elementName.hashCode()) * 31) + this.contentId.hashCode()) * 31) + this.contentTitle.hashCode()) * 31) + this.albumId.hashCode()) * 31) + this.albumName.hashCode()) * 31) + this.extAttr1.hashCode()) * 31) + this.extAttr2.hashCode()) * 31) + this.actionType.hashCode()) * 31) + this.actionValue.hashCode()) * 31) + this.eventName.hashCode()) * 31) + this.eventTime.hashCode();
    }

    /**
     * Returns at the first differing field in declaration order; any object that is not a
     * ReportEvent, null included, is unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportEvent)) {
            return false;
        }
        ReportEvent reportEvent = (ReportEvent) obj;
        // Intrinsics.areEqual checks for null and then calls equals, so string content, not
        // identity, decides each field.
        if (!Intrinsics.areEqual(this.elementPosition, reportEvent.elementPosition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positionName, reportEvent.positionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageCode, reportEvent.pageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageName, reportEvent.pageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.floorId, reportEvent.floorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.floorName, reportEvent.floorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elementType, reportEvent.elementType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elementName, reportEvent.elementName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentId, reportEvent.contentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentTitle, reportEvent.contentTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumId, reportEvent.albumId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumName, reportEvent.albumName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extAttr1, reportEvent.extAttr1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extAttr2, reportEvent.extAttr2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionType, reportEvent.actionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionValue, reportEvent.actionValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventName, reportEvent.eventName)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventTime, reportEvent.eventTime);
    }

    /**
     * Hands seventeen fields to ReportEventKt.appendWithPipe on one shared builder, from
     * elementPosition through eventName in declaration order; eventTime is the one field left out.
     */
    public final String joinFields() {
        StringBuilder sbAppendWithPipe = new StringBuilder();
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.elementPosition);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.positionName);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.pageCode);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.pageName);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.floorId);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.floorName);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.elementType);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.elementName);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.contentId);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.contentTitle);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.albumId);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.albumName);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.extAttr1);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.extAttr2);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.actionType);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.actionValue);
        ReportEventKt.appendWithPipe(sbAppendWithPipe, this.eventName);
        return sbAppendWithPipe.toString();
    }

    /**
     * Returns eventTime, the one field that joinFields does not include.
     */
    @NotNull
    public final String getEventTime() {
        return this.eventTime;
    }

    /**
     * Puts eighteen pieces from JsonFields.entry inside braces, separated by commas, with
     * snake_case keys in declaration order; any quoting or escaping of values comes from
     * JsonFields.entry.
     */
    public final String toJson() {
        return "{" + JsonFields.entry("element_position", this.elementPosition) + "," + JsonFields.entry("position_name", this.positionName) + "," + JsonFields.entry("page_code", this.pageCode) + "," + JsonFields.entry("page_name", this.pageName) + "," + JsonFields.entry("floor_id", this.floorId) + "," + JsonFields.entry("floor_name", this.floorName) + "," + JsonFields.entry("element_type", this.elementType) + "," + JsonFields.entry("element_name", this.elementName) + "," + JsonFields.entry("content_id", this.contentId) + "," + JsonFields.entry("content_title", this.contentTitle) + "," + JsonFields.entry("album_id", this.albumId) + "," + JsonFields.entry("album_name", this.albumName) + "," + JsonFields.entry("ext_attr1", this.extAttr1) + "," + JsonFields.entry("ext_attr2", this.extAttr2) + "," + JsonFields.entry("action_type", this.actionType) + "," + JsonFields.entry("action_value", this.actionValue) + "," + JsonFields.entry("event_name", this.eventName) + "," + JsonFields.entry("event_time", this.eventTime) + "}";
    }
}
