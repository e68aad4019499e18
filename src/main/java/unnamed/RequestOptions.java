/*
 * Final options holder that follows RequestBuilder's pattern for rr: each single-letter override
 * forwards to a named method such as placeholderOptions or circleCropOptions. The named method
 * calls the superclass version through super and casts the result to RequestOptions, so chains
 * keep this type. Because the class is final, these overrides decide dispatch for those calls
 * whether they are made through rr, rm or this class. RequestManager wraps other options in an
 * instance of this class before passing them on.
 */
package unnamed;

import android.graphics.Bitmap;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public final class RequestOptions extends rr implements Cloneable {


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
    // A primitive int sets the placeholder here, while b(int) with the same argument sets the
    // error drawable instead.
    return placeholderOptions(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public rm a(int width, int height) {
    // Width and height pass through unchanged, without range checks in this class.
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
    // Raw override: the option-to-value type link of setOptions is checked only at compile time.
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
    // a(boolean) controls skipping the memory cache and b(boolean) controls transition animation;
    // only the method letter differs.
    return skipMemoryCacheOptions(skip);
  }

  @CheckResult
  @Override
  public rm b() {
    // No-argument copy; b(), clone() and copyOptions all end at super.b().
    return copyOptions();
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
  public rm b(@NonNull rm other) {
    // Unlike RequestBuilder, which merges through super.a(rm), merging here goes through
    // super.b(rm).
    return applyOptions(other);
  }

  @NonNull
  @Override
  @CheckResult
  public rm b(boolean dontTransitionAnimation) {
    return dontTransitionOptions(dontTransitionAnimation);
  }

  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    return copyOptions();
  }

  @NonNull
  @Override
  @CheckResult
  public rm e() {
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

  @NonNull
  @Override
  public rm i() {
    return lockOptions();
  }

  @NonNull
  @Override
  public rm j() {
    return autoCloneOptions();
  }

  @CheckResult
  @NonNull
  public RequestOptions alphaOptions(@FloatRange(from = 0.0, to = 1.0) float alpha) {
    // The class check is the only runtime check: if super.a(alpha) returned a different rm
    // subtype, this cast would throw ClassCastException.
    return (RequestOptions) super.a(alpha);
  }

  @CheckResult
  @NonNull
  public RequestOptions skipMemoryCacheOptions(boolean skipMemoryCache) {
    return (RequestOptions) super.a(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public RequestOptions priorityOptions(@NonNull lq priority) {
    return (RequestOptions) super.a(priority);
  }

  @CheckResult
  @NonNull
  public RequestOptions transformOptions(@NonNull jp downsampleStrategy) {
    return (RequestOptions) super.a(downsampleStrategy);
  }

  @CheckResult
  @NonNull
  public RequestOptions placeholderOptions(@DrawableRes int resourceId) {
    return (RequestOptions) super.a(resourceId);
  }

  @CheckResult
  @NonNull
  public RequestOptions errorOptions(@DrawableRes int resourceId) {
    return (RequestOptions) super.b(resourceId);
  }

  @CheckResult
  @NonNull
  public RequestOptions dontTransitionOptions(boolean dontTransitionAnimation) {
    return (RequestOptions) super.b(dontTransitionAnimation);
  }

  @CheckResult
  @NonNull
  public RequestOptions overrideOptions(int width, int height) {
    return (RequestOptions) super.a(width, height);
  }

  @CheckResult
  @NonNull
  public RequestOptions signatureOptions(@NonNull ki signature) {
    return (RequestOptions) super.a(signature);
  }

  @CheckResult
  public RequestOptions copyOptions() {
    // copyOptions is the only named method here without @NonNull.
    return (RequestOptions) super.b();
  }

  @CheckResult
  @NonNull
  public <T> RequestOptions setOptions(
      @NonNull kj<T> option, @NonNull T value) {
    return (RequestOptions) super.a(option, value);
  }

  @CheckResult
  @NonNull
  public RequestOptions resourceClassOptions(@NonNull Class<?> resourceClass) {
    return (RequestOptions) super.a(resourceClass);
  }

  @CheckResult
  @NonNull
  public RequestOptions transformOptions(@NonNull ox bitmapTransformation) {
    // Three transformOptions overloads (jp, ox, kn<Bitmap>) are resolved by the argument's static
    // type.
    return (RequestOptions) super.a(bitmapTransformation);
  }

  @CheckResult
  @NonNull
  public RequestOptions centerCropOptions() {
    return (RequestOptions) super.e();
  }

  @CheckResult
  @NonNull
  public RequestOptions fitCenterOptions() {
    return (RequestOptions) super.f();
  }

  @CheckResult
  @NonNull
  public RequestOptions centerInsideOptions() {
    return (RequestOptions) super.g();
  }

  @CheckResult
  @NonNull
  public RequestOptions transformOptions(@NonNull kn<Bitmap> transformation) {
    return (RequestOptions) super.a(transformation);
  }

  @CheckResult
  @NonNull
  public RequestOptions circleCropOptions() {
    return (RequestOptions) super.h();
  }

  @CheckResult
  @NonNull
  public RequestOptions applyOptions(
      @NonNull rm<?> options) {
    // RequestManager.a(rr) calls this on a fresh instance to turn another rm into a
    // RequestOptions.
    return (RequestOptions) super.b(options);
  }

  @NonNull
  public RequestOptions lockOptions() {
    return (RequestOptions) super.i();
  }

  @NonNull
  public RequestOptions autoCloneOptions() {
    return (RequestOptions) super.j();
  }


}
