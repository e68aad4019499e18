/*
 * Turns each IKaraProtocol request into a Command and sends it as JSON through the TCLKaraProxy
 * given at construction. Requests about a particular song put the whole SongBean into the
 * command's content field as a JSON string. The outer Command is then serialized again, so the
 * song JSON travels as an escaped string inside the message. Requests without a song set only the
 * command name. Sending does not return a result, and any failure is only logged.
 */
package com.ralsadex.tcast.karaoke.core;

import com.google.gson.Gson;
import com.ralsadex.tcast.karaoke.bean.Command;
import com.ralsadex.tcast.karaoke.bean.SongBean;
import com.ralsadex.tcastsdk.mediacontroller.TCLKaraProxy;
import com.ralsadex.tcastsdk.util.LogUtils;

public class KaraProtocol implements IKaraProtocol {

    public static final String TAG = KaraProtocol.class.getSimpleName();
    /**
     * Stays null if null is passed in; send then builds the JSON but does nothing with it.
     */
    private TCLKaraProxy mTCLKaraProxy = null;

    public KaraProtocol(TCLKaraProxy proxy) {
        mTCLKaraProxy = proxy;
    }

    @Override
    public void getAppToken() {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("getAppToken").build();
        send(command);
    }

    @Override
    public void addSong(SongBean songBean) {
        Command.Builder builder = new Command.Builder();
        // A new Gson instance converts the song to text; a null songBean becomes the string "null"
        // in content.
        Command command = builder.setCommandName("addSong").setContent(new Gson().toJson(songBean)).build();
        send(command);
    }

    @Override
    public void delSong(SongBean songBean) {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("delSong").setContent(new Gson().toJson(songBean)).build();
        send(command);
    }

    @Override
    public void delAllSong() {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("delAllSong").build();
        send(command);
    }

    @Override
    public void disruptSongList() {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("disruptSongList").build();
        send(command);
    }

    @Override
    public void playSong(SongBean songBean){

    };
    @Override
    public void topSong(SongBean songBean) {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("topSong").setContent(new Gson().toJson(songBean)).build();
        send(command);
    }

    @Override
    public void addAndTopSong(SongBean songBean) {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("addAndTopSong").setContent(new Gson().toJson(songBean)).build();
        send(command);
    }


    @Override
    public void getSongList() {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("getSongList").build();
        send(command);
    }

    @Override
    public void getHistorySongList() {
        Command.Builder builder = new Command.Builder();
        Command command = builder.setCommandName("getHistorySongList").build();
        send(command);
    }

    /**
     * Every request goes out through this one method, always with the message code 278 and the
     * command's JSON.
     */
    private void send(Command command) {
        // A null command is skipped without logging.
        if (command != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(command);
                if(mTCLKaraProxy!=null){
                    mTCLKaraProxy.send(278,json);
                }
            } catch (Exception e) {
               LogUtils.e(TAG, e.getMessage());
            }
        }
    }

}
