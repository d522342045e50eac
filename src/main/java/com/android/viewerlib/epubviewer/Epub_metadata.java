package com.android.viewerlib.epubviewer;

import java.io.Serializable;

/** Dublin-core metadata of an epub (row of table Epub_metadata). */
public class Epub_metadata implements Serializable {
    public int id;
    public String title, creator, contributor, publisher, subject, description, date, type, format,
            source, relation, coverage, rights, language, identifier;

    public Epub_metadata(int id, String title, String creator, String contributor, String publisher,
                         String subject, String description, String date, String type, String format,
                         String source, String relation, String coverage, String rights, String language,
                         String identifier) {
        this.id = id;
        this.title = title;
        this.creator = creator;
        this.contributor = contributor;
        this.publisher = publisher;
        this.subject = subject;
        this.description = description;
        this.date = date;
        this.type = type;
        this.format = format;
        this.source = source;
        this.relation = relation;
        this.coverage = coverage;
        this.rights = rights;
        this.language = language;
        this.identifier = identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }
}
