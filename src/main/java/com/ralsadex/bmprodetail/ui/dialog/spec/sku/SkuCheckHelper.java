/*
 * Matches chosen attribute values to SKU combinations and works out which values can still be
 * picked. The constructor keeps only the valid combinations. matchAttrComb finds the combination
 * that equals a full selection. checkCurAccessible tests each unchosen value against every subset
 * of every valid combination and reports the result to the registered CheckListener. Values are
 * compared by valueUuid.
 */
package com.ralsadex.bmprodetail.ui.dialog.spec.sku;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 检查规格选择的帮助类，主要匹配当前已选择的规格组合是否为有效组合、与此同时联动置灰实现用户友好体验的方式
 * <br/>
 *
 * <br/>----置灰说明----<br/>
 * 置灰的概念是：伴随着一旦用户已选择了一定的规格，与用户选择其它规格项。
 * 不论用户选择了任意一个组的规格类目，它所对应的跟此已选择项可以在一起进行匹配的其它属性类目下的规格项，按照先遍历组合、
 * 再按照排列筛选掉不匹配的组合，而存在于组合中的规格项其实就是符合与当前用户已选择规格项可以构成有效组合。
 */
public class SkuCheckHelper<E extends Value> {

    //所有属性，一个Attribute称之为一个属性类目
    private List<? extends Attr<E>> attrList;
    //所有SKU组合
    private List<Comb<E>> combList;
    //所有可能的规格组合
    private PowerSetWeakReference<E> powerSetRef;
    //检查规格项可选的回调
    private CheckListener<E> checkListener;

    /**
     * Invalid combinations are dropped here, so neither matching nor the availability check ever
     * considers them.
     */
    public SkuCheckHelper(List<? extends Attr<E>> attrList, List<? extends Comb<E>> combList) {
        this.attrList = attrList;
        this.combList = new ArrayList<>();
        for (Comb<E> comb : combList) {
            if (comb.isValid()) {
                this.combList.add(comb);
            }
        }
    }

    /**
     * Returns a combination only when one value per category is chosen and some valid combination
     * holds the same value uuids; otherwise it returns null.
     */
    public Comb<E> matchAttrComb(Map<String, E> chooseAttrItemResultMap) {
        //参数校验
        if (attrList != null && !attrList.isEmpty()
                && chooseAttrItemResultMap != null
                && chooseAttrItemResultMap.size() == attrList.size()) {
            //此循环，表示选择了多种属性的规格
            if (combList != null && !combList.isEmpty()) {
                for (Comb<E> comb : combList) {
                    List<E> skuElements = comb.getSkuComb();
                    if (isCollectionEquals(chooseAttrItemResultMap.values(), skuElements)) {
                        return comb;
                    }
                }
            }
        }

        return null;
    }


    public void registerCheckListener(CheckListener<E> checkListener) {
        this.checkListener = checkListener;
    }

    //思路：
    //1、不进行选择规格操作的时候，所有规格项都是可选的
    //2、针对任意已被选择的规格，它对应着的属性类目下，跟它不匹配的其它属性规格项，都必须进行置灰。
    public void checkCurAccessible(Map<String, E> chooseAttrItemMap) {
        if (chooseAttrItemMap == null) return;
        //进行检查
        if (powerSetRef == null) {
            // Built once on the first call and reused after that; a combination of n values
            // contributes its 2^n subsets.
            powerSetRef = new PowerSetWeakReference<E>(new HashSet<Set<E>>());
            for (Comb<E> comb : combList) {
                Set<Set<E>> buildSet = powerSet(comb.getSkuComb());
                //把可选择的集合列表缓存起来
                powerSetRef.addAll(buildSet);
            }
        }

        for (Attr<E> attr : attrList) {
            //遍历所有属性类目下的规格项
            List<E> allValues = attr.getElements();
            for (E value : allValues) {
                //跳过该属性类目下当前已选中的规格项
                if (!Objects.equals(chooseAttrItemMap.get(attr.getAttrUuid()), value)) {
                    // Example with valid combinations {Red, 64G} and {Blue, 128G} and Red chosen:
                    // for storage, 128G gives {128G, Red}, which matches no subset, so access is
                    // false, while 64G gives {64G, Red} and stays accessible; for colour, Blue
                    // gives {Blue}, which matches.
                    Set<E> tempSet = new HashSet<>();
                    tempSet.add(value);
                    Set<String> keySet = chooseAttrItemMap.keySet();
                    Iterator<String> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        String attrId = iterator.next();
                        //累加的过程中，把当前attr剔除
                        if (!TextUtils.equals(attrId, attr.getAttrUuid())) {
                            tempSet.add(chooseAttrItemMap.get(attrId));
                        }
                    }

                    // With an empty selection the test set holds only the value itself, so the
                    // value is allowed whenever any valid combination contains it.
                    Set<Set<E>> powerSet = powerSetRef.get();
                    //是否可以被选择的标记
                    boolean flag = false;
                    for (Set<E> set : powerSet) {
                        if (isCollectionEquals(set, tempSet)) {
                            //代表 valueList中的对应的value是可选的
                            flag = true;
                            break;
                        }
                    }
                    //回调刷新UI
                    notifyElementChanged(value, flag);
                }
            }
        }
    }

    //判断两个有限Collection元素是否都相等
    private boolean isCollectionEquals(Collection<E> c1, Collection<E> c2) {
        //同一个对象
        if (c1 == c2) return true;
        //数量不等，直接否定
        if (c1.size() != c2.size()) return false;

        // Returns true when the sizes match and every element of c1 has an element in c2 with the
        // same valueUuid; order is ignored.
        Iterator<E> iterator1 = c1.iterator();
        while (iterator1.hasNext()) {
            E e1 = iterator1.next();
            Iterator<E> iterator2 = c2.iterator();
            boolean flag = false;
            while (iterator2.hasNext()) {
                E e2 = iterator2.next();
                if (TextUtils.equals(e1.getValueUuid(), e2.getValueUuid())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) return false;
        }
        return true;
    }


    /**
     * Builds the subsets recursively: each subset of the tail is kept as it is and also with the
     * head added. For [a, b], the tail [b] gives {} and {b}, so the result is {}, {b}, {a}, {a,
     * b}. The empty list yields only the empty set, which ends the recursion.
     */
    private <T> Set<Set<T>> powerSet(List<T> originalSet) {
        Set<Set<T>> sets = new HashSet<>();
        if (originalSet.isEmpty()) {
            sets.add(new HashSet<T>());
            return sets;
        }
        T head = originalSet.get(0);
        for (Set<T> set : powerSet(new ArrayList<>(originalSet.subList(1, originalSet.size())))) {
            Set<T> newSet = new HashSet<>();
            newSet.add(head);
            newSet.addAll(set);
            sets.add(newSet);
            sets.add(set);
        }
        return sets;
    }


    /**
     * Without a registered listener the result is discarded.
     */
    private void notifyElementChanged(E value, boolean access) {
        if (checkListener != null) {
            checkListener.onElementChanged(value, access);
        }
    }


    public interface CheckListener<E> {
        //当某个元素发生了改变
        void onElementChanged(E value, boolean access);
    }
}
