/*
 * Empty-state callback for the points task list. After the base empty view attaches, it swaps in a
 * success image and the task-empty text.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.libaarwrapper.R;

public class TaskEmptyCallback extends EmptyCallback {

    @Override
    public void onAttach(Context context, View view) {
        // super runs first so that these changes overwrite the base defaults.
        super.onAttach(context, view);
        //空任务状态
        ImageView imageView = view.findViewById(R.id.img_error);
        TextView textView = view.findViewById(R.id.tv1);

        // Either view may be absent from the layout, so each is updated only if it is found.
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.base_success);
        }

        if (textView != null) {
            textView.setText(R.string.base_points_task_empty);
        }
    }

}
