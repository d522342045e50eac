// Stand-in for MuPDF's page renderer (com.artifex.mupdfdemo.MuPDFCore and its native lib
// libmupdf_java.so), which can't run here. It opens a PDF file, counts its pages, reads each
// page's MediaBox and "draws" a page as a white sheet with the text strings ("(...) Tj") of the
// page's own content streams laid out top-down. Only the members the viewer library calls.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private final List<String> pages = new ArrayList<>();
    private final List<PointF> sizes = new ArrayList<>();

    public MuPDFCore(Context context, String filename) throws Exception {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new Exception("Cannot open document: " + filename, e);
        }
        if (!text.startsWith("%PDF-")) throw new Exception("Not a PDF: " + filename);
        Matcher page = Pattern.compile("/Type\\s*/Page(?!s)(.*?)endobj", Pattern.DOTALL).matcher(text);
        while (page.find()) {
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(page.group(1));
            sizes.add(box.find() ? new PointF(Float.parseFloat(box.group(1)), Float.parseFloat(box.group(2))) : new PointF(612, 792));
            // The page's text: the "(...) Tj" strings of the content streams its /Contents names.
            StringBuilder strings = new StringBuilder();
            Matcher contents = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+\\d+\\s+R)").matcher(page.group(1));
            Matcher ref = Pattern.compile("(\\d+)\\s+\\d+\\s+R").matcher(contents.find() ? contents.group(1) : "");
            while (ref.find()) {
                Matcher stream = Pattern.compile("(?<!\\d)" + ref.group(1) + "\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(text);
                Matcher tj = Pattern.compile("\\(([^)]*)\\)\\s*Tj").matcher(stream.find() ? stream.group(1) : "");
                while (tj.find()) strings.append(tj.group(1)).append('\n');
            }
            pages.add(strings.toString());
        }
        if (pages.isEmpty()) throw new Exception("No pages in " + filename);
    }

    public int countPages() {
        return pages.size();
    }

    public PointF getPageSize(int page) {
        return sizes.get(page);
    }

    /**
     * pageH, patchW and patchH are ignored here: the whole bitmap is cleared and the text is
     * scaled by page width alone. MuPDF instead renders the patch at patchX, patchY of the page,
     * scaled to pageW by pageH.
     */
    public void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float scale = pageW / sizes.get(page).x;
        paint.setTextSize(24 * scale);
        float y = 72 * scale - patchY;
        for (String line : pages.get(page).split("\n")) {
            canvas.drawText(line, 72 * scale - patchX, y, paint);
            y += 30 * scale;
        }
    }

    public void onDestroy() {
        pages.clear();
    }
}
