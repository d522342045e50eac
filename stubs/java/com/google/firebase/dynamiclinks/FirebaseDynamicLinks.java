// Stand-in for Firebase Dynamic Links (not on the class path): no service. Short links are computed
// from the long link (same host, a path derived from the link's hash) and remembered in this process,
// so getDynamicLink can resolve them; getDynamicLink(intent) reads the intent's data: a long link's
// "link" parameter, a remembered short link's target, or the data URI itself (null without data).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;
    private static final String ALPHABET = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Map<String, Uri> shortToLong = new HashMap<>();

    protected FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        Uri target = resolve(data);
        // Any data URI gives a result here, unlike the library, which gives null data when the
        // intent carries no dynamic link.
        return Tasks.forResult(new PendingDynamicLinkData(target != null ? target : data));
    }

    private Uri resolve(Uri data) {
        Uri longLink;
        synchronized (shortToLong) {
            longLink = shortToLong.get(data.toString());
        }
        Uri source = longLink != null ? longLink : data;
        if (source.isHierarchical()) {
            String link = source.getQueryParameter("link");
            if (link != null && !link.isEmpty()) return Uri.parse(link);
        }
        return longLink;
    }

    Task<ShortDynamicLink> shorten(Uri longLink) {
        if (longLink == null || longLink.getHost() == null) {
            return Tasks.forException(new IllegalArgumentException("Long link is not a valid URL: " + longLink));
        }
        final Uri shortLink = new Uri.Builder()
                .scheme(longLink.getScheme() == null ? "https" : longLink.getScheme())
                .authority(longLink.getAuthority())
                .appendPath(code(longLink.toString()))
                .build();
        synchronized (shortToLong) {
            shortToLong.put(shortLink.toString(), longLink);
        }
        return Tasks.forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return shortLink;
            }
        });
    }

    private static String code(String s) {
        byte[] h;
        try {
            h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(ALPHABET.charAt((h[i] & 0xff) % ALPHABET.length()));
        return sb.toString();
    }
}
