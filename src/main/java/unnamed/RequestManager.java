/*
 * Request manager that hands out typed RequestBuilder instances. Its public single-letter
 * overrides from js forward to named methods (asClassOptions, asBitmapOptions, asDrawableOptions,
 * loadAsDrawable). Apart from asClassOptions, these named methods call the superclass versions and
 * cast the result to a RequestBuilder of Bitmap or Drawable. The protected a(rr) converts any
 * options it is given into a RequestOptions before passing them to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

public class RequestManager extends js {

  @NonNull
  @Override
  @CheckResult
  public jr a(
      @NonNull Class resourceClass) {
    return asClassOptions(resourceClass);
  }


  @NonNull
  @Override
  @CheckResult
  public jr a(@DrawableRes @Nullable @RawRes Integer resourceId) {
    return loadAsDrawable(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public jr a(@Nullable String model) {
    return loadAsDrawable(model);
  }

  @NonNull
  @Override
  @CheckResult
  public jr f() {
    return asBitmapOptions();
  }

  @NonNull
  @Override
  @CheckResult
  public jr g() {
    return asDrawableOptions();
  }

  public RequestManager(
      @NonNull jl glide,
      @NonNull qs requestTracker,
      @NonNull qx lifecycle,
      @NonNull Context context) {
    super(glide, requestTracker, lifecycle, context);
  }

  @NonNull
  @CheckResult
  public <ResourceType> RequestBuilder<ResourceType> asClassOptions(
      @NonNull Class<ResourceType> resourceClass) {
    // Builds the builder directly instead of calling super.a(Class), passing this manager together
    // with the inherited fields a and b.
    return new RequestBuilder<>(a, this, resourceClass, b);
  }

  @NonNull
  @CheckResult
  public RequestBuilder<Bitmap> asBitmapOptions() {
    return (RequestBuilder<Bitmap>) super.f();
  }

  @NonNull
  @CheckResult
  public RequestBuilder<Drawable> asDrawableOptions() {
    return (RequestBuilder<Drawable>) super.g();
  }

  @NonNull
  @CheckResult
  public RequestBuilder<Drawable> loadAsDrawable(@Nullable String string) {
    return (RequestBuilder<Drawable>) super.a(string);
  }

  @NonNull
  @CheckResult
  public RequestBuilder<Drawable> loadAsDrawable(
      @DrawableRes @Nullable @RawRes Integer resourceId
  ) {
    return (RequestBuilder<Drawable>) super.a(resourceId);
  }

  @Override
  protected void a(@NonNull rr toSet) {
    // An existing RequestOptions is passed as is; any other rr is copied into a fresh
    // RequestOptions through applyOptions, so the superclass receives a RequestOptions either way.
    if (toSet instanceof RequestOptions) {
      super.a(toSet);
    } else {
      super.a(new RequestOptions().applyOptions(toSet));
    }
  }
}
