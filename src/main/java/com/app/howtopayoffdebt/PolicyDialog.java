package com.app.howtopayoffdebt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Notice shown on the first start. Accepting it stores "dialogShown" in the "Nombre" preferences,
 * which HomeActivity reads to not show it again.
 */
public class PolicyDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(R.string.policy_text);
        builder.setPositiveButton(R.string.policy_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requireActivity().getSharedPreferences("Nombre", Context.MODE_PRIVATE).edit()
                        .putBoolean("dialogShown", true).apply();
            }
        });
        return builder.create();
    }
}
