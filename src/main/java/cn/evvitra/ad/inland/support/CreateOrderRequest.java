/*
 * Immutable value object holding the twenty-two parameters of an order-creation request: five
 * ints, one boolean, fifteen strings and a JsonObject of extra parameters. The constructor rejects
 * null for every reference argument before storing anything, and the getters return the fields
 * unchanged. equals, hashCode and toString each cover all twenty-two fields in declaration order,
 * so two requests built from the same values compare equal and produce the same hash code.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateOrderRequest {
	/**
	 * Int code stored as given; nothing here checks its range or meaning.
	 */
	public final int payType;

	@NotNull
	public final String project;

	@NotNull
	public final String gameId;

	@NotNull
	public final String productCode;

	@NotNull
	public final String salesId;

	@NotNull
	public final String userId;

	@NotNull
	public final String memberId;

	@NotNull
	public final String item;

	@NotNull
	public final String itemCode;
	/**
	 * Kept as an int rather than a boolean, so any value is stored unchanged and compared with ==
	 * in equals.
	 */
	public final int useWallet;

	@NotNull
	public final String chapterNumber;
	/**
	 * Plain int like useWallet; no validation, and it takes part in equals, hashCode and toString.
	 */
	public final int contract;

	@NotNull
	public final String couponCode;

	@NotNull
	public final String proVersion;
	/**
	 * The only boolean field; it is hashed with Boolean.hashCode and exposed through isSecond
	 * rather than a get-prefixed getter.
	 */
	public final boolean second;
	/**
	 * Separate from the type field further down; both are plain ints and both count toward
	 * equality.
	 */
	public final int resType;

	@NotNull
	public final String resCode;

	@NotNull
	public final String resName;
	public final int type;

	@NotNull
	public final String seriesName;

	@NotNull
	public final String openId;

	/**
	 * Takes part in equals, hashCode and toString like every other field, so two requests that
	 * differ only in this JSON are unequal.
	 */
	@NotNull
	public final JsonObject extraParams;

	/**
	 * Parameters are positional, and many neighbours share a type (runs of Strings and ints), so
	 * swapping two of them, for example item and itemCode, still compiles and goes unnoticed.
	 */
	public CreateOrderRequest(int payType,
	                          @NotNull String project,
	                          @NotNull String gameId,
	                          @NotNull String productCode,
	                          @NotNull String salesId,
	                          @NotNull String userId,
	                          @NotNull String memberId,
	                          @NotNull String item,
	                          @NotNull String itemCode,
	                          int useWallet,
	                          @NotNull String chapterNumber,
	                          int contract,
	                          @NotNull String couponCode,
	                          @NotNull String proVersion,
	                          boolean second,
	                          int resType,
	                          @NotNull String resCode,
	                          @NotNull String resName,
	                          int type,
	                          @NotNull String seriesName,
	                          @NotNull String openId,
	                          @NotNull JsonObject extraParams) {
		// Each check throws and names the offending parameter before any field is assigned, so a
		// partly filled request is never created.
		Intrinsics.checkNotNullParameter(project, "project");
		Intrinsics.checkNotNullParameter(gameId, "gameId");
		Intrinsics.checkNotNullParameter(productCode, "productCode");
		Intrinsics.checkNotNullParameter(salesId, "salesId");
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(memberId, "memberId");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(itemCode, "itemCode");
		Intrinsics.checkNotNullParameter(chapterNumber, "chapterNumber");
		Intrinsics.checkNotNullParameter(couponCode, "couponCode");
		Intrinsics.checkNotNullParameter(proVersion, "proVersion");
		Intrinsics.checkNotNullParameter(resCode, "resCode");
		Intrinsics.checkNotNullParameter(resName, "resName");
		Intrinsics.checkNotNullParameter(seriesName, "seriesName");
		Intrinsics.checkNotNullParameter(openId, "openId");
		Intrinsics.checkNotNullParameter(extraParams, "extraParams");
		// The int and boolean arguments need no null check because primitives cannot be null.
		this.payType = payType;
		this.project = project;
		this.gameId = gameId;
		this.productCode = productCode;
		this.salesId = salesId;
		this.userId = userId;
		this.memberId = memberId;
		this.item = item;
		this.itemCode = itemCode;
		this.useWallet = useWallet;
		this.chapterNumber = chapterNumber;
		this.contract = contract;
		this.couponCode = couponCode;
		this.proVersion = proVersion;
		this.second = second;
		this.resType = resType;
		this.resCode = resCode;
		this.resName = resName;
		this.type = type;
		this.seriesName = seriesName;
		this.openId = openId;
		this.extraParams = extraParams;
	}

	@NotNull
	public final String getChapterNumber() {
		return this.chapterNumber;
	}

	public final int getContract() {
		return this.contract;
	}

	@NotNull
	public final String getCouponCode() {
		return this.couponCode;
	}

	@NotNull
	public final JsonObject getExtraParams() {
		return this.extraParams;
	}

	@NotNull
	public final String getGameId() {
		return this.gameId;
	}

	@NotNull
	public final String getItem() {
		return this.item;
	}

	@NotNull
	public final String getItemCode() {
		return this.itemCode;
	}

	/**
	 * Returns the general type int, distinct from resType; both are separate fields in equals and
	 * hashCode.
	 */
	public final int getType() {
		return this.type;
	}

	@NotNull
	public final String getMemberId() {
		return this.memberId;
	}

	@NotNull
	public final String getOpenId() {
		return this.openId;
	}

	public final int getPayType() {
		return this.payType;
	}

	@NotNull
	public final String getProVersion() {
		return this.proVersion;
	}

	@NotNull
	public final String getProductCode() {
		return this.productCode;
	}

	@NotNull
	public final String getProject() {
		return this.project;
	}

	@NotNull
	public final String getResCode() {
		return this.resCode;
	}

	@NotNull
	public final String getResName() {
		return this.resName;
	}

	public final int getResType() {
		return this.resType;
	}

	@NotNull
	public final String getSalesId() {
		return this.salesId;
	}

	/**
	 * Boolean getter uses the is prefix, unlike the other twenty-one getters.
	 */
	public final boolean isSecond() {
		return this.second;
	}

	@NotNull
	public final String getSeriesName() {
		return this.seriesName;
	}

	public final int getUseWallet() {
		return this.useWallet;
	}

	@NotNull
	public final String getUserId() {
		return this.userId;
	}

	@NotNull
	public String toString() {
		// Lists fields in declaration order with their names; extraParams is printed by
		// JsonObject's own toString, so nested JSON appears inline.
		return "CreateOrderRequest(payType=" + this.payType + ", project=" + this.project + ", gameId=" + this.gameId + ", productCode=" + this.productCode + ", salesId=" + this.salesId + ", userId=" + this.userId + ", memberId=" + this.memberId + ", item=" + this.item + ", itemCode=" + this.itemCode + ", useWallet=" + this.useWallet + ", chapterNumber=" + this.chapterNumber + ", contract=" + this.contract + ", couponCode=" + this.couponCode + ", proVersion=" + this.proVersion + ", second=" + this.second + ", resType=" + this.resType + ", resCode=" + this.resCode + ", resName=" + this.resName + ", type=" + this.type + ", seriesName=" + this.seriesName + ", openId=" + this.openId + ", extraParams=" + this.extraParams + ")";
	}

	public int hashCode() {
		// Standard 31-multiplier fold over all fields in declaration order: start with
		// hash(payType), then for each next field compute h * 31 + hash(field). For example,
		// payType 1 and project "a" (hash 97) give 1 * 31 + 97 = 128 after the first two steps.
		// Int overflow simply wraps. Any field added to equals must be folded in here too, or
		// equal objects could hash differently.
		return (((((((((((((((((((((((((((((((((((((((((Integer.hashCode(this.payType) * 31) + this.project.hashCode()) * 31) + this.gameId.hashCode()) * 31) + this.productCode.hashCode()) * 31) + this.salesId.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.memberId.hashCode()) * 31) + this.item.hashCode()) * 31) + this.itemCode.hashCode()) * 31) + Integer.hashCode(this.useWallet)) * 31) + this.chapterNumber.hashCode()) * 31) + Integer.hashCode(this.contract)) * 31) + this.couponCode.hashCode()) * 31) + this.proVersion.hashCode()) * 31) + Boolean.hashCode(this.second)) * 31) + Integer.hashCode(this.resType)) * 31) + this.resCode.hashCode()) * 31) + this.resName.hashCode()) * 31) + Integer.hashCode(this.type)) * 31) + this.seriesName.hashCode()) * 31) + this.openId.hashCode()) * 31) + this.extraParams.hashCode();
	}

	public boolean equals(@Nullable Object other) {
		// The identity check skips the field-by-field comparison when both references are the same
		// object.
		if (this == other) {
			return true;
		}
		// instanceof is also false for null, so equals(null) returns false without a separate null
		// check.
		if (!(other instanceof CreateOrderRequest)) {
			return false;
		}
		CreateOrderRequest createOrderRequest = (CreateOrderRequest) other;
		// Primitives compare with ==, references with Intrinsics.areEqual, which is a null-aware
		// equals; the && chain stops at the first mismatch. The fields compared must stay the same
		// set as those hashed above.
		return (this.payType == createOrderRequest.payType) && (Intrinsics.areEqual(this.project, createOrderRequest.project)) && (Intrinsics.areEqual(this.gameId, createOrderRequest.gameId)) && (Intrinsics.areEqual(this.productCode, createOrderRequest.productCode)) && (Intrinsics.areEqual(this.salesId, createOrderRequest.salesId)) && (Intrinsics.areEqual(this.userId, createOrderRequest.userId)) && (Intrinsics.areEqual(this.memberId, createOrderRequest.memberId)) && (Intrinsics.areEqual(this.item, createOrderRequest.item)) && (Intrinsics.areEqual(this.itemCode, createOrderRequest.itemCode)) && (this.useWallet == createOrderRequest.useWallet) && (Intrinsics.areEqual(this.chapterNumber, createOrderRequest.chapterNumber)) && (this.contract == createOrderRequest.contract) && (Intrinsics.areEqual(this.couponCode, createOrderRequest.couponCode)) && (Intrinsics.areEqual(this.proVersion, createOrderRequest.proVersion)) && (this.second == createOrderRequest.second) && (this.resType == createOrderRequest.resType) && (Intrinsics.areEqual(this.resCode, createOrderRequest.resCode)) && (Intrinsics.areEqual(this.resName, createOrderRequest.resName)) && (this.type == createOrderRequest.type) && (Intrinsics.areEqual(this.seriesName, createOrderRequest.seriesName)) && (Intrinsics.areEqual(this.openId, createOrderRequest.openId)) && (Intrinsics.areEqual(this.extraParams, createOrderRequest.extraParams));
	}
}
