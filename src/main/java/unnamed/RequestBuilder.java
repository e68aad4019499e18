/*
 * Typed request builder that gives the single-letter methods it overrides from jr descriptive,
 * generically typed counterparts. Each override (a, b, e, f, g, h, clone) forwards to a named
 * method such as loadOptions or centerCropOptions. That named method calls the superclass version
 * explicitly through super and casts the result back to RequestBuilder<TranscodeType>, so chained
 * calls keep the transcode type. Calls made through the base type therefore land in the same named
 * methods as direct calls. The constructor is package-private, so only code in this package
 * creates instances; RequestManager.asClassOptions does so.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

public class RequestBuilder<TranscodeType> extends jr
    implements Cloneable {

  @Override
  @CheckResult
  public jr a() {
    // copyBuilder calls super.a() directly, so this override does not end up calling itself again.
    return copyBuilder();
  }

  @NonNull
  @Override
  @CheckResult
  public jr a(@DrawableRes @Nullable @RawRes Integer resourceId) {
    // A boxed Integer selects this overload, so a(Integer.valueOf(5)) loads a resource, whereas a
    // plain int literal a(5) matches a(int) exactly and sets a placeholder instead.
    return loadOptions(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public jr a(@Nullable Object model) {
    return loadOptions(model);
  }

  @NonNull
  @Override
  @CheckResult
  public jr a(@Nullable String url) {
    return loadOptions(url);
  }

  @NonNull
  @Override
  @CheckResult
  public jr a(@NonNull rm requestOptions) {
    // Both a(rm) and b(rm) route to applyOptions and differ only in their declared return type.
    return applyOptions(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public jr a(
      @Nullable rq requestListener) {
    return listenerOptions(requestListener);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@FloatRange(from = 0.0, to = 1.0) float alpha) {
    return alphaOptions(alpha);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@DrawableRes int resourceId) {
    return placeholderOptions(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(int width, int height) {
    // overrideOptions forwards width and height unchanged; no range check happens in this class.
    return overrideOptions(width, height);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull Class resourceClass) {
    return resourceClassOptions(resourceClass);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull jp strategy) {
    // Three transformOptions overloads exist (jp, ox, kn<Bitmap>), and the argument's static type
    // picks which superclass method runs.
    return transformOptions(strategy);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull ki signature) {
    return signatureOptions(signature);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull kj option, @NonNull Object value) {
    // The raw override lets any Object through; the link between option type and value type comes
    // from setOptions's generic signature only at compile time, and erasure means nothing checks
    // it here at runtime.
    return setOptions(option, value);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull kn transformation) {
    return transformOptions(transformation);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull lq priority) {
    return priorityOptions(priority);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(@NonNull ox transformation) {
    return transformOptions(transformation);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(boolean skip) {
    return skipMemoryCacheOptions(skip);
  }

  @NonNull
  @Override
  @CheckResult
  public jr b(
          @Nullable rq thumbnailRequest) {
    return thumbnailOptions(thumbnailRequest);
  }

  @CheckResult
  @Override
  public rm b() {
    return copyBuilder();
  }

  @NonNull
  @Override
  @CheckResult
  public rm b(@DrawableRes int resourceId) {
    return errorOptions(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public rm b(
      @NonNull rm requestOptions) {
    return applyOptions(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public rm b(boolean dontTransitionAnimation) {
    // b(boolean) reaches dontTransitionOptions while a(boolean) reaches skipMemoryCacheOptions, so
    // the method letter, not the boolean, selects the option.
    return dontTransitionOptions(dontTransitionAnimation);
  }

  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    // clone reuses copyBuilder instead of Object.clone, so the three copy entry points a(), b()
    // and clone() share one path.
    return copyBuilder();
  }

  @NonNull
  @Override
  @CheckResult
  public rm e() {
    // e, f, g and h take no arguments and map in that order to centerCropOptions,
    // fitCenterOptions, centerInsideOptions and circleCropOptions.
    return centerCropOptions();
  }

  @NonNull
  @Override
  @CheckResult
  public rm f() {
    return fitCenterOptions();
  }

  @NonNull
  @Override
  @CheckResult
  public rm g() {
    return centerInsideOptions();
  }

  @NonNull
  @Override
  @CheckResult
  public rm h() {
    return circleCropOptions();
  }

  RequestBuilder(
          @NonNull jl glide, @NonNull js requestManager,
          @NonNull Class transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> alphaOptions(@FloatRange(from = 0.0, to = 1.0) float alpha) {
    // The cast expects super.a(alpha) to return a RequestBuilder, and any other result throws
    // ClassCastException here; because of erasure only the raw class is checked, never
    // TranscodeType.
    return (RequestBuilder<TranscodeType>) super.a(alpha);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> skipMemoryCacheOptions(boolean skipMemoryCache) {
    return (RequestBuilder<TranscodeType>) super.a(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> priorityOptions(@NonNull lq priority) {
    return (RequestBuilder<TranscodeType>) super.a(priority);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> transformOptions(@NonNull jp downsampleStrategy) {
    return (RequestBuilder<TranscodeType>) super.a(downsampleStrategy);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> placeholderOptions(@DrawableRes int resourceId) {
    return (RequestBuilder<TranscodeType>) super.a(resourceId);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> errorOptions(@DrawableRes int resourceId) {
    return (RequestBuilder<TranscodeType>) super.b(resourceId);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> dontTransitionOptions(boolean dontTransitionAnimation) {
    return (RequestBuilder<TranscodeType>) super.b(dontTransitionAnimation);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> overrideOptions(int width, int height) {
    return (RequestBuilder<TranscodeType>) super.a(width, height);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> signatureOptions(@NonNull ki signature) {
    return (RequestBuilder<TranscodeType>) super.a(signature);
  }

  @NonNull
  @CheckResult
  public <T> RequestBuilder<TranscodeType> setOptions(
      @NonNull kj<T> option, @NonNull T value) {
    return (RequestBuilder<TranscodeType>) super.a(option, value);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> resourceClassOptions(@NonNull Class<?> resourceClass) {
    return (RequestBuilder<TranscodeType>) super.a(resourceClass);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> transformOptions(@NonNull ox bitmapTransformation) {
    return (RequestBuilder<TranscodeType>) super.a(bitmapTransformation);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> centerCropOptions() {
    return (RequestBuilder<TranscodeType>) super.e();
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> fitCenterOptions() {
    return (RequestBuilder<TranscodeType>) super.f();
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> centerInsideOptions() {
    return (RequestBuilder<TranscodeType>) super.g();
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> transformOptions(@NonNull kn<Bitmap> transformation) {
    return (RequestBuilder<TranscodeType>) super.a(transformation);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> circleCropOptions() {
    return (RequestBuilder<TranscodeType>) super.h();
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> applyOptions(
          @NonNull rm<?> options) {
    return (RequestBuilder<TranscodeType>) super.a(options);
  }

  @NonNull
  @CheckResult
  public RequestBuilder<TranscodeType> listenerOptions(
          @Nullable rq<TranscodeType> requestListener) {
    // The listener's type argument must match TranscodeType, unlike the raw rq accepted by the
    // a(rq) override.
    return (RequestBuilder<TranscodeType>) super.a(requestListener);
  }

  @NonNull
  @CheckResult
  public RequestBuilder<TranscodeType> thumbnailOptions(
          @Nullable rq<TranscodeType> thumbnailRequest) {
    return (RequestBuilder<TranscodeType>) super.b(thumbnailRequest);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> loadOptions(@Nullable Object model) {
    return (RequestBuilder<TranscodeType>) super.a(model);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> loadOptions(@Nullable String url) {
    return (RequestBuilder<TranscodeType>) super.a(url);
  }

  @CheckResult
  @NonNull
  public RequestBuilder<TranscodeType> loadOptions(@DrawableRes @Nullable @RawRes Integer resourceId) {
    return (RequestBuilder<TranscodeType>) super.a(resourceId);
  }

  /**
   * Backs a(), b() and clone(), returning whatever super.a() produces cast to this builder type.
   */
  @CheckResult
  public RequestBuilder<TranscodeType> copyBuilder() {
    return (RequestBuilder<TranscodeType>) super.a();
  }

}
