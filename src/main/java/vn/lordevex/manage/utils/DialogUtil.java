/*
 * Shows a one-button message dialog built from the dialog_base layout through data binding.
 */
package vn.lordevex.manage.utils;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import vn.lordevex.manage.R;
import vn.lordevex.manage.databinding.DialogBaseBinding;

public class DialogUtil {
    /**
     * Shows the message in dialog_base with one button that closes it. A null title hides the
     * title row.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        // Inflated without a parent, since the dialog's own window becomes its container.
        DialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_base, null, false);
        // Final so that the button's listener can dismiss this dialog.
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        if (title == null) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
        }
        binding.tvMessage.setText(message);
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returns as soon as the dialog is shown; the caller is not told when it closes.
        dialog.show();
    }
}
