/*
 * Builds the detail view of one title each time build is called: it hides the caller's loading
 * layout, inflates the publication layout, and fills in name, description and cover. It then wires
 * two buttons that start other screens with values taken from the title. The latest-issue button
 * opens VolumeActivity with the latest volume id. The all-issues button opens AllIssuesActivity
 * with the title id and name. Nothing is cached, so every call inflates a fresh view.
 */
package builder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.AllIssuesActivity;
import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.helper.Helper;

import model.Publication2;

/**
 * The view of a title: cover, name, description, and buttons to its latest issue and to all its
 * issues.
 */
public class PublicationViewBuilder {
    private final Activity activity;
    private final Publication2 publication;
    private final LinearLayout loadingLayout;

    public PublicationViewBuilder(Activity activity, Publication2 publication, LinearLayout loadingLayout) {
        this.activity = activity;
        this.publication = publication;
        this.loadingLayout = loadingLayout;
    }

    public View build() {
        // With no title, build returns null and leaves the loading layout visible, so callers must
        // check the result before attaching it.
        if (publication == null) {
            return null;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // Inflated with no parent, so the caller decides where the view is attached and how it is
        // laid out.
        View view = activity.getLayoutInflater().inflate(R.layout.paid_publication_view, null);
        ((TextView) view.findViewById(R.id.tv_publication_name)).setText(publication.getName());
        TextView description = (TextView) view.findViewById(R.id.tv_issue_description);
        description.setText(publication.getDescription() != null ? publication.getDescription() : "");
        ImageView cover = (ImageView) view.findViewById(R.id.iv_product);
        Helper.loadImage(activity, publication.getImageUrl("150"), cover, null);

        Button latest = (Button) view.findViewById(R.id.btn_latest_issue);
        final String latestId = publication.getLatestVolumeId();
        // A null or empty latest volume id hides the button instead of opening a viewer with no
        // volume; for example "" hides it, while "123" wires it.
        if (latestId == null || latestId.isEmpty()) {
            latest.setVisibility(View.GONE);
        } else {
            latest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VolumeActivity.class);
                    intent.putExtra("volume_id", latestId);
                    activity.startActivity(intent);
                }
            });
        }
        // This button is always wired, because the title id and name are all the all-issues screen
        // is given.
        view.findViewById(R.id.btn_all_issues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AllIssuesActivity.class);
                intent.putExtra("title_id", publication.getTitleId());
                intent.putExtra("title_name", publication.getName());
                activity.startActivity(intent);
            }
        });
        return view;
    }
}
