package com.ralsadex.tcast.musicplayer;

import java.io.Serializable;

/**
 * One entry of the music player's list as Serialmilist passes it on (serializable with it).
 */
public class milist implements Serializable {
    private static final long serialVersionUID = 1L;
}
