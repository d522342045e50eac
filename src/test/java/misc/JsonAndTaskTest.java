/*
 * Checks two small pieces. json.TypeAdapter must turn a value into a Gson tree and handle nulls
 * through its nullSafe wrapper. core.async.TaskExecutor must run a task's body before the
 * completion callback it was given.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import core.async.Task;
import core.async.TaskExecutor;
import json.TypeAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** json.TypeAdapter (on Gson's stream and tree classes) and core.async.TaskExecutor. */
public class JsonAndTaskTest {

    /**
     * Reads a "x,y" string but writes an {"x","y"} object. Because the two formats differ, the
     * tree test and the read test each exercise one direction only.
     */
    static class PointAdapter extends TypeAdapter<int[]> {
        @Override public int[] read(JsonReader in) throws IOException {
            // A string without a comma makes parts[1] throw ArrayIndexOutOfBoundsException, and a
            // non-number throws NumberFormatException.
            String[] parts = in.nextString().split(",");
            return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        }
        @Override public void write(JsonWriter out, int[] value) throws IOException {
            out.beginObject().name("x").value(value[0]).name("y").value(value[1]).endObject();
        }
    }

    @Test
    public void typeAdapterBuildsTreesAndNullSafeSkipsNulls() throws Exception {
        JsonElement tree = new PointAdapter().toJsonTree(new int[] {3, 4});
        assertEquals(4, tree.getAsJsonObject().get("y").getAsInt());

        // The wrapper writes a null value as JSON null and, on reading a JSON null, consumes it
        // and returns null without calling read.
        TypeAdapter<int[]> safe = new PointAdapter().nullSafe();
        assertTrue(safe.toJsonTree(null).isJsonNull());
        // The reader must be positioned inside the array before each read takes one element: first
        // the null, then "1,2", which parses to {1, 2}.
        JsonReader reader = new JsonReader(new StringReader("[null, \"1,2\"]"));
        reader.beginArray();
        assertNull(safe.read(reader));
        assertEquals(2, safe.read(reader)[1]);
    }

    @Test
    public void taskExecutorRunsTheTaskThenTheCompletion() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        CountDownLatch done = new CountDownLatch(1);
        Task task = new Task("t", true, () -> ran.set(true));
        // An assertion that fails inside the callback throws before countDown, so the await below
        // times out and the test fails there instead.
        new TaskExecutor().submit(task, t -> {
            assertTrue(ran.get());
            done.countDown();
            // The callback is a Kotlin function type, so Java must return Unit explicitly.
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
