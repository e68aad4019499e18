// Stand-in for the card-shadow hook of a vlayout build that is not served (vlayout 1.2.40 has
// none): a card background that reports its inner edges. The served library never reads it.
package com.alibaba.android.vlayout;

public interface ICardShadowRect {
    int getShadowLeft();

    int getShadowRight();

    int getShadowTop();

    int getShadowBottom();
}
