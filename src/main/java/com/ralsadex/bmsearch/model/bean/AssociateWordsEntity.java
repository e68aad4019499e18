package com.ralsadex.bmsearch.model.bean;

/**
 * Holds an associated word with its hitCount; no validation, and hitCount reads 0 until set.
 */
public class AssociateWordsEntity {

    /**
     * unionWord
     */
    private String unionWord;
    /**
     * hitCount
     */
    private int hitCount;

    /**
     * Sets unionWord
     *
     * @param unionWord unionWord
     */
    public void setUnionWord(String unionWord) {
        this.unionWord = unionWord;
    }

    /**
     * Get unionWord
     *
     * @return String unionWord
     */
    public String getUnionWord() {
        return this.unionWord;
    }

    /**
     * Sets hitCount
     *
     * @param hitCount hitCount
     */
    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    /**
     * Get hitCount
     *
     * @return int hitCount
     */
    public int getHitCount() {
        return this.hitCount;
    }

}
