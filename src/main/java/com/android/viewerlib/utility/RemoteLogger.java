/*
 * Keeps a shared list of log lines meant for remote reporting, plus a helper that appends text to
 * a file on external storage. r discards its message, so nothing in this class adds to the logs
 * list. flushRemote joins the list on the calling thread, starts a thread whose body does nothing,
 * and then clears the list. writeStringInFile works on its own and writes only while external
 * storage is mounted.
 */
package com.android.viewerlib.utility;

import android.os.Environment;

import com.android.viewerlib.core.CurrentVolume;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class RemoteLogger {

    private static final int CAPACITY = 1;
    private static final String APPLICATION_LOG_TAG = "newsviewer";
    private static final String TAG = RemoteLogger.class.getName();

    public static final String DISPATCHER_REPORT_URI = "https://www.newsviewer.example//vidLog/report";

    private static List<String> logs;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

    static {
        logs = new Vector<String>(CAPACITY);
    }


    // Remote logging is disabled; messages are discarded.
    public static synchronized void r(String s) {
    }

    public static synchronized void flushRemote() {
        // The joined text is built on the caller's thread, and the result is not kept.
        collectAndFormatLogs();
        Runnable run = new Runnable() {
            @Override
            public void run() {
            }
        };

        Thread t = new Thread(run);
        t.start();

        // The list is cleared right after the thread starts, without waiting for that thread to
        // finish.
        logs.clear();
    }

    private static String collectAndFormatLogs() {
        String s = "";
        // Each entry is followed by a newline, so entries a and b give "a\nb\n"; an empty list
        // gives an empty result.
        for (String s_ : logs) {
            s = s + s_ + "\n";
        }

        return s;
    }

    private static String buildLog(String s) {
        // A message m becomes "m [ <time to the millisecond> , <current volume id> ]".
        return (s + " [ " + sdf.format(new Date()) + " , " + CurrentVolume.getVolumeId() + " ]");
    }


    public static void writeStringInFile(String strData) {
        // Returns silently when storage is not mounted; any failure after this point is caught and
        // only printed.
        if (!canWriteOnExternalStorage())
            return;
        try {
            File dirfile = Environment.getExternalStorageDirectory();
            File myDir = new File(dirfile.getAbsolutePath() + "/rwnotilog");
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            File fileLog = new File(myDir, "viewerlog" + ".txt");
            fileLog.createNewFile();

            // The file is opened in append mode, so each call adds to the end of the same file.
            // Each entry ends with a newline followed by a carriage return.
            Writer out = new BufferedWriter(new FileWriter(fileLog, true), 1024);
            out.write(strData);
            out.write("\n" + "\r");

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //helper methods
    public static boolean canWriteOnExternalStorage() {
        // get the state of your external storage
        String state = Environment.getExternalStorageState();

        // if storage is mounted return true
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }


}
