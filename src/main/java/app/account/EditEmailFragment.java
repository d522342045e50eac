package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.belretra.android.R;
import com.belretra.android.activity.OTPVerifyActivity;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.utility.Constants;

import org.json.JSONObject;

import app.ads.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the signed-in user's email ("from" = FROM_EMAIL) or mobile number ("from" = FROM_MOBILE).
 * The new value gets an OTP ("profileupdate"); OTPVerifyActivity checks it and saves the profile.
 */
public class EditEmailFragment extends Fragment {

    private String from = Constants.FROM_EMAIL;
    private EditText valueField;
    private ProgressBar progressBar;
    private SharedPreferences loginPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_email, container, false);
        if (getArguments() != null && getArguments().getString("from") != null) {
            from = getArguments().getString("from");
        }
        boolean mobile = Constants.FROM_MOBILE.equalsIgnoreCase(from);
        loginPrefs = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        TextView header = view.findViewById(R.id.tvHeader);
        header.setText(mobile ? R.string.edit_mobile : R.string.edit_email);
        valueField = view.findViewById(R.id.etEditValue);
        valueField.setHint(mobile ? R.string.enter_new_mobile : R.string.enter_new_email);
        valueField.setInputType(mobile ? InputType.TYPE_CLASS_PHONE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        valueField.setText(loginPrefs.getString(mobile ? "user_mobile" : "user_email", ""));

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        view.findViewById(R.id.tvSubmit).setOnClickListener(v -> onSubmitClick());
        return view;
    }

    private void onSubmitClick() {
        Context context = requireContext();
        String value = valueField.getText().toString().trim();
        boolean mobile = Constants.FROM_MOBILE.equalsIgnoreCase(from);
        if (mobile ? !NetworkUtils.isValidMobile(value) : !NetworkUtils.isValidEmail(value)) {
            Toast.makeText(context, mobile ? R.string.enter_new_mobile : R.string.enter_email_not_valid, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        SsoApiInterface api = SsoRetrofitClient.getClient(context, loginPrefs.getString("bearer_token", ""))
                .create(SsoApiInterface.class);
        api.generateOtp(value, "profileupdate").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        JsonElement body = response.body();
                        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("display_msg")) {
                            Toast.makeText(context, Html.fromHtml(body.getAsJsonObject().get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(context, OTPVerifyActivity.class);
                        intent.putExtra("mobile", value);
                        intent.putExtra("action", "profileupdate");
                        intent.putExtra("from", from);
                        intent.putExtra("cat", mobile ? Constants.GA_KEY_EDIT_MOBILE : Constants.GA_KEY_EDIT_EMAIL);
                        startActivity(intent);
                    } else if (response.errorBody() != null) {
                        NetworkUtils.showErrorMessage(context, new JSONObject(response.errorBody().string()));
                    } else {
                        NetworkUtils.showErrorMessage(context, getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    NetworkUtils.showErrorMessage(context, getString(R.string.try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (!isAdded()) return;
                NetworkUtils.showErrorMessage(context, getString(R.string.try_again));
            }
        });
    }
}
