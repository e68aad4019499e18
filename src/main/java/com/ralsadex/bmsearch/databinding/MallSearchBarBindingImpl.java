/*
 * Implements the mall search bar binding by recording which variables changed in a bitmask and
 * updating only the affected views on the next binding pass. Each setter stores its value, ORs its
 * bit into mDirtyFlags (0x1 second image, 0x2 unread count, 0x4 text, 0x8 right image, 0x10
 * divider), notifies observers and requests a rebind. Bit 0x20 means refresh everything.
 * executeBindings takes and clears the mask under the lock, works out the visibilities, then
 * writes only to views whose inputs changed. Typing in edit flows back through an inverse listener
 * into setText, so mText follows what the user enters.
 */
package com.ralsadex.bmsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmsearch.BR;
import com.ralsadex.bmsearch.util.AutoHintLayout;
import com.ralsadex.libaarwrapper.R;

public class MallSearchBarBindingImpl extends MallSearchBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_left, 9);
    sViewsWithIds.put(R.id.barrier_left, 10);
    sViewsWithIds.put(R.id.layout_center, 11);
    sViewsWithIds.put(R.id.layout_hint, 12);
    sViewsWithIds.put(R.id.barrier_right, 13);
    sViewsWithIds.put(R.id.cart_layout, 14);
  }
  // Writes the edited text back into the text variable
  private InverseBindingListener editandroidTextAttrChanged = new InverseBindingListener() {
    // setText sets bit 0x4 and requests a rebind, so clear's visibility follows each edit. The
    // listener itself is attached only when bit 0x20 is set.
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(edit);
      setText(callbackArg_0);
    }
  };
  /**
   * Every bit is set here before invalidateAll, which the constructor calls, narrows the mask to
   * 0x20.
   */
  private long mDirtyFlags = -1L;
  /**
   * The value 15 is the size of the bindings array, one slot for each index from 0 to 14 used
   * below.
   */
  public MallSearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the type of its superclass parameter, so the slot numbers here must match
   * sViewsWithIds and the argument order of the superclass constructor.
   */
  private MallSearchBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      super(bindingComponent, roots[0]
            , 0, (ImageView) bindings[0]
            , (Barrier) bindings[10]
            , (Barrier) bindings[13]
            , (View) bindings[14]
            , (ImageView) bindings[3]
            , (View) bindings[8]
            , (EditText) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[11]
            , (AutoHintLayout) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.backgroundView.setTag(null);
        this.clear.setTag(null);
        this.divider.setTag(null);
        this.edit.setTag(null);
        this.imgRight.setTag(null);
        this.imgRightSecond.setTag(null);
        this.layoutBar.setTag(null);
        this.txtRight.setTag(null);
        this.unreadNum.setTag(null);
        setRootTag(roots);
        // invalidateAll leaves only bit 0x20 set, so the first pass applies every view state and
        // also attaches the text watcher.
        invalidateAll();
  }
  /**
   * Replaces any pending bits with 0x20 alone. Every view-writing check in executeBindings
   * includes 0x20, so this still refreshes all views.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 32L;
      }
      requestRebind();
  }

  /**
   * Returns true from any setter call or invalidateAll until executeBindings swaps the mask to
   * zero.
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  /**
   * Dispatches on the BR id to the typed setter. A value of the wrong type throws
   * ClassCastException at the cast. An unknown id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (BR.showSecondRightImg == variableId) {
          setShowSecondRightImg((java.lang.Boolean) variable);
      }
      else if (BR.unReadNum == variableId) {
          setUnReadNum((java.lang.String) variable);
      }
      else if (BR.text == variableId) {
          setText((java.lang.String) variable);
      }
      else if (BR.isRightImg == variableId) {
          setIsRightImg((java.lang.Boolean) variable);
      }
      else if (BR.showDivider == variableId) {
          setShowDivider((java.lang.Boolean) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

    /**
     * Each setter assigns the field before it marks its bit under the lock, so any pass that sees
     * the bit also reads the new value. The views themselves change only in executeBindings.
     */
    @Override
    public void setShowSecondRightImg(@Nullable Boolean ShowSecondRightImg) {
        this.mShowSecondRightImg = ShowSecondRightImg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showSecondRightImg);
        super.requestRebind();
    }
    @Override
    public void setUnReadNum(@Nullable String UnReadNum) {
        this.mUnReadNum = UnReadNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.unReadNum);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setIsRightImg(@Nullable Boolean IsRightImg) {
        this.mIsRightImg = IsRightImg;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isRightImg);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

  /**
   * With a local field count of 0 there are no observed fields, so every id falls to false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  /**
   * The mask is swapped to zero under the lock, so a setter that runs during the pass marks a
   * fresh bit and triggers another pass, and its change is not lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Copies the fields into locals once, so every value derived in this pass comes from the same
    // snapshot.
    java.lang.Boolean showSecondRightImg = mShowSecondRightImg;
    java.lang.String unReadNum = mUnReadNum;
    java.lang.String text = mText;
    java.lang.Boolean isRightImg = mIsRightImg;
    java.lang.Boolean showDivider = mShowDivider;
    boolean isRightImgGetV1 = false;
    boolean BooleanIsValidDataUnReadNum = false;
    boolean unReadNumNotZero = false;
    boolean textLength0 = false;
    int textLength = 0;
    int imgRightSecondVisibility = 0;
    int clearVisibility = 0;
    int imgRightVisibility = 0;
    int txtRightVisibility = 0;
    int dividerVisibility = 0;
    int unreadNumVisibility = 0;

    // safeUnbox turns null into false, so an unset flag makes imgRightSecond GONE.
    if ((dirtyFlags & 0x21L) != 0) {
        boolean showSecondRightImgUnboxed = ViewDataBinding.safeUnbox(showSecondRightImg);
        if ((dirtyFlags & 0x21L) != 0) {
            if (showSecondRightImgUnboxed) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
        }
        imgRightSecondVisibility = showSecondRightImgUnboxed ? View.VISIBLE : View.GONE;
    }
    // Null text counts as length 0. For example, "ab" gives length 2 and clear is VISIBLE, while
    // null or "" gives INVISIBLE, which keeps clear's space in the layout.
    if ((dirtyFlags & 0x24L) != 0) {

        if (text != null) {
            // read text.length()
            textLength = text.length();
        }

        // read text.length() > 0
        textLength0 = (textLength) > (0);
        if ((dirtyFlags & 0x24L) != 0) {
            if (textLength0) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        clearVisibility = textLength0 ? View.VISIBLE : View.INVISIBLE;
    }
    // Runs when the right image (0x8) or the unread count (0x2) changed, because the unread badge
    // depends on both. imgRight and txtRight are recomputed only under 0x28.
    if ((dirtyFlags & 0x2aL) != 0) {
        isRightImgGetV1 = ViewDataBinding.safeUnbox(isRightImg);
        if ((dirtyFlags & 0x28L) != 0) {
            if (isRightImgGetV1) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Bit 0x20000 records that the right image is shown, and it gates the ValidUtils check
            // further down.
            if (isRightImgGetV1) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            imgRightVisibility = isRightImgGetV1 ? View.VISIBLE : View.GONE;
            txtRightVisibility = isRightImgGetV1 ? View.GONE : View.VISIBLE;
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {
        boolean showDividerUnboxed = ViewDataBinding.safeUnbox(showDivider);
        if ((dirtyFlags & 0x30L) != 0) {
            if (showDividerUnboxed) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        dividerVisibility = showDividerUnboxed ? View.VISIBLE : View.GONE;
    }
    // isValidData is called only when the right image is shown. Otherwise the flag stays false.
    if ((dirtyFlags & 0x20000L) != 0) {

        // read ValidUtils.isValidData(unReadNum)
        BooleanIsValidDataUnReadNum = ValidUtils.isValidData(unReadNum);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        // the unread count only counts when the right image is shown
        BooleanIsValidDataUnReadNum = isRightImgGetV1 ? BooleanIsValidDataUnReadNum : false;
        if ((dirtyFlags & 0x2aL) != 0) {
            if (BooleanIsValidDataUnReadNum) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
    }
    // Bit 0x8000 is set only when the count passed the checks above, so the comparison with "0"
    // happens only then.
    if ((dirtyFlags & 0x8000L) != 0) {

        // read !("0").equals(unReadNum)
        unReadNumNotZero = !("0").equals(unReadNum);
    }
    // Worked case: with the right image shown, "3" passing isValidData gives a VISIBLE badge. The
    // count "0", a failing check or a hidden right image gives GONE.
    if ((dirtyFlags & 0x2aL) != 0) {
        boolean showUnreadNum = BooleanIsValidDataUnReadNum ? unReadNumNotZero : false;
        if ((dirtyFlags & 0x2aL) != 0) {
            if (showUnreadNum) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        unreadNumVisibility = showUnreadNum ? View.VISIBLE : View.GONE;
    }
        // From here on each block writes to views only when one of its input bits, or 0x20, is set
        // in the local mask.
        if ((dirtyFlags & 0x24L) != 0) {

            this.clear.setVisibility(clearVisibility);
            TextViewBindingAdapter.setText(this.edit, text);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The inverse listener is attached only on a full refresh (bit 0x20), not on every
            // text change.
            TextViewBindingAdapter.setTextWatcher(this.edit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.imgRight.setVisibility(imgRightVisibility);
            this.txtRight.setVisibility(txtRightVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.imgRightSecond.setVisibility(imgRightSecondVisibility);
        }
        // The badge text is written whenever the count changes or a full refresh is pending, even
        // while the badge is GONE.
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.unreadNum, unReadNum);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.unreadNum.setVisibility(unreadNumVisibility);
        }
    }
}
