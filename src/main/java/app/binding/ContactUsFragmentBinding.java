/*
 * Gives typed access to the views of the fragment_contact_us layout under a LinearLayout root: two
 * EditText inputs, two ImageViews, and five views of the custom types TextviewRobotoRegular and
 * TextviewPTSerifBold. inflate creates the tree detached, optionally adds it to parent, and
 * delegates to bind. bind resolves the nine children by id in a fixed order and throws, naming the
 * first one that is absent. The binding keeps no state beyond these final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretra.android.R;
import com.belretra.android.views.TextviewPTSerifBold;
import com.belretra.android.views.TextviewRobotoRegular;

import androidx.viewbinding.ViewBindings;

public final class ContactUsFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContactUsEmailAddress;

  @NonNull
  public final EditText etQueryContactUs;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextviewRobotoRegular tvContactUsAppVersion;

  @NonNull
  public final TextviewRobotoRegular tvContactUsOsVersion;

  @NonNull
  public final TextviewRobotoRegular tvContactUsStatus;

  @NonNull
  public final TextviewRobotoRegular tvContactUsUserAccount;

  /**
   * This field has its own custom type, so the tv_header lookup casts to TextviewPTSerifBold and
   * fails if the layout uses another class for that id.
   */
  @NonNull
  public final TextviewPTSerifBold tvHeader;

  /**
   * Parameters map one to one onto the fields. bind is the usual caller and passes only views it
   * has confirmed are present.
   */
  public ContactUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContactUsEmailAddress, @NonNull EditText etQueryContactUs,
      @NonNull ImageView ivBack, @NonNull ImageView ivSend,
      @NonNull TextviewRobotoRegular tvContactUsAppVersion,
      @NonNull TextviewRobotoRegular tvContactUsOsVersion,
      @NonNull TextviewRobotoRegular tvContactUsStatus,
      @NonNull TextviewRobotoRegular tvContactUsUserAccount,
      @NonNull TextviewPTSerifBold tvHeader) {
    this.rootView = rootView;
    this.etContactUsEmailAddress = etContactUsEmailAddress;
    this.etQueryContactUs = etQueryContactUs;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.tvContactUsAppVersion = tvContactUsAppVersion;
    this.tvContactUsOsVersion = tvContactUsOsVersion;
    this.tvContactUsStatus = tvContactUsStatus;
    this.tvContactUsUserAccount = tvContactUsUserAccount;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root itself. addView then attaches it
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id must match the layout's resource name exactly; for example, etContactUs_emailAddress
    // is stored in the field etContactUsEmailAddress. The first null lookup breaks out with id
    // still set to that view.
    missingId: {
      id = R.id.etContactUs_emailAddress;
      EditText etContactUsEmailAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactUsEmailAddress == null) {
        break missingId;
      }

      id = R.id.et_query_ContactUs;
      EditText etQueryContactUs = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etQueryContactUs == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tvContactUs_AppVersion;
      // As with the other lookups, a view found under this id but of another class causes a
      // ClassCastException, not the missing-view error.
      TextviewRobotoRegular tvContactUsAppVersion = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsAppVersion == null) {
        break missingId;
      }

      id = R.id.tvContactUs_OsVersion;
      TextviewRobotoRegular tvContactUsOsVersion = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsOsVersion == null) {
        break missingId;
      }

      id = R.id.tvContactUs_Status;
      TextviewRobotoRegular tvContactUsStatus = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsStatus == null) {
        break missingId;
      }

      id = R.id.tvContactUs_UserAccount;
      TextviewRobotoRegular tvContactUsUserAccount = (TextviewRobotoRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsUserAccount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextviewPTSerifBold tvHeader = (TextviewPTSerifBold) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast. The cast is reached only once all nine
      // lookups have returned non-null views.
      return new ContactUsFragmentBinding((LinearLayout) rootView, etContactUsEmailAddress,
          etQueryContactUs, ivBack, ivSend, tvContactUsAppVersion, tvContactUsOsVersion,
          tvContactUsStatus, tvContactUsUserAccount, tvHeader);
    }
    // If, say, ivSend is missing, id is R.id.ivSend, and the thrown message is "Missing required
    // view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
