package com.ralsadex.bmcart.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcart.model.bean.CartEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmcart.model.bean.item.CartBaseEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcart.model.repository.CartDbRepository;
import com.ralsadex.bmcart.model.repository.CartRepository;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart page's state: the cart from the server (logged in) or from the local cart table (logged
 * out), and the changes made on it (choose, count, remove). Each change that succeeds reloads the
 * cart, whose answer carries the new totals, and asks for the cart count to be updated.
 */
public class CartViewModel extends BaseViewModel {

    private CartRepository cartRepository;
    private CartDbRepository cartDbRepository;

    private final MutableLiveData<CartEntity> cartShowLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateCartCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notifyProductLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showProgressLiveData = new MutableLiveData<>();

    public CartViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        cartRepository = new CartRepository(lifecycleOwner);
        cartDbRepository = new CartDbRepository(lifecycleOwner);
    }

    public MutableLiveData<CartEntity> getCartShowLiveData() {
        return cartShowLiveData;
    }

    public MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getUpdateCartCountLiveData() {
        return updateCartCountLiveData;
    }

    public MutableLiveData<Boolean> getNotifyProductLiveData() {
        return notifyProductLiveData;
    }

    public MutableLiveData<Boolean> getShowProgressLiveData() {
        return showProgressLiveData;
    }

    public void getCart(boolean isLogin) {
        LoadCallback<CartEntity> callback = new LoadCallback<CartEntity>() {
            @Override
            public void onLoadSuccess(CartEntity data) {
                showProgressLiveData.setValue(false);
                cartShowLiveData.setValue(data);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                showProgressLiveData.setValue(false);
                errorLiveData.setValue(true);
            }
        };
        if (isLogin) {
            cartRepository.getCart(callback);
        } else {
            cartDbRepository.getCartWithDb(callback);
        }
    }

    /**
     * A row's check box changed: true lets the page recompute its choose-all box, false clears it.
     */
    public void notifyProductStateChanged(boolean isChecked) {
        notifyProductLiveData.setValue(isChecked);
    }

    public void changeChooseState(boolean isLogin, String productId, String attrIds, boolean isChecked) {
        showProgressLiveData.setValue(true);
        if (isLogin) {
            cartRepository.changeChooseState(changedCallback(isLogin), idAttr(productId, attrIds, null), isChecked);
        } else {
            cartDbRepository.changeDbChooseState(productId, attrIds, isChecked, changedCallback(isLogin));
        }
    }

    /**
     * A suit is chosen as a whole: every product of it, with the suit's uuid.
     */
    public void changeSuitChooseState(boolean isLogin, List<CartProductEntity> products, String suitUuid, boolean isChecked) {
        showProgressLiveData.setValue(true);
        if (isLogin) {
            cartRepository.changeChooseState(changedCallback(isLogin), idAttrs(products, suitUuid), isChecked);
        } else {
            for (CartProductEntity product : products) {
                cartDbRepository.changeDbChooseState(product.getProductId(), product.getAttrIds(), isChecked, changedCallback(isLogin));
            }
        }
    }

    /**
     * Chooses or clears every valid row of the cart shown (single products and suits).
     */
    public void changeAllChooseState(boolean isLogin, boolean isChecked) {
        showProgressLiveData.setValue(true);
        if (!isLogin) {
            cartDbRepository.changeAllDbChooseState(isChecked, changedCallback(isLogin));
            return;
        }
        List<String> keys = new ArrayList<>();
        CartEntity cartEntity = cartShowLiveData.getValue();
        if (cartEntity != null && cartEntity.getCarts() != null) {
            for (CartBaseEntity cart : cartEntity.getCarts()) {
                if (cart instanceof CartProductSuitEntity) {
                    CartProductSuitEntity suit = (CartProductSuitEntity) cart;
                    keys.add(idAttrs(suit.getCartProductEntityList(), suit.getSuitUuid()));
                } else if (cart instanceof CartProductEntity) {
                    CartProductEntity product = (CartProductEntity) cart;
                    keys.add(idAttr(product.getProductId(), product.getAttrIds(), null));
                }
            }
        }
        cartRepository.changeChooseState(changedCallback(isLogin), TextUtils.join(";", keys), isChecked);
    }

    public void changeNums(boolean isLogin, String productId, String attrIds, int count, String cardUuid) {
        showProgressLiveData.setValue(true);
        if (isLogin) {
            cartRepository.changeNums(changedCallback(isLogin), idAttr(productId, attrIds, null), count, cardUuid);
        } else {
            cartDbRepository.changeDbNums(productId, attrIds, count, changedCallback(isLogin));
        }
    }

    public void changeSuitNums(boolean isLogin, List<CartProductEntity> products, int count, String suitUuid) {
        showProgressLiveData.setValue(true);
        if (isLogin) {
            cartRepository.changeNums(changedCallback(isLogin), idAttrs(products, suitUuid), count, null);
        } else {
            for (CartProductEntity product : products) {
                cartDbRepository.changeDbNums(product.getProductId(), product.getAttrIds(), count, changedCallback(isLogin));
            }
        }
    }

    public void removeCartProduct(boolean isLogin, String productId, String attrIds, String suitUuid) {
        showProgressLiveData.setValue(true);
        if (isLogin) {
            cartRepository.removeCartProduct(productId, attrIds, suitUuid, changedCallback(isLogin));
        } else {
            cartDbRepository.removeCartDbProduct(productId, attrIds, changedCallback(isLogin));
        }
    }

    public void patchRemoveCartProduct(boolean isLogin, List<CartProductEntity> products) {
        showProgressLiveData.setValue(true);
        if (isLogin) {
            cartRepository.removeCartProduct(products, changedCallback(isLogin));
        } else {
            cartDbRepository.removeCartDbProducts(products, changedCallback(isLogin));
        }
    }

    public void removeInvalidCartProduct(boolean isLogin, List<CartProductEntity> invalidProducts) {
        patchRemoveCartProduct(isLogin, invalidProducts);
    }

    /**
     * After a change: a refused one shows its message; either way the cart is loaded again, so
     * the page shows the server's (or the table's) state and totals.
     */
    private LoadCallback<SimpleResultEntity> changedCallback(boolean isLogin) {
        return new LoadCallback<SimpleResultEntity>() {
            @Override
            public void onLoadSuccess(SimpleResultEntity data) {
                if (data != null && !data.isSuccess() && !TextUtils.isEmpty(data.getMessage())) {
                    ToastPlus.showShort(data.getMessage());
                } else {
                    updateCartCountLiveData.setValue(true);
                }
                getCart(isLogin);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                getCart(isLogin);
            }
        };
    }

    /** "id,attr" of one product, with ",suit" for a product of a suit. */
    private static String idAttr(String productId, String attrIds, String suitUuid) {
        String key = productId + "," + attrIds;
        return TextUtils.isEmpty(suitUuid) ? key : key + "," + suitUuid;
    }

    private static String idAttrs(List<CartProductEntity> products, String suitUuid) {
        List<String> keys = new ArrayList<>();
        if (products != null) {
            for (CartProductEntity product : products) {
                keys.add(idAttr(product.getProductId(), product.getAttrIds(), suitUuid));
            }
        }
        return TextUtils.join(";", keys);
    }
}
