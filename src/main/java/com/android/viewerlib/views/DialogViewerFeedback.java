/*
 * Shows one of three dialog layouts, chosen by the "type" argument: a problem report with radio
 * options, a feedback form, or a plain confirm/cancel prompt. newInstance packs the arguments into
 * a Bundle, and onCreate reads them back before onCreateView picks the layout. The host activity
 * must implement OnFragmentInteractionListener; onAttach stores it and onDetach clears it.
 * Choosing the feedback option in the problem dialog opens a second instance of type
 * "viewer_feedback", kept in a static field. That form validates its input, then submitFeedback
 * builds JSON strings into fields that AsyncOperation posts to the feedback endpoint on a
 * background thread.
 */
package com.android.viewerlib.views;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.coredownloader.Download;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A DialogFragment with two buttons, intended to query
 * for a CONFIRMATION from the caller.
 */
public class DialogViewerFeedback extends DialogFragment {
    /**
     * Page number read from the arguments; it is shown in the single-page option and sent inside
     * the feedback "data" string.
     */
    private int mPage_num;

    /**
     * Implemented by the host activity; the buttons report their choice through it.
     */
    public interface OnFragmentInteractionListener {
        void onConfirmDialogChooser();

        void onCancelDialogChooser();
    }

    private String mType;
    private String mTitle;
    private String mMessage;
    private String mOk;
    private String mCancel;
    /**
     * JSON strings that submitFeedback fills in before starting AsyncOperation, which reads them
     * on its background thread.
     */
    private String user_data, device_data;
    private OnFragmentInteractionListener mListener;
    /**
     * Static, so it is shared by every instance: it holds the last feedback dialog opened from the
     * problem dialog, and the feedback form's buttons dismiss whichever instance it points to.
     */
    private static DialogViewerFeedback mDialogChooser;
    private static final String TAG = DialogViewerFeedback.class.getSimpleName();

