/*
 * Audition tab for the terms and rules: the base class posts the audition's id to the terms
 * endpoint, and this returns the "terms" field of the answer's data object.
 */
package com.lansano.eaudition.Fragment;

import com.lansano.eaudition.ConstantClass.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audition's terms, conditions and rules (getauditionterms), in HTML.
 */
public class ArtistTnCRuleFragment extends ArtistHtmlFragment {

    public ArtistTnCRuleFragment() {
        super(Constant.Getauditionterms);
    }

    @Override
    String html(JSONObject answer) throws JSONException {
        return answer.getJSONObject("data").getString("terms");
    }
}
