package com.android.viewerlib.epubviewer;

import java.io.Serializable;

/** One entry of an epub's table of contents (row of table Epub_toc). */
public class Epub_toc implements Serializable {
    public int id;
    public String name;
    public String fileName;

    public Epub_toc(int id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getfileName() {
        return fileName;
    }
}
