/*
 * Handles save and share actions from an article notification, both using the Item parcelled under
 * article in the bundle extra. Save writes it into the bookmark Realm and confirms with a toast,
 * while share hands its headline, URL and id to ShareContent.
 */
package com.belretra.android.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belretra.android.appmodels.model.Item;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class BelretraBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        // A missing bundle extra throws here, before the action is even checked.
        Bundle b = intent.getBundleExtra("bundle");
        final Item article = b.getParcelable("article");

        if ("action_save".equals(action)) {
            // Name, schema version 9 and migration must agree with every other opening of this
            // Realm file.
            RealmConfiguration realmConfiguration = new RealmConfiguration
                    .Builder()
                    .name("bookmark.fRealm")
                    .schemaVersion(9L)
                    .migration(new RealmController.Migration())
                    .build();
            Realm savedArticles = Realm.getInstance(realmConfiguration);
            savedArticles.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(article);
                }
            });
            Toast.makeText(context, "Article added to your offline reading list", Toast.LENGTH_LONG).show();
        } else if("action_share".equals(action)) {
            try {
                // Any failure while sharing, including a null article, is only logged.
                ShareContent.shareFromNotification(context,article.getHeadline(), article.getPostUrl(),article.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
