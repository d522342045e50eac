package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belretra.android.R;
import com.belretra.android.ssoClient.SsoApiInterface;
import com.belretra.android.ssoClient.SsoRetrofitClient;

import org.json.JSONObject;

import app.ads.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in user's postal address (street, city, state, country, pincode) through the
 * SSO profile API and keeps the saved values in "login_credential", which ProfileFragment shows.
 */
public class EditAddressFragment extends Fragment {

    private static final String LOGIN_WITH = "{\"source\":\"com.example.newsapp\",\"source_key\":\"a\",\"source_type\":\"aos\"}";

    private EditText streetField, cityField, stateField, countryField, pincodeField;
    private ProgressBar progressBar;
    private SharedPreferences loginPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_address, container, false);
        loginPrefs = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        streetField = view.findViewById(R.id.etStreet);
        cityField = view.findViewById(R.id.etCity);
        stateField = view.findViewById(R.id.etState);
        countryField = view.findViewById(R.id.etCountry);
        pincodeField = view.findViewById(R.id.etPincode);
        streetField.setText(loginPrefs.getString("user_street", ""));
        cityField.setText(loginPrefs.getString("user_city", ""));
        stateField.setText(loginPrefs.getString("user_state", ""));
        countryField.setText(loginPrefs.getString("user_country", ""));
        pincodeField.setText(loginPrefs.getString("user_pincode", ""));

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        view.findViewById(R.id.tvSubmit).setOnClickListener(v -> onSubmitClick());
        return view;
    }

    private void onSubmitClick() {
        Context context = requireContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        String street = streetField.getText().toString().trim();
        String city = cityField.getText().toString().trim();
        String state = stateField.getText().toString().trim();
        String country = countryField.getText().toString().trim();
        String pincode = pincodeField.getText().toString().trim();
        progressBar.setVisibility(View.VISIBLE);
        SsoApiInterface api = SsoRetrofitClient.getClient(context, loginPrefs.getString("bearer_token", ""))
                .create(SsoApiInterface.class);
        api.updateProfile(LOGIN_WITH, NetworkUtils.getDeviceId(context), country, state, city, pincode, street)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        progressBar.setVisibility(View.GONE);
                        if (!isAdded()) return;
                        try {
                            if (response.isSuccessful()) {
                                loginPrefs.edit()
                                        .putString("user_street", street)
                                        .putString("user_city", city)
                                        .putString("user_state", state)
                                        .putString("user_country", country)
                                        .putString("user_pincode", pincode)
                                        .apply();
                                JsonElement body = response.body();
                                if (body != null && body.isJsonObject() && body.getAsJsonObject().has("display_msg")) {
                                    JsonObject json = body.getAsJsonObject();
                                    Toast.makeText(context, Html.fromHtml(json.get("display_msg").getAsString()), Toast.LENGTH_SHORT).show();
                                }
                                requireActivity().getSupportFragmentManager().popBackStack();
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
