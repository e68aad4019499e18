/*
 * Builds modal dialogs. createPictureDialog and createMessageDialog only build an AlertDialog and
 * return it unshown, wired to the caller's click and dismiss listeners, so the caller decides when
 * to show it. showPictureDialog and showPermissionDialog build and show at once. None of the
 * dialogs closes on an outside touch, and the two create methods also ignore the back key.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixralor.main.R;

public class DialogUtil {

    /**
     * 创建图片弹窗
     */
    public static Dialog createPictureDialog(@NonNull Context context, @NonNull String pictureUrl, @NonNull View.OnClickListener positive,
        @NonNull View.OnClickListener negative, @NonNull DialogInterface.OnDismissListener listener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The inflated layout must contain the cancel and image ids; the image id is taken from a
        // different module's R class than the layout.
        View child = View.inflate(context, R.layout.view_pop_piciture, null);
        child.findViewById(R.id.cancel).setOnClickListener(negative);
        ImageView imageView = (ImageView) child.findViewById(com.ralsadex.common.R.id.image);
        imageView.setOnClickListener(positive);
        // The picture is loaded into the image view through RequestManagerFactory; clicking the
        // image runs positive and clicking cancel runs negative.
        RequestManagerFactory.with(imageView.getContext())
            .load(pictureUrl)
            .into(imageView);

        builder.setView(child);

        final AlertDialog dialog = builder.create();
        // Neither outside touches nor back cancel this dialog, so it stays until code, such as the
        // supplied listeners, dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(listener);

        dialog.setCancelable(false);

        final Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background hides the default dialog frame behind the custom
            // layout.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        return dialog;
    }

    /**
     * 创建消息弹窗
     */
    public static Dialog createMessageDialog(@NonNull Context context, @NonNull String title, @NonNull String message,
        @NonNull final View.OnClickListener positive, @NonNull final View.OnClickListener negative,
        @NonNull DialogInterface.OnDismissListener listener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        builder.setMessage(message);

        builder.setPositiveButton(R.string.to_detail, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The view listener receives null as its View, so callers must not use the
                // argument; AlertDialog closes after a button click, which then fires the dismiss
                // listener.
                positive.onClick(null);
            }
        });

        builder.setNegativeButton(R.string.i_known, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                negative.onClick(null);
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);

        dialog.setOnDismissListener(listener);

        return dialog;
    }

    public static void showPictureDialog(@NonNull Context context){
        // A plain Dialog with a custom style and layout; the layout must provide a cancel view or
        // the next lines fail on null.
        Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_cast_piciture);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(v ->{
            // Any exception from dismiss is printed and ignored so the click handler never throws.
            try {
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        dialog.show();
    }

    public static void showPermissionDialog(@NonNull Context context,String title,String message,
                                            @Nullable DialogCallback callback){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.camera_permission_dialog_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // callback may be null, in which case either button only closes the dialog.
                if (callback!=null){
                    callback.onPositive();
                }
            }
        });

        builder.setNegativeButton(R.string.i_known, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback!=null){
                    callback.onNegative();
                }
            }
        });

        final AlertDialog dialog = builder.create();
        // Unlike the create methods this one stays cancelable by back, which closes it without
        // calling either callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Receives the button choice from showPermissionDialog.
     */
    public interface DialogCallback{
        void onPositive();
        void onNegative();
    }
}
