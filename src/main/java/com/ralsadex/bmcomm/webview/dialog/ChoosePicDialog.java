package com.ralsadex.bmcomm.webview.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmcomm.utils.ImageUri;
import com.ralsadex.libaarwrapper.R;

/**
 * The H5 page's picture chooser: a new photo from the camera or a picture from the album. The
 * listener gets the chosen picture, or null when nothing was chosen, exactly once.
 */
public class ChoosePicDialog extends DialogFragment {

    private static final int REQUEST_CAMERA = 301;
    private static final int REQUEST_ALBUM = 302;

    public interface OnChoosePicListener {
        void onChoose(Uri[] results);
    }

    private OnChoosePicListener listener;
    private Uri cameraUri;
    private boolean waiting;

    public static void show(FragmentManager fragmentManager, OnChoosePicListener listener) {
        ChoosePicDialog dialog = new ChoosePicDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, "ChoosePicDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_pic, container, false);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> takePhoto());
        view.findViewById(R.id.tv_album).setOnClickListener(v -> chooseFromAlbum());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void takePhoto() {
        cameraUri = ImageUri.createImageUri(requireContext());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        start(intent, REQUEST_CAMERA);
    }

    private void chooseFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            waiting = true;
            requireDialog().hide();
        } catch (ActivityNotFoundException e) {
            answer(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        waiting = false;
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            result = requestCode == REQUEST_CAMERA ? cameraUri : (data != null ? data.getData() : null);
        } else if (requestCode == REQUEST_CAMERA) {
            ImageUri.delteImageUri(requireContext(), cameraUri);
        }
        answer(result == null ? null : new Uri[]{result});
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!waiting) {
            answer(null);
        }
    }

    private void answer(Uri[] results) {
        OnChoosePicListener l = listener;
        listener = null;
        if (l != null) {
            l.onChoose(results);
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
