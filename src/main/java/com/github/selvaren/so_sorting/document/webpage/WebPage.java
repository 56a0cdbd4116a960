/*
 * Search-result page holding its URL and the code snippets taken from it. The URL doubles as its
 * string form, and toJson writes both fields under the keys url and codes.
 */
package com.github.selvaren.so_sorting.document.webpage;

import com.github.selvaren.qa_sorting.document.IDocument;

import java.util.List;

import org.json.JSONObject;

public class WebPage implements IDocument {
    private String url;
    private List<String> codes;


    public WebPage(String url, List<String> codes) {
        this.url = url;
        // The list is kept by reference, not copied, so getCodes returns that same list.
        this.codes = codes;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getCodes() {
        return codes;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject().put("url", url).put("codes", codes);
    }

    @Override
    public String toString() {
        return url;
    }
}
