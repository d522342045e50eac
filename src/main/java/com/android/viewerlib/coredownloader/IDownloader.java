/*
 * Contract for downloaders that are given a source URL, a target folder and a file name before
 * start_download runs.
 */
package com.android.viewerlib.coredownloader;

import com.android.viewerlib.utility.RWException;

/** A downloader that fetches source_url into target_dir/file_name. */
public interface IDownloader {
    void set_source_url(String source_url);

    void set_target_dir(String target_dir);

    void set_file_name(String file_name);

    void start_download() throws RWException;
}
