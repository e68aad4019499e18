/*
 * Holds a list of milist objects in a Serializable wrapper with a fixed serialVersionUID; the
 * constructor and setter keep the caller's list reference, so later changes to that list show
 * through.
 */
package com.ralsadex.tcast.musicplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Serialmilist  implements Serializable {

    private static final long serialVersionUID = 123456L;

    private List<milist> milist = new ArrayList<>();

    public Serialmilist(List<milist> milist) {
        this.milist = milist;
    }

    public List<milist> getMilist() {
        return milist;
    }
    public void setMilist(List<milist> mMilist) {
        this.milist = mMilist;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
