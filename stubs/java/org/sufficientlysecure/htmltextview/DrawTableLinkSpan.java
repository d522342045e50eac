// Stand-in for html-textview (org.sufficientlysecure, not on the class path): holds the text shown in
// place of a table.
package org.sufficientlysecure.htmltextview;

public class DrawTableLinkSpan {
    private String tableLinkText = "";

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }

    public String getTableLinkText() {
        return tableLinkText;
    }
}
