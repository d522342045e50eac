/*
 * Exercises three small Kotlin helpers that read org.json or android.os.Build, under Robolectric
 * so those Android classes have working implementations. The helpers turn a JSON array into a
 * string set, parse push tracking metadata, and read a timestamp with a numeric offset.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.json.JsonArrayUtilsKt;
import app.push.helper.TrackingMetaParserKt;
import app.push.model.TemplateTrackingMeta;
import sport.stats.DateParser;

import java.time.ZonedDateTime;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pieces that read org.json or android.os.Build, so they run under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {

    @Test
    public void jsonArrayToStringSetUpperCasesAndDropsBlanks() throws Exception {
        // The input holds a duplicate "in" and a blank " ". With true the values are upper-cased,
        // the blank is dropped and the duplicate collapses in the set, giving {IN, US}.
        Set<String> set = JsonArrayUtilsKt.toStringSet(new JSONArray("[\"in\", \" \", \"us\", \"in\"]"), true);
        assertEquals(new HashSet<>(java.util.Arrays.asList("IN", "US")), set);
    }

    @Test
    public void pushTrackingMetaNeedsAllThreeKeys() throws Exception {
        TemplateTrackingMeta meta = TrackingMetaParserKt.parseMeta(
                new JSONObject("{\"templateName\":\"carousel\",\"cardId\":2,\"widgetId\":7}"));
        assertEquals(new TemplateTrackingMeta("carousel", 2, 7), meta);
        // Without widgetId the parse throws JSONException rather than filling in a default.
        assertThrows(JSONException.class,
                () -> TrackingMetaParserKt.parseMeta(new JSONObject("{\"templateName\":\"x\",\"cardId\":1}")));
    }

    @Test
    public void sportDateParserReadsOffsetTimestamps() {
        ZonedDateTime t = DateParser.INSTANCE.parseZonedDateTime("2024-03-04T19:30:00+0530");
        // The +0530 offset has no colon. 19:30 minus 5:30 is 14:00 in UTC, so the hour is 14.
        assertEquals(14, t.withZoneSameInstant(java.time.ZoneOffset.UTC).getHour());
    }
}