    /**
     * Create a new, completely customized instance of the dialog
     */
    public static DialogViewerFeedback newInstance(String type, String title, String message, String ok,
                                                   String cancel, int page_num) {
        // Storing the values in the arguments Bundle lets them survive the fragment being
        // re-created; onCreate reads them back under the same keys.
        DialogViewerFeedback frag = new DialogViewerFeedback();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("ok", ok);
        args.putString("cancel", cancel);
        args.putInt("page_num", page_num);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments none of the fields can be filled, so a fragment built with the plain
        // constructor fails here at once.
        if (getArguments() == null) {
            throw new IllegalArgumentException("You must create DirectoryChooserFragment via newInstance().");
        }
        mType = getArguments().getString("type");
        mTitle = getArguments().getString("title");
        mMessage = getArguments().getString("message");
        mOk = getArguments().getString("ok");
        mCancel = getArguments().getString("cancel");
        mPage_num = getArguments().getInt("page_num");
        // A shown dialog drops the window title because each layout has its own title TextView;
        // when embedded, the fragment takes part in the options menu instead.
        if (getShowsDialog()) {
            setStyle(STYLE_NO_TITLE, 0);
        } else {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so
        // there is no window to size.
        if (getDialog() == null)
            return;

        // The height does not depend on orientation: on a 1080x1920 screen it is 1920 / 2 = 960 px
        // in both portrait and landscape.
        DisplayMetrics metrics = getActivity().getResources()
                .getDisplayMetrics();
        // Half of the larger screen dimension
        int dialogHeight = (metrics.heightPixels < metrics.widthPixels ? metrics.widthPixels : metrics.heightPixels)
                / 2;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                dialogHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        // The type must be non-null because equals is called on it; any value other than the two
        // named types gets the plain confirm layout.
        if (mType.equals("found_issue")) {
            view = inflate_foundissue_view(inflater, container);
        } else if (mType.equals("viewer_feedback")) {
            view = inflate_viewer_feedback_view(inflater, container);
        } else {
            view = inflate_default_view(inflater, container);
        }
        return view;
    }

    private View inflate_foundissue_view(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.dialog_viewer_problem, container, false);
        Button btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        final RadioGroup radio_group = (RadioGroup) v.findViewById(R.id.radio_group);
        RadioButton radio_singlepage = (RadioButton) v.findViewById(R.id.radio_singlepage);
        // The layout's label gets the page appended; for page 12 it ends in " no. 12".
        String txt = radio_singlepage.getText() + " no. " + mPage_num;
        radio_singlepage.setText(txt);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 when no option is checked, which matches no branch, so the click does
                // nothing.
                int radio_selected = radio_group.getCheckedRadioButtonId();
                if (radio_selected == R.id.radio_singlepage) {

                } else if (radio_selected == R.id.radio_allpage) {

                } else if (radio_selected == R.id.radio_feedback) {
                    // The current message and page are passed on, so the feedback form's email
                    // field gets the same message value.
                    mDialogChooser = DialogViewerFeedback.newInstance("viewer_feedback",
                            getResources().getString(R.string.viewer_issue_title), mMessage, getResources().getString(R.string.send),
                            getResources().getString(R.string.cancel), mPage_num);

                    mDialogChooser.show(getFragmentManager(), null);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener; this dialog does not dismiss itself.
                mListener.onCancelDialogChooser();
            }
        });

        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText(mTitle);
        btnConfirm.setText(mOk);
        btnCancel.setText(mCancel);
        return v;
    }
    private View inflate_viewer_feedback_view(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.dialog_feedback, container, false);
        Button btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        final TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        final EditText et_email = (EditText) v.findViewById(R.id.et_email);
        final EditText et_message = (EditText) v.findViewById(R.id.et_message);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns each Editable into a String. Both checks must pass: a
                // well-formed email and a non-empty message.
                if (validate_email(et_email.getText() + "") && validate_feedback(et_message.getText() + "")) {
                    Toast.makeText(getActivity(), "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
                    mListener.onConfirmDialogChooser();
                    // submitFeedback calls getActivity(), so it runs while the fragment is still
                    // attached, before the dialog is dismissed.
                    submitFeedback(et_email.getText() + "", et_message.getText() + "");
                    mDialogChooser.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please fill the information correctly.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the instance held in the static field, not necessarily this one.
                mDialogChooser.dismiss();
                mListener.onCancelDialogChooser();
            }
        });

        tv_title.setText(mTitle);
        // The message argument prefills the email field. When it is non-null the field is hidden,
        // so that value is submitted as is. If it is not a valid address, every confirm shows the
        // error toast, because the user cannot edit it.
        et_email.setText(mMessage);
        if (mMessage != null) {
            et_email.setVisibility(View.GONE);
            et_message.requestFocus();
            et_email.clearFocus();
        } else {
            et_email.setVisibility(View.VISIBLE);
        }
        btnConfirm.setText(mOk);
        btnCancel.setText(mCancel);
        return v;
    }

    /**
     * JSON string with the message and volume/page data, read by AsyncOperation.
     */
    private String feedback_text;

    private void submitFeedback(String email, String message) {
        // Full endpoint is the POST base URL followed by the feedback path.
        String url = APIURLHelper.getAPIBaseURLForPostReq() + "v1/feedback/sendfromdevice";

        device_data = Helper.getDeviceJson(getActivity());

        JSONObject feedback_json = new JSONObject();
        try {
            feedback_json.put("message", message);
            // "data" joins the volume id and page with " : "; volume 42, page 7 gives "42 : 7".
            feedback_json.put("data", CurrentVolume.getVolumeId() + " : " + mPage_num);
            feedback_text = feedback_json.toString(); /* Convert an Object to JSON string. */
        } catch (JSONException e) {
            RWViewerLog.e(TAG, "getDeviceInfoJSON exception " + e.getMessage());
        }
        String RW_TOKEN = Helper.getRWToken(getActivity());
        JSONObject user_json = new JSONObject();
        try {
            user_json.put("email_address", email);
            // The token key is added only when a token exists, so user_data may carry the email
            // alone.
            if (RW_TOKEN != null) {
                user_json.put("rw_token", RW_TOKEN);
            }
            user_data = user_json.toString(); /* Convert an Object to JSON string. */
        } catch (JSONException e) {
            RWViewerLog.e(TAG, "getDeviceInfoJSON exception " + e.getMessage());
        }

        // The fields are set before execute, so the background thread sees the finished strings.
        AsyncOperation a = new AsyncOperation();
        a.execute(url);
    }

    private View inflate_default_view(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.dialog_chooser, container, false);
        Button btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain dialog only reports the choice; closing it is left to the listener.
                mListener.onConfirmDialogChooser();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancelDialogChooser();
            }
        });

        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
        tv_title.setText(mTitle);
        tv_message.setText(mMessage);
        btnConfirm.setText(mOk);
        btnCancel.setText(mCancel);
        return v;
    }

    private boolean validate_email(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }
        // Uses the platform email pattern and requires the whole string to match, not just a part
        // of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validate_feedback(String feedback) {
        if (feedback == null || feedback.isEmpty()) {
            return false;
        }
        // Any non-empty text passes, including whitespace only.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for any activity that does not implement the interface; the rethrown
            // exception names that activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner, non-static class, so it reads feedback_text, device_data and user_data straight from
     * the enclosing fragment.
     */
    public class AsyncOperation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... args) {
            RWViewerLog.d(TAG, ": doInBackground starts");

            String url = args[0];
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("feedback_text", feedback_text));
            nameValuePairs.add(new BasicNameValuePair("device_data", device_data));
            nameValuePairs.add(new BasicNameValuePair("user_data", user_data));

            // The three form fields are sent as name/value pairs. The response is not examined,
            // and the null result goes to an empty onPostExecute.
            Download.postHttpResponse(url, nameValuePairs);
            RWViewerLog.d(TAG, ": doInBackground ends");

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String values) {

        }
    }
}
