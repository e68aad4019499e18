/*
 * Relays a note string to observers through an UnPeekLiveData; notifyNote uses postValue, so any
 * thread may call it, and rapid posts deliver only the last note.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.utils.UnPeekLiveData;

public class NoteViewModel extends AndroidViewModel {

    private final MutableLiveData<String> noteLiveData = new UnPeekLiveData<>();

    public NoteViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getNoteLiveData() {
        return noteLiveData;
    }

    public void notifyNote(String note) {
        noteLiveData.postValue(note);
    }
}
