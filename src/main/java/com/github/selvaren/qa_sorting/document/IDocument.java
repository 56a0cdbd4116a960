/*
 * Document that yields its code snippets and can be written out as JSON.
 */
package com.github.selvaren.qa_sorting.document;

import java.util.List;

import org.json.JSONObject;

public interface IDocument {

    List<String> getCodes();

    JSONObject toJson();

}
