/*
 * Builds the sign-in prompt sheet from its binding, fills its texts from stored preferences and
 * routes every tap either to the sign-in screen or to dismissal. The origin string travels from
 * newInstance through the fragment arguments into the field from, and from there into the sign-in
 * intent.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretra.android.R;
import com.belretra.android.activity.SignInActivity;
import com.belretra.android.utility.SharedPrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.BottomLoginDialogBinding;

/**
 * Bottom sheet shown when a signed-out user taps a feature that needs an account (bookmarks): it
 * explains why and offers sign-in. "from" (newInstance) tells the sign-in screen where the user
 * came from, e.g. "BookMark". Callers show it with the tag "BottomLoginDialogFragment".
 */
public class BottomLoginDialogFragment extends BottomSheetDialogFragment {

    /**
     * Key shared by newInstance and onViewCreated; both must use the same string or the origin is
     * lost.
     */
    private static final String ARG_FROM = "from";

    private BottomLoginDialogBinding binding;
    /**
     * Starts empty so the sign-in intent carries an empty string when no arguments were set.
     */
    private String from = "";

    /**
     * The value goes into the arguments Bundle rather than a field, because arguments are restored
     * when the system recreates the fragment.
     */
    public static BottomLoginDialogFragment newInstance(String from) {
        BottomLoginDialogFragment fragment = new BottomLoginDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomLoginDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The empty default also applies when the key is absent or holds null.
            from = getArguments().getString(ARG_FROM, "");
        }
        // Stored texts from the language config win; the bundled strings are the fallback.
        String loginText = SharedPrefManager.read("login", "");
        String message = SharedPrefManager.read("miscellaneousLoginMessage", "");
        binding.tvHeader.setText(TextUtils.isEmpty(loginText) ? getString(R.string.login_dialog_title) : loginText);
        binding.tvDescription.setText(TextUtils.isEmpty(message) ? getString(R.string.login_dialog_message) : message);
        // The button reuses the stored login text as its label, with its own bundled fallback.
        binding.enableButton.setText(TextUtils.isEmpty(loginText) ? getString(R.string.login_dialog_button) : loginText);

        // The button and the layout around it both open sign-in, so a tap on either edge of the
        // button area works.
        binding.enableButton.setOnClickListener(v -> openSignIn());
        binding.enableButtonLayout.setOnClickListener(v -> openSignIn());
        binding.ivCancel.setOnClickListener(v -> dismiss());
        binding.dismissLayout.setOnClickListener(v -> dismiss());
    }

    private void openSignIn() {
        Intent intent = new Intent(requireContext(), SignInActivity.class);
        // cat is always sent empty from this sheet.
        intent.putExtra("from", from);
        intent.putExtra("cat", "");
        startActivity(intent);
        // Dismissed right after starting the activity so the sheet is gone when the user comes
        // back.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the views be released while the fragment lives on; binding
        // must not be touched after this.
        binding = null;
    }
}
