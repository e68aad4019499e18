package com.ralsadex.bmcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralsadex.bmcart.model.bean.CartEntity;
import com.ralsadex.bmcart.model.bean.item.CartBaseEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcart.model.bean.origin.CartShowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The cart answer as the cart list shows it: valid rows first, then the invalid section. */
@RunWith(RobolectricTestRunner.class)
public class CartEntityParseTest {

    private static final String ANSWER = "{\"code\":\"0\",\"data\":{\"cartProductCount\":3,\"carts\":["
            + "{\"productId\":\"p1\",\"stockNo\":\"5\",\"onSell\":true,\"checked\":true,\"buyNum\":2,"
            + "\"sellingPrice\":\"10\",\"couponList\":[{\"uuid\":\"c1\"},{\"uuid\":\"c1\"}]},"
            + "{\"productId\":\"p2\",\"suitUuid\":\"s1\",\"suitOnSell\":true,\"checked\":true,\"buyNum\":1,"
            + "\"isSuitMain\":\"1\",\"suitMain\":{\"name\":\"Set\"},\"suitFinalPrice\":\"30\","
            + "\"suitSubProduct\":[{\"productId\":\"p3\",\"couponList\":[]}],\"couponList\":[{\"uuid\":\"c2\"}]},"
            + "{\"productId\":\"p4\",\"stockNo\":\"0\",\"onSell\":true,\"couponList\":[]}]}}";

    @Test
    public void validRowsThenInvalidSection() {
        CartShowBean bean = new Gson().fromJson(ANSWER, CartShowBean.class);
        CartEntity cart = CartEntity.parse(bean.getData());

        List<CartBaseEntity> rows = cart.getCarts();
        assertEquals(4, rows.size());
        assertEquals(CartBaseEntity.PRODUCT, rows.get(0).getAdapterType());
        assertEquals(CartBaseEntity.PRODUCT_SUIT, rows.get(1).getAdapterType());
        assertEquals(CartBaseEntity.PRODUCT_INVALID_TITLE, rows.get(2).getAdapterType());
        assertEquals(CartBaseEntity.PRODUCT_INVALID, rows.get(3).getAdapterType());

        CartProductSuitEntity suit = (CartProductSuitEntity) rows.get(1);
        assertEquals("Set", suit.getSuitMainEntity().getName());
        assertEquals(2, suit.getCartProductEntityList().size());
        assertEquals("p3", suit.getCartProductEntityList().get(1).getProductId());
        assertEquals(0, suit.getOriginalTotalPrice().compareTo(java.math.BigDecimal.valueOf(30)));

        assertEquals(2, cart.getCouponValueBeanList().size());
        assertTrue(cart.isHasValidProduct());
        assertTrue(cart.isAllChoosed());
    }

    @Test
    public void onlyInvalidItemsGiveTheEmptyRow() {
        String answer = "{\"data\":{\"carts\":[{\"productId\":\"p4\",\"suitUuid\":\"s9\",\"suitOnSell\":false,\"couponList\":[]}]}}";
        CartEntity cart = CartEntity.parse(new Gson().fromJson(answer, CartShowBean.class).getData());

        assertFalse(cart.isHasValidProduct());
        assertFalse(cart.isAllChoosed());
        assertEquals(CartBaseEntity.EMPTY, cart.getCarts().get(0).getAdapterType());
        assertEquals(CartBaseEntity.PRODUCT_SUIT_INVALID, cart.getCarts().get(2).getAdapterType());
    }
}
